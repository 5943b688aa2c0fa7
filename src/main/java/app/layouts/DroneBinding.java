/*
 * Keeps the views of a list screen as final fields: texts, images, a progress bar, the
 * RecyclerView and a nested EmptyStateBinding. The constructor sets them once and does no lookup.
 * Callers can read either the numbered field or its named alias, and both point at the same view.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.EmptyStateBinding;

/**
 * View binding of layout R.layout.fragment_drone, inflated by DroneFragment.
 */
public final class DroneBinding {

    public final ConstraintLayout root;
    public final TextView firstView;
    public final TextView emptyText;
    public final TextView secondView;
    public final ImageView thirdView;
    public final TextView fourthView;
    public final TextView emptyMessage;
    public final ImageView fifthView;
    public final ImageView emptyImage;
    public final ProgressBar sixthView;
    public final ProgressBar progressBar;
    public final RecyclerView seventhView;
    public final RecyclerView recyclerView;
    public final ImageView eighthView;
    public final EmptyStateBinding ninthView;
    public final EmptyStateBinding stats;

    /**
     * Six of the parameters are stored twice, once under the numbered name and once under an
     * alias. secondView, thirdView and eighthView are kept only under their numbered names.
     */
    public DroneBinding(ConstraintLayout root, TextView firstView, TextView secondView, ImageView thirdView, TextView fourthView, ImageView fifthView, ProgressBar sixthView, RecyclerView seventhView, ImageView eighthView, EmptyStateBinding ninthView) {
        this.root = root;
        this.firstView = firstView;
        this.emptyText = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.emptyMessage = fourthView;
        this.fifthView = fifthView;
        this.emptyImage = fifthView;
        this.sixthView = sixthView;
        this.progressBar = sixthView;
        this.seventhView = seventhView;
        this.recyclerView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        // stats and ninthView are the same nested binding object. Views inside it are reached
        // through that object's own fields.
        this.stats = ninthView;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor, which is the top of the bound view
     * hierarchy.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
