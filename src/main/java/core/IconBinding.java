package core;

import android.view.View;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of one meal row include (food_row) of the food screen header; FoodNewFragment binds
 * three of them. selectionImage is the row icon itself, which both the plate drawables and the
 * selection background go on. Each view is found by the id named like its field.
 */
public final class IconBinding {

    public final View root;
    public final View icon;
    public final View labelText;
    public final View iconImage;
    public final View selectionImage;

    public IconBinding(View root, View icon, View labelText, View iconImage) {
        this.root = root;
        this.icon = icon;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.selectionImage = icon;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static IconBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.icon;
            View icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingView;
            }
            id = R.id.labelText;
            View labelText = ViewFinder.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingView;
            }
            id = R.id.iconImage;
            View iconImage = ViewFinder.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingView;
            }
            return new IconBinding(rootView, icon, labelText, iconImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
