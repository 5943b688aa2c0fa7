/*
 * Wraps the root of the news layout and its content binding. At construction it also binds the
 * second header binding from the content's root, so a missing header view throws as soon as this
 * object is built rather than when a screen first touches it.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout R.layout.news_fragment, inflated by NewsFragment.
 */
public final class NewsBinding {

    public final ConstraintLayout root;
    public final EmptyStateBinding content;
    public final app.bindings.EmptyStateBinding header;

    public NewsBinding(ConstraintLayout root, EmptyStateBinding content) {
        this.root = root;
        this.content = content;
        this.header = app.bindings.EmptyStateBinding.bind(content.getRoot());
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
