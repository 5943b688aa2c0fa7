package app.tracking2;

/**
 * One follower row of the drone screen (getfollowerdata_new3 "followers"): title is the follower's
 * name, startTime the start date ("yyyy-MM-dd HH:mm:ss") and latitude/longitude the last position.
 * DispatchHelper kind 1 fills those four; the other fields are read by SessionAdapter and set by no
 * parser.
 */
public final class RouteItem {
   public String title;

   public String startTime;

   public double distance;

   public int locationCount;

   public double score;

   public double minutes;

   public double hours;

   public int mapMode;

   public double latitude;

   public double longitude;
}
