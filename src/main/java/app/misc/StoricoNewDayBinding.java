/*
 * Holds the views of one day's history screen, passed in once through the constructor and never
 * reassigned. Two pairs of fields are aliases: listLayout is the same object as infoLayout, and
 * recordList is the same object as routeList. A visibility or adapter change made through either
 * name therefore shows through the other, and getRoot hands back the outermost layout.
 */
package app.misc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import t1.EmptyStateBinding;

/**
 * View binding of layout R.layout.storico_new_day, inflated by StoricoNewDayFragment. The click
 * listener reads the info layout as listLayout and the route list as recordList.
 */
public final class StoricoNewDayBinding {

    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView costText;
    public final TextView dateText;
    public final ImageView menuButton;
    public final TextView distanceText;
    public final TextView markerCountText;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout listLayout;
    public final RecyclerView routeList;
    public final RecyclerView recordList;
    public final FrameLayout mapContainer;
    public final ProgressBar progressBar;
    public final TextView totalText;
    public final ConstraintLayout mapLayout;
    public final EmptyStateBinding emptyState;
    public final TextView co2Text;

    public StoricoNewDayBinding(ConstraintLayout root, ImageView backButton, TextView costText, TextView dateText, ImageView menuButton, TextView distanceText, TextView markerCountText, ConstraintLayout infoLayout, RecyclerView routeList, FrameLayout mapContainer, ProgressBar progressBar, TextView totalText, ConstraintLayout mapLayout, EmptyStateBinding emptyState, TextView co2Text) {
        this.root = root;
        this.backButton = backButton;
        this.costText = costText;
        this.dateText = dateText;
        this.menuButton = menuButton;
        this.distanceText = distanceText;
        this.markerCountText = markerCountText;
        this.infoLayout = infoLayout;
        // listLayout takes the infoLayout argument rather than a view of its own. This is why
        // fifteen parameters fill seventeen fields.
        this.listLayout = infoLayout;
        this.routeList = routeList;
        // recordList likewise aliases routeList, so an adapter set on one is the adapter of the
        // other.
        this.recordList = routeList;
        this.mapContainer = mapContainer;
        this.progressBar = progressBar;
        this.totalText = totalText;
        this.mapLayout = mapLayout;
        this.emptyState = emptyState;
        this.co2Text = co2Text;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
