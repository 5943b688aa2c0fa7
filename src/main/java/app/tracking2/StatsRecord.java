package app.tracking2;

/**
 * Average and variance of the activity type over the newest livetrack rows.
 */
public final class StatsRecord {
   public double average;

   public double variance;
}
