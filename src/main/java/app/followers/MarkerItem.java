package app.followers;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A cluster item of the map screens: a follower or a team. title is the user or team name, city
 * the snippet, manager the team's manager and teamName the team (group) it belongs to. selected
 * marks the team the statistics screen shows.
 */
public final class MarkerItem implements ClusterItem {
   public String title;

   public LatLng position;

   public String city;

   public String manager;

   public String teamName;

   public boolean selected;

   public MarkerItem(String title, LatLng position, String city, String manager, String teamName) {
      this.title = title;
      this.position = position;
      this.city = city;
      this.manager = manager;
      this.teamName = teamName;
   }

   @Override
   public LatLng getPosition() {
      return this.position;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public String getSnippet() {
      return this.city;
   }
}
