/*
 * Holds the chat toolbar's seven child views, all typed only as View, together with the root they
 * were found in. bind looks them up in field order and throws on the first one that is missing.
 * The constructor only stores what it is given and checks nothing.
 */
package toolbar;

import android.view.View;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the toolbar include (emptyChatLayout, toolbar_chat) in ChatnewFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    public final View root;
    /**
     * Because every field is a plain View, bind makes no casts; callers cast to the concrete type
     * they need.
     */
    public final View leftIcon;
    public final View badgeIcon;
    public final View extraIcon;
    public final View centerIcon;
    public final View rightIcon;
    public final View menuButton;
    public final View valueText;

    public EmptyStateBinding(View root, View leftIcon, View badgeIcon, View extraIcon, View centerIcon, View rightIcon, View menuButton, View valueText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.badgeIcon = badgeIcon;
        this.extraIcon = extraIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.menuButton = menuButton;
        this.valueText = valueText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // Updated before each lookup so the throw below names the view that was missing. The 0 is
        // never used in the message, because the first lookup overwrites it.
        int id = 0;
        // A null result breaks out of this labeled block, skipping the return, so only a missing
        // view reaches the throw.
        missingView:
        {
            // Order matters only for which id gets reported: if leftIcon and menuButton are both
            // missing, the message names leftIcon.
            id = R.id.leftIcon;
            View leftIcon = ViewFinder.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingView;
            }
            id = R.id.badgeIcon;
            View badgeIcon = ViewFinder.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingView;
            }
            id = R.id.extraIcon;
            View extraIcon = ViewFinder.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingView;
            }
            id = R.id.centerIcon;
            View centerIcon = ViewFinder.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingView;
            }
            id = R.id.rightIcon;
            View rightIcon = ViewFinder.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingView;
            }
            id = R.id.menuButton;
            View menuButton = ViewFinder.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingView;
            }
            id = R.id.valueText;
            View valueText = ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingView;
            }
            // Reached only when all seven lookups returned non-null views.
            return new EmptyStateBinding(rootView, leftIcon, badgeIcon, extraIcon, centerIcon, rightIcon, menuButton, valueText);
        }
        // The message joins the fixed text with the resource name of the failing id, resolved
        // through rootView's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
