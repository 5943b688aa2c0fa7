/*
 * Holds a header layout's root and its ten child views, so screens can use them as fields instead
 * of looking them up again. bind searches under the given root in a fixed order and builds the
 * binding only when every lookup finds a view. getRoot returns the view the search started from.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in CashOutFragment and DroneFragment (balanceText also read for the News, Rules, StoricoTab and UserSetting headers).
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * The view passed to bind, which getRoot returns.
     */
    public final View root;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView mainButton;
    public final ImageView sideButton;
    public final View panelView;
    public final TextView balanceText;
    public final TextView valueText;
    public final TextView amountText;

    public EmptyStateBinding(View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView mainButton, ImageView sideButton, View panelView, TextView balanceText, TextView valueText, TextView amountText) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.mainButton = mainButton;
        this.sideButton = sideButton;
        this.panelView = panelView;
        this.balanceText = balanceText;
        this.valueText = valueText;
        this.amountText = amountText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // After each assignment, id holds the id of the latest lookup, so after a break it names
        // the view that was missing. The starting 0 never reaches the message, because every break
        // follows an assignment.
        int id = 0;
        // Each null check leaves this labelled block early, skipping the constructor call and
        // landing on the throw below it.
        missingView:
        {
            // Lookups run in field order and stop at the first miss, so if both firstIcon and
            // thirdIcon are absent, the message names only firstIcon.
            id = R.id.firstIcon;
            ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingView;
            }
            id = R.id.secondIcon;
            ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingView;
            }
            id = R.id.thirdIcon;
            ImageView thirdIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingView;
            }
            id = R.id.fourthIcon;
            ImageView fourthIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingView;
            }
            id = R.id.mainButton;
            ImageView mainButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingView;
            }
            id = R.id.sideButton;
            ImageView sideButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (sideButton == null) {
                break missingView;
            }
            id = R.id.panelView;
            // panelView stays a plain View, so any view type under that id is accepted. In the
            // other lookups, a view of the wrong type throws ClassCastException at the cast
            // instead of the NullPointerException below.
            View panelView = ViewFinder.findChildViewById(rootView, id);
            if (panelView == null) {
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
            id = R.id.amountText;
            TextView amountText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingView;
            }
            // Reached only when all ten lookups returned a view.
            return new EmptyStateBinding(rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, mainButton, sideButton, panelView, balanceText, valueText, amountText);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, for
        // example ending in id/amountText, so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
