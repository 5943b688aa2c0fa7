/*
 * Binds a header layout. bind looks up seventeen child views by id under a given root and, only
 * when all are found, wraps them with the root in a holder of final fields. The lookups run in a
 * fixed order inside a labeled block. The first lookup that returns null breaks out with id still
 * holding that view's id, and the code after the block turns that id into a NullPointerException
 * carrying the resource name. The constructor only stores what it receives, so only bind ensures
 * that no field is null.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in FollowNewFragment, FollowMeNew and Statistics_community.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * The view passed to bind is stored as it is and is not searched for; getRoot returns it.
     */
    public final View root;
    /**
     * Twelve ImageView fields follow. bind casts each found view to ImageView, so a view of
     * another class under one of these ids throws ClassCastException rather than the missing-view
     * exception.
     */
    public final ImageView actionIcon;
    public final ImageView backButton;
    public final ImageView clearIcon;
    public final ImageView closeButton;
    public final ImageView infoButton;
    public final ImageView menuButton;
    public final ImageView micIcon;
    public final ImageView optionIcon;
    public final ImageView primaryIcon;
    public final ImageView searchIcon;
    public final ImageView settingsButton;
    public final ImageView shareButton;
    /**
     * container and headerView are kept as plain View, so bind accepts any view class under those
     * ids.
     */
    public final View container;
    public final View headerView;
    /**
     * The three TextView fields are cast the same way as the images.
     */
    public final TextView hintText;
    public final TextView statusText;
    public final TextView message;

    /**
     * Stores the arguments in order without checks; called directly, it can leave fields null,
     * which bind never does.
     */
    public EmptyStateBinding(View root, ImageView actionIcon, ImageView backButton, ImageView clearIcon, ImageView closeButton, ImageView infoButton, ImageView menuButton, ImageView micIcon, ImageView optionIcon, ImageView primaryIcon, ImageView searchIcon, ImageView settingsButton, ImageView shareButton, View container, View headerView, TextView hintText, TextView statusText, TextView message) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.backButton = backButton;
        this.clearIcon = clearIcon;
        this.closeButton = closeButton;
        this.infoButton = infoButton;
        this.menuButton = menuButton;
        this.micIcon = micIcon;
        this.optionIcon = optionIcon;
        this.primaryIcon = primaryIcon;
        this.searchIcon = searchIcon;
        this.settingsButton = settingsButton;
        this.shareButton = shareButton;
        this.container = container;
        this.headerView = headerView;
        this.hintText = hintText;
        this.statusText = statusText;
        this.message = message;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // Each lookup sets id before searching, so when a break happens id names exactly the view
        // that was not found.
        int id = 0;
        // The block always ends in the return below, so the throw after it is reached only through
        // a break.
        missingView:
        {
            id = R.id.actionIcon;
            // A null result stops the binding here, and the remaining lookups are not attempted.
            ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingView;
            }
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingView;
            }
            id = R.id.clearIcon;
            ImageView clearIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingView;
            }
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingView;
            }
            id = R.id.infoButton;
            ImageView infoButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingView;
            }
            id = R.id.menuButton;
            ImageView menuButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingView;
            }
            id = R.id.micIcon;
            ImageView micIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingView;
            }
            id = R.id.optionIcon;
            ImageView optionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingView;
            }
            id = R.id.primaryIcon;
            ImageView primaryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingView;
            }
            id = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingView;
            }
            id = R.id.settingsButton;
            ImageView settingsButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingView;
            }
            id = R.id.shareButton;
            ImageView shareButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingView;
            }
            // From this point the lookups for plain View fields skip the cast.
            id = R.id.container;
            View container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingView;
            }
            id = R.id.headerView;
            View headerView = ViewFinder.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingView;
            }
            id = R.id.hintText;
            TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingView;
            }
            id = R.id.statusText;
            TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingView;
            }
            id = R.id.message;
            TextView message = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (message == null) {
                break missingView;
            }
            // Reached only when all seventeen lookups returned non-null views.
            return new EmptyStateBinding(rootView, actionIcon, backButton, clearIcon, closeButton, infoButton, menuButton, micIcon, optionIcon, primaryIcon, searchIcon, settingsButton, shareButton, container, headerView, hintText, statusText, message);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
