/*
 * Holds the profile toolbar's views as final fields. bind looks each one up under a given root in
 * a fixed order and either builds the holder or throws. The constructor only stores its arguments,
 * so a caller that builds the holder directly must supply non-null views itself; bind is the path
 * that checks them.
 */
package t1;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the toolbar include (textWallet, toolbar_profile) in ProfiloFrag.
 * Each view is found by the id named like its field.
 */
public final class ProfileToolbarBinding {

    public final View root;
    public final ImageView backIcon;
    public final ImageView alarmIcon;
    public final ImageView droneIcon;
    public final ImageView logoIcon;
    public final ImageView menuIcon;
    public final ImageView settingsIcon;
    public final ImageView shareIcon;
    public final View container;

    public ProfileToolbarBinding(View root, ImageView backIcon, ImageView alarmIcon, ImageView droneIcon, ImageView logoIcon, ImageView menuIcon, ImageView settingsIcon, ImageView shareIcon, View container) {
        this.root = root;
        this.backIcon = backIcon;
        this.alarmIcon = alarmIcon;
        this.droneIcon = droneIcon;
        this.logoIcon = logoIcon;
        this.menuIcon = menuIcon;
        this.settingsIcon = settingsIcon;
        this.shareIcon = shareIcon;
        this.container = container;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static ProfileToolbarBinding bind(View rootView) {
        // Set before each lookup so that, when a lookup returns null, the throw after the block
        // names the id of that very view. The initial 0 only satisfies definite assignment, since
        // the first step overwrites it.
        int id = 0;
        // Each null check breaks out of this labeled block and skips the return at its end, so
        // control reaches the throw only when a view is missing.
        missingView:
        {
            // Lookups stop at the first missing view. For example, with backIcon present and
            // alarmIcon missing, id holds R.id.alarmIcon when the throw runs, and the later views
            // are never looked up.
            id = R.id.backIcon;
            ImageView backIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingView;
            }
            id = R.id.alarmIcon;
            ImageView alarmIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (alarmIcon == null) {
                break missingView;
            }
            id = R.id.droneIcon;
            ImageView droneIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (droneIcon == null) {
                break missingView;
            }
            id = R.id.logoIcon;
            ImageView logoIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingView;
            }
            id = R.id.menuIcon;
            ImageView menuIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingView;
            }
            id = R.id.settingsIcon;
            ImageView settingsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingView;
            }
            id = R.id.shareIcon;
            ImageView shareIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingView;
            }
            id = R.id.container;
            // container is kept as a plain View, so no cast is made and a view of any type under
            // this id is accepted.
            View container = ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingView;
            }
            return new ProfileToolbarBinding(rootView, backIcon, alarmIcon, droneIcon, logoIcon, menuIcon, settingsIcon, shareIcon, container);
        }
        // Reached only through a break. getResourceName, called through rootView's Resources,
        // turns the failing int id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
