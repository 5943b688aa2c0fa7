package app.tracking2;

/**
 * One point of the community map ("map" of the statistics answer): latitude, longitude, points
 * and username. ResultHandler fills it; the map screen uses it as a marker tag.
 */
public final class StationData {
   public double latitude;

   public double longitude;

   public double points;

   public String username;
}
