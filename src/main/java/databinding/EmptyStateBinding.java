package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in Home2Game, SettingNewFragment, SatorStoreFragment and FoodNewFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    public final View root;
    public final ImageView backButton;
    public final ImageView actionButton;
    public final ImageView badgeIcon;
    public final ImageView extraIcon;
    public final ImageView secondaryIcon;
    public final ImageView statusIcon;
    public final View titleView;
    public final TextView balanceText;
    public final TextView valueText;
    public final ImageView backIcon;
    public final ImageView helpIcon;
    public final ImageView logoIcon;
    public final ImageView menuIcon;
    public final ImageView profileIcon;
    public final ImageView settingsIcon;

    public EmptyStateBinding(View root, ImageView backButton, ImageView actionButton, ImageView badgeIcon, ImageView extraIcon, ImageView secondaryIcon, ImageView statusIcon, View titleView, TextView balanceText, TextView valueText, ImageView backIcon, ImageView helpIcon, ImageView logoIcon, ImageView menuIcon, ImageView profileIcon, ImageView settingsIcon) {
        this.root = root;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.badgeIcon = badgeIcon;
        this.extraIcon = extraIcon;
        this.secondaryIcon = secondaryIcon;
        this.statusIcon = statusIcon;
        this.titleView = titleView;
        this.balanceText = balanceText;
        this.valueText = valueText;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.logoIcon = logoIcon;
        this.menuIcon = menuIcon;
        this.profileIcon = profileIcon;
        this.settingsIcon = settingsIcon;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingView;
            }
            id = R.id.actionButton;
            ImageView actionButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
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
            id = R.id.secondaryIcon;
            ImageView secondaryIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingView;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingView;
            }
            id = R.id.titleView;
            View titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingView;
            }
            id = R.id.balanceText;
            TextView balanceText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingView;
            }
            id = R.id.valueText;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingView;
            }
            id = R.id.backIcon;
            ImageView backIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingView;
            }
            id = R.id.helpIcon;
            ImageView helpIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (helpIcon == null) {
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
            id = R.id.profileIcon;
            ImageView profileIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingView;
            }
            id = R.id.settingsIcon;
            ImageView settingsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingView;
            }
            return new EmptyStateBinding(rootView, backButton, actionButton, badgeIcon, extraIcon, secondaryIcon, statusIcon, titleView, balanceText, valueText, backIcon, helpIcon, logoIcon, menuIcon, profileIcon, settingsIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
