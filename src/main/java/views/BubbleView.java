/*
 * Wraps the settings screen: a root layout, one switch, and a nested empty-state binding. A second
 * header binding is built from that nested binding's root at construction.
 */
package views;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout R.layout.fragment_settings, inflated by UserSettingFragment.
 */
public final class BubbleView {

    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final SwitchCompat control;
    public final SwitchCompat vocalSwitch;
    public final states.EmptyStateBinding emptyState;
    public final app.bindings.EmptyStateBinding header;

    public BubbleView(ConstraintLayout root, SwitchCompat control, states.EmptyStateBinding emptyState) {
        this.root = root;
        // content is the root itself, and vocalSwitch below is the same object as control.
        this.content = root;
        this.control = control;
        this.vocalSwitch = control;
        this.emptyState = emptyState;
        // The header is bound inside the constructor from emptyState's root, so a null emptyState,
        // or any failure of that bind, surfaces here.
        this.header = app.bindings.EmptyStateBinding.bind(emptyState.getRoot());
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
