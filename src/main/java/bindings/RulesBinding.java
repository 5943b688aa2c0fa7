/*
 * Wraps the root of the rules layout and its included binding. The constructor binds the second
 * header binding from that include's root, so a missing header view throws when this object is
 * built.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout 2131558670, inflated by RulesFragment.
 */
public final class RulesBinding {

    public final ConstraintLayout root;
    public final EmptyStateBinding emptyState;
    public final app.bindings.EmptyStateBinding header;

    public RulesBinding(ConstraintLayout root, EmptyStateBinding emptyState) {
        this.root = root;
        this.emptyState = emptyState;
        this.header = app.bindings.EmptyStateBinding.bind(emptyState.getRoot());
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
