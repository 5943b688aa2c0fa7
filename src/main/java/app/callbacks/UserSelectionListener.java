package app.callbacks;

import android.os.RemoteException;

import com.branotec.movecoin2.ui.Statistics_community;
import com.google.maps.android.clustering.ClusterManager;
import models.MarkerItem;

import java.util.ArrayList;

/**
 * Toggles a marker's selection by matching id against the screen's list.
 */
public final class UserSelectionListener implements ClusterManager.OnClusterItemClickListener {
    public final Statistics_community screen;

    public UserSelectionListener(Statistics_community screen) {

        this.screen = screen;
    }

    @Override
    public void onSelect(MarkerItem marker) {
       if (marker== null) return;
       else {
           Statistics_community screen = this.screen;
           for (int i = 0; i < screen.markers.size(); i++) {
               if (((MarkerItem) screen.markers.get(i)).id.equals(marker.id)) {
                   // An unselected match is selected, handled and ends the search. A selected
                   // match is deselected, its clusters and polylines are cleared, and the loop
                   // continues.
                   if (!((MarkerItem) screen.markers.get(i)).selected) {
                       ((MarkerItem) screen.markers.get(i)).selected = true;

                      String region = marker.subtitle;
                       String username = marker.title;
                       Statistics_community.handleSelection(this.screen, marker, 1, username, region, marker.latLng);
                       return;
                   } else {
                       ((MarkerItem) screen.markers.get(i)).selected = false;
                       screen.secondaryClusterManager.b();
                       screen.secondaryClusterManager.c();
                       for (com.google.android.gms.maps.model.Polyline path : (ArrayList<com.google.android.gms.maps.model.Polyline>) screen.polylines) {
                           try {
                               path.a.zzp();
                           } catch (RemoteException e) {
                               // Rethrowing stops removal midway, so screen.polylines is then not
                               // cleared.
                               throw new com.google.android.gms.maps.model.RuntimeRemoteException(8, e);
                           }
                       }
                       screen.polylines.clear();
                   }
               }
           }
       }

    }

}
