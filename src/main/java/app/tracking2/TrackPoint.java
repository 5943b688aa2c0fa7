package app.tracking2;

/**
 * One row of the livetrack table: a recorded position. uid is assigned by the database on insert
 * when it is 0. The boxed fields map nullable columns and stay null for SQL NULL.
 */
public final class TrackPoint {
   public int uid;

   public int upload;

   public int idTrack;

   public int idRoute;

   public Long time;

   public Long deltaTime;

   public String timestamp;

   public String timezone;

   public Double latitude;

   public Double longitude;

   public Double speed;

   public int altitude;

   public int precision;

   public Double parziale;

   public Double distanza;

   public int attStatus;

   public int attTipo;

   public int chgAtt;
}
