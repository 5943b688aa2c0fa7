package app.tracking2;

/**
 * One row of the route table: a finished route. uid is assigned by the database on insert when it
 * is 0; partial, distance and temp stay null for SQL NULL.
 */
public final class Route {
   public int uid;

   public int upload;

   public int idRoute;

   public long startTime;

   public long duration;

   public int altitudeMax;

   public int altitudeUp;

   public int altitudeDown;

   public int kcal;

   public Double partial;

   public Double distance;

   public Double temp;

   public int activityType;
}
