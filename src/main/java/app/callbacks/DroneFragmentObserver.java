/*
 * Pushes data emitted to a lifecycle Observer into a DroneFragment's views, with the mode given at
 * construction deciding how the emitted object is read. Mode 0 reads it as a StatsSnapshot, writes
 * the balance formatted with two decimals into the stats amount view and keeps one count on the
 * fragment. Any other mode reads it as a list. A null list shows the empty state with a not-found
 * message, while a non-null list becomes the fragment's followers and feeds a new SessionAdapter
 * on a linear RecyclerView. Both paths share state through the fragment's binding, formatters and
 * fields.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SessionAdapter;
import app.bindings.EmptyStateBinding;
import app.dispatch.ActionHandler;
import app.tracking2.StatsSnapshot;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.DroneFragment;

import java.util.List;

public final class DroneFragmentObserver implements androidx.lifecycle.Observer {
    /**
     * Any value other than 0 takes the list branch, so the list path serves every mode besides 0.
     */
    public final int mode;
    public final DroneFragment fragment;

    public DroneFragmentObserver(DroneFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object object) {
        switch (this.mode) {
            case 0:
                // Stats update: show the amount and keep the count.
                StatsSnapshot snapshot = (StatsSnapshot) object;
                double amount = snapshot.balance;
                DroneFragment statsFragment = fragment;
                String amountText = statsFragment.twoDecimalFormat.format(amount);
                TextView amountView = (TextView) ((EmptyStateBinding) statsFragment.binding.stats).amountText;
                amountView.setText(amountText);
                int count = snapshot.fantasator;
                // Stored on the fragment, so the count outlives this callback.
                statsFragment.retryCount = count;
                statsFragment.wholeNumberFormat.format(count);
                int total = snapshot.chat;
                statsFragment.wholeNumberFormat.format(total);
                break;
            default:
                // Drone list update: show the empty state or fill the list.
                final List services = (List) object;
                DroneFragment drone = fragment;
                ProgressBar progressBar = (ProgressBar) drone.binding.progressBar;
                // The bar is hidden on every list update, null or not, so loading ends as soon as
                // any result arrives.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // A null list is the only case that shows the empty text, image and not-found
                // message; an empty but non-null list still takes the adapter path and hides them.
                if (services == null) {
                    ((ProgressBar) drone.binding.progressBar).setVisibility(View.GONE);
                    ((TextView) drone.binding.emptyText).setVisibility(View.VISIBLE);
                    ((ImageView) drone.binding.emptyImage).setVisibility(View.VISIBLE);
                    TextView messageView = (TextView) drone.binding.emptyMessage;
                    String noDroneFound = drone.getResources()
                            .getString(R.string.nodronefound);
                    messageView.setText(noDroneFound);
                } else {
                    ((TextView) drone.binding.emptyText).setVisibility(View.GONE);
                    ((ImageView) drone.binding.emptyImage).setVisibility(View.GONE);
                    // The same list is kept on the fragment and handed to the adapter below.
                    drone.followers = services;
                    FragmentActivity activity = drone.getActivity();
                    // ActionHandler in mode 1 gets the fragment and becomes the adapter's item
                    // callback.
                    final ActionHandler callback = new ActionHandler(drone, 1);
                    // Each non-null update builds a new adapter and stores it in droneService,
                    // replacing the one from the previous update.
                    SessionAdapter dAdapter = drone.droneService = new SessionAdapter(activity, services,
                            callback);
                    RecyclerView dRecyclerView = (RecyclerView) drone.binding.recyclerView;
                    dRecyclerView.setAdapter(dAdapter);
                    RecyclerView dRecyclerView2 = (RecyclerView) drone.binding.recyclerView;
                    drone.getActivity();
                    // A LinearLayoutManager built from only a context lays items out vertically; a
                    // fresh one is set on each update.
                    RecyclerView.LayoutManager linear = new LinearLayoutManager(drone.getActivity());
                    dRecyclerView2.setLayoutManager(linear);
                    if (drone.droneService != null) {
                        drone.droneService.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
