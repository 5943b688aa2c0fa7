package app.tracking2;

/**
 * One row of a livetrack sum grouped by att_tipo: the summed distance and duration of one activity
 * type.
 */
public final class LocationSample {
   public double total;

   public int activityType;

   public long duration;
}
