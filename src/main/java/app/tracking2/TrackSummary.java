/*
 * Per-track row: id, upload flag, start and end, timezone, speed, codes.
 */
package app.tracking2;

public final class TrackSummary {
   public int uid;

   public int upload;

   public long startTime;

   public long endTime;

   public String timezone;

   public double speed;

   public int attStatus;

   public int attType;
}
