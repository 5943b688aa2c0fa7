/*
 * Routes two user actions on the Mobility screen. A record-row action 99 clears the map and loads
 * that record's track for drawing, and a tap on a clustered team marker opens that group's
 * follower selection.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.Mobility;

import app.adapters.ItemActionListener;
import app.tracking2.TrackSummary;
import com.google.maps.android.clustering.ClusterManager;
import app.followers.MarkerItem;

public final class MobilityListener
implements ItemActionListener,
ClusterManager.OnClusterItemClickListener<MarkerItem> {
    public final Mobility mobility;

    public MobilityListener(Mobility mobility) {
        this.mobility = mobility;
    }

    @Override
    public void onItemAction(TrackSummary trackSummary, int action) {
        int rank = trackSummary.uid;
        if (action == 99) {
            Mobility mobility = this.mobility;
            mobility.googleMap.clear();
            int upload = trackSummary.upload;
            // The observer is tied to the view lifecycle, so it stops when the fragment's view is
            // destroyed. Other action codes are ignored.
            mobility.viewModel.repository.loadTrack(upload).observe(mobility.getViewLifecycleOwner(), new TrackDataObserver(mobility, upload, 1));
        }
    }

    @Override
    public boolean onClusterItemClick(MarkerItem markerItem) {
        if (markerItem != null) {
            String manager = markerItem.manager;
            String teamName = markerItem.teamName;
            Mobility.handleFollowerSelection(this.mobility, markerItem, 0, teamName, manager, markerItem.position);
        }
        // Returning true consumes the click, so the cluster manager's default marker handling
        // never runs.
        return true;
    }
}
