/*
 * Holds the history tab screen's pager and tab strip, plus a nested empty-state binding and a
 * header binding derived from it.
 */
package views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout R.layout.fragment_storico_tab, inflated by StoricoTabFragment.
 */
public final class StoricoTabBinding {

    public final ConstraintLayout root;
    public final ViewPager2 content;
    public final TabLayout control;
    public final states.EmptyStateBinding emptyState;
    public final app.bindings.EmptyStateBinding header;

    public StoricoTabBinding(ConstraintLayout root, ViewPager2 content, TabLayout control, states.EmptyStateBinding emptyState) {
        this.root = root;
        this.content = content;
        this.control = control;
        this.emptyState = emptyState;
        // header and emptyState share one root view, because header is bound from
        // emptyState.getRoot(). A null emptyState ends this constructor in a NullPointerException.
        this.header = app.bindings.EmptyStateBinding.bind(emptyState.getRoot());
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
