/*
 * Looks up the prize list and the three header views under the screen's root and packs the header
 * views into a nested Header object. Both constructors are package-private, so code outside this
 * package gets an instance only through bind, which checks every view before building it.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of layout fragment_premi_new, inflated by PremiNewFragment: the prize list and the
 * header with the back and drawer buttons and the balance (scoreText).
 */
public final class PremiNewBinding {

    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Header header;

    /**
     * Header has no root of its own; its three views are found directly under the screen root, the
     * same way as the list.
     */
    public static final class Header {
        public final ImageView backButton;
        public final ImageView drawerButton;
        public final TextView scoreText;

        Header(ImageView backButton, ImageView drawerButton, TextView scoreText) {
            this.backButton = backButton;
            this.drawerButton = drawerButton;
            this.scoreText = scoreText;
        }
    }

    PremiNewBinding(ConstraintLayout root, RecyclerView recyclerView, Header header) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    /** Finds every view of the binding; a missing view ends in a NullPointerException that names its id. */
    public static PremiNewBinding bind(View rootView) {
        int id;
        missingView:
        {
            // The list is looked up first, so a layout missing both the list and a header view
            // reports premiList.
            id = R.id.premiList;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingView;
            }
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingView;
            }
            id = R.id.drawerButton;
            ImageView drawerButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (drawerButton == null) {
                break missingView;
            }
            id = R.id.scoreText;
            TextView scoreText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingView;
            }
            // rootView is cast to ConstraintLayout only after all four lookups, so a root of
            // another ViewGroup class passes the lookups and then throws ClassCastException here.
            return new PremiNewBinding((ConstraintLayout) rootView, recyclerView,
                    new Header(backButton, drawerButton, scoreText));
        }
        // id has no initial value; the definite-assignment rule is met because every break follows
        // an assignment, and the name in the message is therefore the id of the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
