/*
 * Holds seven views of a header include found under a given root. bind looks each one up and fails
 * fast, naming the first view it cannot find.
 */
package components;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in SalaryNew.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * root is the view bind was called on and the other fields are views under it. None of them is
     * null when the object comes from bind.
     */
    public final View root;
    public final ImageView accessoryIcon;
    public final ImageView actionIcon;
    public final ImageView badgeIcon;
    public final ImageView extraIcon;
    public final ImageView mainIcon;
    public final ImageView optionIcon;
    public final View container;

    public EmptyStateBinding(View root, ImageView accessoryIcon, ImageView actionIcon, ImageView badgeIcon, ImageView extraIcon, ImageView mainIcon, ImageView optionIcon, View container) {
        this.root = root;
        this.accessoryIcon = accessoryIcon;
        this.actionIcon = actionIcon;
        this.badgeIcon = badgeIcon;
        this.extraIcon = extraIcon;
        this.mainIcon = mainIcon;
        this.optionIcon = optionIcon;
        this.container = container;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // id always holds the id being looked up. When a lookup returns null, the break leaves the
        // labeled block and the exception below names exactly that view. Lookups run in field
        // order, so only the first missing view is reported.
        int id = 0;
        missingView:
        {
            id = R.id.accessoryIcon;
            // If a view with this id exists but is not an ImageView, the cast throws
            // ClassCastException instead of the NullPointerException below.
            ImageView accessoryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (accessoryIcon == null) {
                break missingView;
            }
            id = R.id.actionIcon;
            ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingView;
            }
            id = R.id.badgeIcon;
            ImageView badgeIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingView;
            }
            id = R.id.extraIcon;
            ImageView extraIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingView;
            }
            id = R.id.mainIcon;
            ImageView mainIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (mainIcon == null) {
                break missingView;
            }
            id = R.id.optionIcon;
            ImageView optionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingView;
            }
            id = R.id.container;
            // container is kept as a plain View, so any view type under this id is accepted.
            View container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingView;
            }
            return new EmptyStateBinding(rootView, accessoryIcon, actionIcon, badgeIcon, extraIcon, mainIcon, optionIcon, container);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
