/*
 * Handles clicks for a Statistics_community fragment, with the mode set at construction choosing
 * the action. Mode 0 opens or closes the drawer on the hosting MainActivity. Mode 1 calls navigate
 * on the fragment's fusedLocationClient with a fixed id and null. Any other mode switches between
 * a search view and the fragment container, keeping its state in the search icon's tag, which each
 * branch flips so the next click takes the other branch.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.Statistics_community;

public final class StatisticsClickListener implements View.OnClickListener {
    public final int mode;
    public final Statistics_community statistics;

    public StatisticsClickListener(Statistics_community fragment, int mode) {
        this.mode = mode;
        this.statistics = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if another activity hosts the fragment, and a
                // detached fragment returns null here, so toggleDrawer would throw
                // NullPointerException.
                MainActivity activity = (MainActivity) statistics.getActivity();
                activity.toggleDrawer();
                return;
            case 1:
                statistics.fusedLocationClient.navigate(2131362687, null);
                return;
            default:
                // Toggles the search mode on the tag "0"/"1" of the search icon.
                tag = ((ImageView) statistics.binding.searchIcon).getTag();
                // equals throws NullPointerException when the icon has no tag, so an initial tag
                // must already be set, and any tag other than "0" takes the closing branch.
                if (tag.equals("0")) {
                    EditText statsRefreshBt = (EditText) statistics.binding.searchInput;
                    statsRefreshBt.setVisibility(View.VISIBLE);
                    FrameLayout fragmentContainerview = (FrameLayout) statistics.binding.fragmentContainerView;
                    fragmentContainerview.setVisibility(View.GONE);
                    ImageView imageView4 = (ImageView) statistics.binding.searchIcon;
                    // Marks search as open, so the next click closes it.
                    imageView4.setTag("1");
                    ConstraintLayout searchLayout1 = (ConstraintLayout) statistics.binding.searchLayout;
                    searchLayout1.setVisibility(View.VISIBLE);
                } else {
                    EditText editText2 = (EditText) statistics.binding.searchInput;
                    editText2.setVisibility(View.GONE);
                    ImageView searchIcon = (ImageView) statistics.binding.searchIcon;
                    searchIcon.setTag("0");
                    EditText statsRefreshBt1 = (EditText) statistics.binding.searchInput;
                    // Clearing the input means a reopened search starts empty.
                    statsRefreshBt1.setText("");
                    ConstraintLayout searchLayout2 = (ConstraintLayout) statistics.binding.searchLayout;
                    searchLayout2.setVisibility(View.GONE);
                    FrameLayout fragmentContainerView2 = (FrameLayout) statistics.binding.fragmentContainerView;
                    fragmentContainerView2.setVisibility(View.VISIBLE);
                    RecyclerView emptyLayout = (RecyclerView) statistics.binding.searchResults;
                    // Removes the result views directly from the RecyclerView without touching its
                    // adapter's data.
                    emptyLayout.removeAllViews();
                    // Asks the fragment's cluster manager to cluster again once the container is
                    // visible.
                    statistics.primaryClusterManager.cluster();
                }
                return;
        }
    }
}
