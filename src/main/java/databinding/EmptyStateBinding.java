/*
 * Holds twenty-four views of a header include under one root: eighteen image views, four text
 * views and two plain views. bind looks up each view by id in a fixed order and builds the object
 * only when all are present. Otherwise bind throws a NullPointerException that names the first
 * absent view. The constructor only stores what it receives, so a binding built directly, without
 * bind, can hold nulls.
 */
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

    /**
     * root is the view passed to bind and every other field is a view found under it. None of them
     * is null when the object comes from bind.
     */
    public final View root;
    public final ImageView backButton;
    public final ImageView actionButton;
    public final ImageView badgeIcon;
    public final ImageView extraIcon;
    public final ImageView secondaryIcon;
    public final ImageView statusIcon;
    /**
     * titleView and headerView are typed as plain View, so callers must cast them to use any
     * subclass methods.
     */
    public final View titleView;
    public final TextView balanceText;
    public final TextView valueText;
    public final ImageView backIcon;
    public final ImageView helpIcon;
    public final ImageView logoIcon;
    public final ImageView menuIcon;
    public final ImageView profileIcon;
    public final ImageView settingsIcon;
    public final ImageView menuButton;
    public final ImageView secondaryButton;
    public final View headerView;
    public final ImageView droneButton;
    public final ImageView primaryButton;
    public final ImageView extraImage;
    public final TextView nameText;
    public final TextView infoText;
    public final ImageView calendarButton;

    /**
     * The parameters follow the same order as the lookups in bind. Swapping two arguments of the
     * same type still compiles, but it stores each view under the other's name.
     */
    public EmptyStateBinding(View root, ImageView backButton, ImageView actionButton, ImageView badgeIcon, ImageView extraIcon, ImageView secondaryIcon, ImageView statusIcon, View titleView, TextView balanceText, TextView valueText, ImageView backIcon, ImageView helpIcon, ImageView logoIcon, ImageView menuIcon, ImageView profileIcon, ImageView settingsIcon, ImageView menuButton, ImageView secondaryButton, View headerView, ImageView droneButton, ImageView primaryButton, ImageView extraImage, TextView nameText, TextView infoText, ImageView calendarButton) {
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
        this.menuButton = menuButton;
        this.secondaryButton = secondaryButton;
        this.headerView = headerView;
        this.droneButton = droneButton;
        this.primaryButton = primaryButton;
        this.extraImage = extraImage;
        this.nameText = nameText;
        this.infoText = infoText;
        this.calendarButton = calendarButton;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception names whichever lookup failed. The
        // starting 0 never reaches the message, because every break comes after an assignment.
        int id = 0;
        missingView:
        {
            // Lookups follow the field order; when several views are missing, only the first in
            // this order is reported.
            id = R.id.backButton;
            // If a view with this id exists but is some other type, the cast throws
            // ClassCastException before the null check is reached.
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
            // There is no cast here, so titleView is accepted whatever its view type.
            View titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingView;
            }
            id = R.id.balanceText;
            // First of four TextView lookups. As with the ImageView casts, a view of another type
            // under this id fails with ClassCastException.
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
            id = R.id.menuButton;
            ImageView menuButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingView;
            }
            id = R.id.secondaryButton;
            ImageView secondaryButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingView;
            }
            id = R.id.headerView;
            // Like titleView, headerView is taken as a plain View without a cast.
            View headerView = ViewFinder.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingView;
            }
            id = R.id.droneButton;
            ImageView droneButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (droneButton == null) {
                break missingView;
            }
            id = R.id.primaryButton;
            ImageView primaryButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingView;
            }
            id = R.id.extraImage;
            ImageView extraImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (extraImage == null) {
                break missingView;
            }
            id = R.id.nameText;
            TextView nameText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingView;
            }
            id = R.id.infoText;
            TextView infoText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingView;
            }
            id = R.id.calendarButton;
            // calendarButton is the last lookup. Reaching the return below means all twenty-four
            // views were found.
            ImageView calendarButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (calendarButton == null) {
                break missingView;
            }
            return new EmptyStateBinding(rootView, backButton, actionButton, badgeIcon, extraIcon, secondaryIcon, statusIcon, titleView, balanceText, valueText, backIcon, helpIcon, logoIcon, menuIcon, profileIcon, settingsIcon, menuButton, secondaryButton, headerView, droneButton, primaryButton, extraImage, nameText, infoText, calendarButton);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
