/*
 * Holds the views of the uphill layout, set once by the constructor, so the fragment reaches its
 * line chart, map area, distance, speed and time texts and nested track binding without searching
 * the view tree.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding of layout 2131558703, inflated by UpHillFragment.
 */
public final class UpHillBinding {

    public final ConstraintLayout root;
    public final LineChart chart;
    public final TextView distanceText;
    public final FrameLayout mapContainer;
    public final ImageView toggleIcon;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    /**
     * map_progress and progressBar are the same ProgressBar, taken from the single progressBar
     * argument, so showing or hiding it under either name affects the one view.
     */
    public final ProgressBar map_progress;
    public final ProgressBar progressBar;
    public final TextView speedText;
    public final TextView timeText;
    public final EmptyStateBinding trackBinding;

    /**
     * Twelve arguments fill thirteen fields, and none is checked for null, so a null argument
     * stays null in its field.
     */
    public UpHillBinding(ConstraintLayout root, LineChart chart, TextView distanceText, FrameLayout mapContainer, ImageView toggleIcon, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ProgressBar progressBar, TextView speedText, TextView timeText, EmptyStateBinding trackBinding) {
        this.root = root;
        this.chart = chart;
        this.distanceText = distanceText;
        this.mapContainer = mapContainer;
        this.toggleIcon = toggleIcon;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.map_progress = progressBar;
        this.progressBar = progressBar;
        this.speedText = speedText;
        this.timeText = timeText;
        this.trackBinding = trackBinding;
    }

    /**
     * Returns the root field, the top of the uphill layout's view tree.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
