/*
 * Reacts to a compound button being toggled, with behaviour chosen by mode. Modes 0 and 1 keep a
 * toggle on the profile fragment opposite to the button that changed. Any other mode drives the
 * community map screen. Switching off empties the cluster manager, re-clusters, removes every
 * polyline and clears the map. Switching on shows the loading bar and observes the map view
 * model's data through a FragmentDataObserver in mode 4.
 */
package app.callbacks;

import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import com.google.maps.android.clustering.ClusterManager;
import com.google.android.gms.maps.model.Polyline;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.branotec.movecoin2.ui.Statistics_community;

import java.util.ArrayList;
import java.util.Iterator;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Cast to ProfiloFrag in modes 0 and 1 and to Statistics_community otherwise, so the fragment
     * passed in must match the mode or onCheckedChanged throws ClassCastException.
     */
    public final Fragment target;

    public CheckChangeListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton firstToggle;
        boolean firstChecked;
        CompoundButton secondToggle;
        boolean secondChecked;
        switch (this.mode) {
            case 0:
                ProfiloFrag profiloFrag = (ProfiloFrag) this.target;
                if (isChecked) {
                    firstToggle = profiloFrag.binding.toggleFirst;
                    firstChecked = false;
                } else {
                    firstToggle = profiloFrag.binding.toggleFirst;
                    firstChecked = true;
                }
                // CompoundButton.setChecked notifies listeners only when the state really changes,
                // so a toggle that already holds the opposite value stops any chain of callbacks
                // here.
                firstToggle.setChecked(firstChecked);
                return;
            case 1:
                ProfiloFrag profiloFrag2 = (ProfiloFrag) this.target;
                if (isChecked) {
                    secondToggle = profiloFrag2.binding.toggleSecond;
                    secondChecked = false;
                } else {
                    secondToggle = profiloFrag2.binding.toggleSecond;
                    secondChecked = true;
                }
                secondToggle.setChecked(secondChecked);
                return;
            default:
                Statistics_community statistics_community = (Statistics_community) this.target;
                if (!isChecked) {
                    ClusterManager clusterManager = statistics_community.primaryClusterManager;
                    // With no cluster manager yet, switching off does nothing at all, and the
                    // polylines and map are left as they are.
                    if (clusterManager != null) {
                        clusterManager.clearItems();
                        statistics_community.primaryClusterManager.cluster();
                        ArrayList arrayList = statistics_community.polylines;
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Polyline polylineHolder = (Polyline) it.next();
                            polylineHolder.getClass();
                            polylineHolder.remove();
                        }
                        // The list is emptied only after every polyline in it has been removed
                        // from the map, so the list and the map stay in step.
                        arrayList.clear();
                        statistics_community.googleMap.clear();
                        return;
                    }
                    return;
                }
                ((ProgressBar) statistics_community.binding.loadingBar).setVisibility(0);
                // The observer is bound to the view lifecycle, so LiveData stops delivering to it
                // once the fragment's view is destroyed.
                statistics_community.mapViewModel.loadData().observe(statistics_community.getViewLifecycleOwner(), new FragmentDataObserver(this, 4));
                return;
        }
    }
}
