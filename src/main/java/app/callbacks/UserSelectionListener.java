/*
 * Toggles a team's selection when a clustered marker on the community screen is tapped. Items in
 * screen.markers whose team name matches the tapped one are checked in order. The first unselected
 * match is selected and passed to handleSelection. A selected match is cleared, together with the
 * secondary cluster items and the drawn polylines.
 */
package app.callbacks;


import com.branotec.movecoin2.ui.Statistics_community;
import com.google.maps.android.clustering.ClusterManager;
import app.followers.MarkerItem;

import java.util.ArrayList;

public final class UserSelectionListener implements ClusterManager.OnClusterItemClickListener<MarkerItem> {
    public final Statistics_community screen;

    public UserSelectionListener(Statistics_community screen) {

        this.screen = screen;
    }

    @Override
    public boolean onClusterItemClick(MarkerItem marker) {
       // Returning false for a null item lets the cluster manager's default handling run. Every
       // other path returns true, which marks the click as handled.
       if (marker== null) return false;
       else {
           Statistics_community screen = this.screen;
           // The scan continues after a deselect, so a later unselected item of the same team is
           // then selected.
           for (int i = 0; i < screen.markers.size(); i++) {
               if (((MarkerItem) screen.markers.get(i)).teamName.equals(marker.teamName)) {
                   if (!((MarkerItem) screen.markers.get(i)).selected) {
                       ((MarkerItem) screen.markers.get(i)).selected = true;

                      String region = marker.manager;
                       String username = marker.title;
                       Statistics_community.handleSelection(this.screen, marker, 1, username, region, marker.position);
                       return true;
                   } else {
                       ((MarkerItem) screen.markers.get(i)).selected = false;
                       screen.secondaryClusterManager.clearItems();
                       screen.secondaryClusterManager.cluster();
                       // Each polyline is removed from the map before the list is cleared, because
                       // clearing the list alone would leave the lines drawn.
                       for (com.google.android.gms.maps.model.Polyline path : (ArrayList<com.google.android.gms.maps.model.Polyline>) screen.polylines) {
                           path.remove();
                       }
                       screen.polylines.clear();
                   }
               }
           }
       }
       return true;

    }

}
