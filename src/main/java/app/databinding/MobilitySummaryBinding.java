package app.databinding;

import android.view.View;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the summary include (mobility_summary) of the Mobility layout.
 * Each view is found by the id named like its field.
 */
public final class MobilitySummaryBinding {

    public final View root;
    public final View mainValue;

    public MobilitySummaryBinding(View root, View mainValue) {
        this.root = root;
        this.mainValue = mainValue;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static MobilitySummaryBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.mainValue;
            View mainValue = ViewFinder.findChildViewById(rootView, id);
            if (mainValue == null) {
                break missingView;
            }
            return new MobilitySummaryBinding(rootView, mainValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
