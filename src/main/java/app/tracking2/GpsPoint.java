/*
 * Plain mutable holder for one position fix: time, zone, coordinates, speed, altitude, precision
 * and identifiers.
 */
package app.tracking2;

import java.util.Date;

public final class GpsPoint {
   public Date timestamp;

   public String timezone;

   public double latitude;

   public double longitude;

   public double speed;

   public double altitude;

   public double precision;

   public int uid;

   public int upload;

   public int idTrack;

   public int idRoute;
}
