/*
 * Holds the views of the follow-me layout in final fields set once by the constructor, with
 * getRoot returning the top-level layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.EmptyStateBinding;

/**
 * View binding of layout 2131558512, inflated by FollowMeNew.
 */
public final class FollowMeBinding {

    public final ConstraintLayout root;
    public final ImageView toggleButton;
    public final EditText searchInput;
    public final RecyclerView recycler;
    public final TextView hintText;
    /**
     * A nested binding for the layout's empty-state part rather than a single view.
     */
    public final EmptyStateBinding emptyState;

    /**
     * The view arguments are stored as given with no null check; the trailing int is not kept in
     * any field.
     */
    public FollowMeBinding(ConstraintLayout root, ImageView toggleButton, EditText searchInput, RecyclerView recycler, TextView hintText, EmptyStateBinding emptyState, int kind) {
        this.root = root;
        this.toggleButton = toggleButton;
        this.searchInput = searchInput;
        this.recycler = recycler;
        this.hintText = hintText;
        this.emptyState = emptyState;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
