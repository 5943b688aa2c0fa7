/*
 * Collects the views of a header include into one object. bind searches the given root for each
 * required id in a fixed order and, once every view is found, passes them all to the constructor,
 * whose fields then never change. The constructor itself checks nothing, so bind is the path that
 * makes every field non-null. NewsBinding and RulesBinding pass the root of this binding to
 * app.bindings.EmptyStateBinding.bind to build their second header binding.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in NewsFragment, MiaRosaFrag, RulesFragment and UpHillFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * bind stores rootView here as it is; only its children are looked up and checked.
     */
    public final View root;
    public final ImageView leadIcon;
    public final ImageView trailIcon;
    public final ImageView accessoryIcon;
    public final ImageView overflowIcon;
    public final ImageView tertiaryIcon;
    public final ImageView secondaryIcon;
    /**
     * titleView and distanceText are typed as plain View, so bind accepts any view class under
     * those two ids, while the other fields must cast to ImageView or TextView.
     */
    public final View titleView;
    public final ImageView progressIndicator;
    public final ImageView iconView;
    public final ImageView defaultLayout;
    public final ImageView helpButton;
    public final ImageView backButton;
    public final ImageView contentFrame;
    public final ImageView iconTwo;
    public final ImageView toggleIcon;
    public final View distanceText;
    public final ImageView mapContainer;
    public final ImageView speedText;
    public final ImageView map_progress;
    /**
     * iconThree and trackBinding hold TextViews, so a layout that puts an ImageView under either
     * id makes bind throw a ClassCastException.
     */
    public final TextView iconThree;
    public final TextView trackBinding;
    public final ImageView chart;

    /**
     * Assigns each argument to the field of the same name with no null or type check; code that
     * calls this directly rather than through bind can leave fields null.
     */
    public EmptyStateBinding(View root, ImageView leadIcon, ImageView trailIcon, ImageView accessoryIcon, ImageView overflowIcon, ImageView tertiaryIcon, ImageView secondaryIcon, View titleView, ImageView progressIndicator, ImageView iconView, ImageView defaultLayout, ImageView helpButton, ImageView backButton, ImageView contentFrame, ImageView iconTwo, ImageView toggleIcon, View distanceText, ImageView mapContainer, ImageView speedText, ImageView map_progress, TextView iconThree, TextView trackBinding, ImageView chart) {
        this.root = root;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.accessoryIcon = accessoryIcon;
        this.overflowIcon = overflowIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.iconView = iconView;
        this.defaultLayout = defaultLayout;
        this.helpButton = helpButton;
        this.backButton = backButton;
        this.contentFrame = contentFrame;
        this.iconTwo = iconTwo;
        this.toggleIcon = toggleIcon;
        this.distanceText = distanceText;
        this.mapContainer = mapContainer;
        this.speedText = speedText;
        this.map_progress = map_progress;
        this.iconThree = iconThree;
        this.trackBinding = trackBinding;
        this.chart = chart;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // id starts at 0 but is set before every break, so the exception names the id of the
        // lookup that failed and never 0.
        int id = 0;
        // Each failed lookup breaks out of this labelled block, skipping the return and landing on
        // the throw. The lookups run in field order, so when several views are missing the message
        // names the first one: with leadIcon and trailIcon both absent it reports leadIcon.
        missingView:
        {
            id = R.id.leadIcon;
            // ViewFinder searches the children of rootView and their subtrees, not rootView
            // itself; when rootView is not a ViewGroup every lookup returns null and bind fails on
            // this first id. A view with this id but of another class throws ClassCastException
            // here, before the null check.
            ImageView leadIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (leadIcon == null) {
                break missingView;
            }
            id = R.id.trailIcon;
            ImageView trailIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (trailIcon == null) {
                break missingView;
            }
            id = R.id.accessoryIcon;
            ImageView accessoryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (accessoryIcon == null) {
                break missingView;
            }
            id = R.id.overflowIcon;
            ImageView overflowIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (overflowIcon == null) {
                break missingView;
            }
            id = R.id.tertiaryIcon;
            ImageView tertiaryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingView;
            }
            id = R.id.secondaryIcon;
            ImageView secondaryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingView;
            }
            id = R.id.titleView;
            // No cast here, so whatever view carries this id is accepted as long as it exists.
            View titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingView;
            }
            id = R.id.progressIndicator;
            ImageView progressIndicator = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingView;
            }
            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingView;
            }
            id = R.id.defaultLayout;
            ImageView defaultLayout = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingView;
            }
            id = R.id.helpButton;
            ImageView helpButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingView;
            }
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingView;
            }
            id = R.id.contentFrame;
            ImageView contentFrame = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingView;
            }
            id = R.id.iconTwo;
            ImageView iconTwo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingView;
            }
            id = R.id.toggleIcon;
            ImageView toggleIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (toggleIcon == null) {
                break missingView;
            }
            id = R.id.distanceText;
            // Like titleView, this lookup is not cast, so only the view's presence is checked.
            View distanceText = ViewFinder.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingView;
            }
            id = R.id.mapContainer;
            ImageView mapContainer = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingView;
            }
            id = R.id.speedText;
            ImageView speedText = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingView;
            }
            id = R.id.map_progress;
            ImageView map_progress = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (map_progress == null) {
                break missingView;
            }
            id = R.id.iconThree;
            TextView iconThree = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingView;
            }
            id = R.id.trackBinding;
            TextView trackBinding = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (trackBinding == null) {
                break missingView;
            }
            id = R.id.chart;
            ImageView chart = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (chart == null) {
                break missingView;
            }
            // Reached only when all twenty-two lookups found a view; rootView becomes the root
            // field.
            return new EmptyStateBinding(rootView, leadIcon, trailIcon, accessoryIcon, overflowIcon, tertiaryIcon, secondaryIcon, titleView, progressIndicator, iconView, defaultLayout, helpButton, backButton, contentFrame, iconTwo, toggleIcon, distanceText, mapContainer, speedText, map_progress, iconThree, trackBinding, chart);
        }
        // getResourceName turns the numeric id into its resource name for the message. With a null
        // rootView every lookup returns null, and this line itself then throws a
        // NullPointerException without that message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
