/*
 * Holds one parametri row as plain public fields, filled in order by the sixteen-argument
 * constructor. chat, lastChat and any other field without a parameter keep Java's default of 0
 * until a caller assigns them.
 */
package app.tracking2;

/**
 * The single row (uid 0) of the parametri table: the coin balance, the championship values and
 * the time, distance and average speed per activity.
 */
public final class StatsSnapshot {
   public int uid;

   public int serviceStd;

   public int servicePro;

   public int fantasator;

   public double balance;

   public double bikeTime;

   public double bikeDistance;

   public double avgBike;

   public double walkTime;

   public double walkDistance;

   public double avgWalk;

   public double runTime;

   public double runDistance;

   public double avgRun;

   public double totalDistance;

   public int chat;

   public long lastChat;

   public double points;

   /**
    * Many double parameters sit side by side, so swapped arguments still compile. The constructor
    * takes pointsAtor before distTot, while the fields list totalDistance before points, so a
    * positional call must follow the parameter order.
    */
   public StatsSnapshot(int uid, int serviceStd, int servicePro, int fantasator, double satori, double tempBike, double distBike, double avgBike, double tempWalk, double distWalk, double avgWalk, double tempRun, double distRun, double avgRun, double pointsAtor, double distTot) {
      this.uid = uid;
      this.serviceStd = serviceStd;
      this.servicePro = servicePro;
      this.fantasator = fantasator;
      // The satori argument becomes balance, and tempX and distX become xTime and xDistance below.
      this.balance = satori;
      this.bikeTime = tempBike;
      this.bikeDistance = distBike;
      this.avgBike = avgBike;
      this.walkTime = tempWalk;
      this.walkDistance = distWalk;
      this.avgWalk = avgWalk;
      this.runTime = tempRun;
      this.runDistance = distRun;
      this.avgRun = avgRun;
      this.points = pointsAtor;
      this.totalDistance = distTot;
   }
}
