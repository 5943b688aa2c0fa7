package app.databinding;

import android.view.View;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the controls include (mobility_controls) of the Mobility layout.
 * Each view is found by the id named like its field.
 */
public final class MobilityControlsBinding {

    public final View root;
    public final View toggleIcon;

    public MobilityControlsBinding(View root, View toggleIcon) {
        this.root = root;
        this.toggleIcon = toggleIcon;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static MobilityControlsBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.toggleIcon;
            View toggleIcon = ViewFinder.findChildViewById(rootView, id);
            if (toggleIcon == null) {
                break missingView;
            }
            return new MobilityControlsBinding(rootView, toggleIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
