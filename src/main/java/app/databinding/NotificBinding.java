/*
 * Holds a screen's root layout, a search field and a list. The constructor only stores the three
 * views it is given, with no lookup or null check, and getRoot returns the root.
 */
package app.databinding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout R.layout.fragment_notific, inflated by NotificNew.
 */
public final class NotificBinding {

    public final ConstraintLayout root;
    public final EditText searchInput;
    public final RecyclerView recycler;

    public NotificBinding(ConstraintLayout root, EditText searchInput, RecyclerView recycler) {
        this.root = root;
        this.searchInput = searchInput;
        this.recycler = recycler;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
