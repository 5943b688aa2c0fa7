/*
 * Serves several buttons of a StoricoNewDayFragment, choosing the behaviour by `action`. Actions 0
 * and 2 navigate to fixed destinations, and action 1 toggles the activity's drawer. Actions 3 and
 * 4 switch between the map and list layouts and refresh whichever becomes visible. Any other
 * action marks the fragment for reload and navigates with the current route id and its tracks.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecordAdapter;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.StoricoNewDayFragment;

import java.util.ArrayList;
import java.util.Collections;

public final class StoricoClickListener implements View.OnClickListener {
    public final int action;
    public final StoricoNewDayFragment fragment;

    public StoricoClickListener(StoricoNewDayFragment storicoNewDayFragment, int i) {
        this.action = i;
        this.fragment = storicoNewDayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Actions 0 and 2 navigate without arguments.
                this.fragment.locationClient.navigate(2131362013, null);
                return;
            case 1:
                StoricoNewDayFragment host = this.fragment;
                ((MainActivity) host.getActivity()).toggleDrawer();
                return;
            case 2:
                this.fragment.locationClient.navigate(2131363672, null);
                return;
            case 3:
                StoricoNewDayFragment mapFragment = this.fragment;
                ((ConstraintLayout) mapFragment.binding.listLayout).setVisibility(8);
                ((ConstraintLayout) mapFragment.binding.mapLayout).setVisibility(0);
                // When the map is not ready yet, only the layouts are swapped and no route is
                // drawn.
                if (mapFragment.googleMap != null) {
                    mapFragment.drawRoute(mapFragment.tracks);
                    return;
                }
                return;
            case 4:
                StoricoNewDayFragment listFragment = this.fragment;
                ((ConstraintLayout) listFragment.binding.listLayout).setVisibility(0);
                ((ConstraintLayout) listFragment.binding.mapLayout).setVisibility(8);
                // An empty list detaches the adapter, so the list shows nothing instead of stale
                // rows.
                if (listFragment.pPolyline.size() != 0) {
                    // The adapter is attached only the first time; later clicks reuse it.
                    if (((RecyclerView) listFragment.binding.recordList).getAdapter() == null) {
                        ((RecyclerView) listFragment.binding.recordList).setAdapter(listFragment.trackAdapter);
                    }
                    // The list is sorted in place with ItemComparator(2), and the adapter then
                    // holds that same list reference, so the displayed order is the sorted order.
                    Collections.sort(listFragment.pPolyline, new ItemComparator(2));
                    listFragment.pPolyline.size();
                    RecordAdapter recordAdapter = listFragment.trackAdapter;
                    ArrayList arrayList = listFragment.pPolyline;
                    recordAdapter.items = arrayList;
                    int[] flags = new int[arrayList.size()];
                    recordAdapter.notifyDataSetChanged();
                    return;
                }
                ((RecyclerView) listFragment.binding.recordList).setAdapter(null);
                return;
            default:
                StoricoNewDayFragment routeFragment = this.fragment;
                // pendingReload is set before navigating away.
                routeFragment.pendingReload = true;
                routeFragment.tracks.size();
                Bundle bundle = new Bundle();
                // The destination receives the fragment's counter as "idroute" and its tracks as
                // "servertracks".
                bundle.putInt("idroute", routeFragment.counter);
                bundle.putParcelableArrayList("servertracks", (ArrayList) routeFragment.tracks);
                routeFragment.locationClient.navigate(2131362015, bundle);
                return;
        }
    }
}
