/*
 * Binds an empty-state toolbar. bind finds nine views by id under a root: five ImageViews, three
 * TextViews and one plain View. It returns them with the root in a holder of final fields. The
 * lookups run in a fixed order inside a labeled block, and a null result breaks out with id naming
 * that view. The throw after the block then reports the resource name, so a partially filled
 * binding is never returned.
 */
package t1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the toolbar include (id 2131363811, empty_state_day) in StoricoNewDayFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * The root given to bind is kept without a lookup, and getRoot returns it.
     */
    public final View root;
    /**
     * bind casts each of the five image fields to ImageView, so a view of another class under that
     * id throws ClassCastException rather than the missing-view error.
     */
    public final ImageView emptyImage;
    public final ImageView emptyLogo;
    public final ImageView emptyBadge;
    public final ImageView emptyPrimaryButton;
    public final ImageView emptySecondaryButton;
    /**
     * The three text fields are cast to TextView in the same way.
     */
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final TextView emptyHint;
    /**
     * emptyContainer stays a plain View, so bind accepts any view class under its id.
     */
    public final View emptyContainer;

    /**
     * Stores the arguments as they are; calling it directly can leave fields null, while bind
     * never does.
     */
    public EmptyStateBinding(View root, ImageView emptyImage, ImageView emptyLogo, ImageView emptyBadge, ImageView emptyPrimaryButton, ImageView emptySecondaryButton, TextView emptyTitle, TextView emptySubtitle, TextView emptyHint, View emptyContainer) {
        this.root = root;
        this.emptyImage = emptyImage;
        this.emptyLogo = emptyLogo;
        this.emptyBadge = emptyBadge;
        this.emptyPrimaryButton = emptyPrimaryButton;
        this.emptySecondaryButton = emptySecondaryButton;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.emptyHint = emptyHint;
        this.emptyContainer = emptyContainer;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // Each lookup assigns id before searching, so after a break id identifies the view that
        // was not found.
        int id = 0;
        missingView:
        {
            id = R.id.emptyImage;
            ImageView emptyImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptyImage == null) {
                // The first missing view ends the binding, and the later lookups do not run.
                break missingView;
            }
            id = R.id.emptyLogo;
            ImageView emptyLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptyLogo == null) {
                break missingView;
            }
            id = R.id.emptyBadge;
            ImageView emptyBadge = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptyBadge == null) {
                break missingView;
            }
            id = R.id.emptyPrimaryButton;
            ImageView emptyPrimaryButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptyPrimaryButton == null) {
                break missingView;
            }
            id = R.id.emptySecondaryButton;
            ImageView emptySecondaryButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptySecondaryButton == null) {
                break missingView;
            }
            // The text lookups begin here, and each result is cast to TextView.
            id = R.id.emptyTitle;
            TextView emptyTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingView;
            }
            id = R.id.emptySubtitle;
            TextView emptySubtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptySubtitle == null) {
                break missingView;
            }
            id = R.id.emptyHint;
            TextView emptyHint = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyHint == null) {
                break missingView;
            }
            // This is the last lookup, and it is the only one without a cast.
            id = R.id.emptyContainer;
            View emptyContainer = ViewFinder.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingView;
            }
            // Reached only when all nine lookups returned non-null views.
            return new EmptyStateBinding(rootView, emptyImage, emptyLogo, emptyBadge, emptyPrimaryButton, emptySecondaryButton, emptyTitle, emptySubtitle, emptyHint, emptyContainer);
        }
        // getResourceName turns the id into its package:type/name form, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
