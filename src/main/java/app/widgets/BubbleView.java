/*
 * Holds the views of one inflated layout as final fields, set once by the constructor: the root
 * ConstraintLayout, a RecyclerView list and a nested empty-state binding.
 */
package app.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.EmptyStateBinding;

/**
 * View binding of layout 2131558702, inflated by TransactionsNew.
 */
public final class BubbleView {

    public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final EmptyStateBinding emptyState;

    public BubbleView(ConstraintLayout root, RecyclerView recycler, EmptyStateBinding emptyState) {
        this.root = root;
        this.recycler = recycler;
        this.emptyState = emptyState;
    }

    /**
     * Returns the root field, the top of this layout's view tree.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
