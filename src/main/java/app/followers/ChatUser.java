package app.followers;

import com.google.android.gms.maps.model.LatLng;

/**
 * A user on the map: a follower of the cluster answer (MobilityClusterHandler) or a team member of
 * the statistics answer (ResultHandler). groupId is the team name, manager the team's manager and
 * groupPosition the manager's place; the three km values are the averages per activity. The
 * statistics answer adds one last entry whose walkKm holds "myplact".
 */
public final class ChatUser {
   public String name;

   public String city;

   public LatLng position;

   public double walkKm;

   public double runKm;

   public double bikeKm;

   public String groupId;

   public String manager;

   public LatLng groupPosition;

   public ChatUser(String name, String city, LatLng position, double walkKm, double runKm, double bikeKm, String groupId, String manager, LatLng groupPosition) {
      this.name = name;
      this.city = city;
      this.position = position;
      this.walkKm = walkKm;
      this.runKm = runKm;
      this.bikeKm = bikeKm;
      this.groupId = groupId;
      this.manager = manager;
      this.groupPosition = groupPosition;
   }
}
