package app.tracking2;

/**
 * One follower row of the drone screen (getfollowerdata_new3 "followers"): title is the follower's
 * name, startTime the start date ("yyyy-MM-dd HH:mm:ss"), latitude/longitude the last position and
 * score, minutes and hours the day's points, km and kcal, all filled by DispatchHelper kind 1;
 * distance, locationCount and mapMode are read by SessionAdapter and set by no parser.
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
