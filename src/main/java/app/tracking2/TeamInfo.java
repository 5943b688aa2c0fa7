package app.tracking2;

/**
 * The home screen's game status of the uphome3 answer, kept in arrays by index (TaggedHandler
 * kind 19): intValues holds the error flags and counters, doubleValues the best scores and
 * stringValues the start date. error is -1 when the answer does not parse.
 */
public final class TeamInfo {
   public int[] intValues;

   public double[] doubleValues;

   public String[] stringValues;

   public int error;
}
