package t1;

import android.view.View;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the stats part (statsLayout) of the ProfiloFrag layout.
 * Each view is found by the id named like its field.
 */
public final class ProfileStatsBinding {

    public final View root;
    public final View balanceText;

    public ProfileStatsBinding(View root, View balanceText) {
        this.root = root;
        this.balanceText = balanceText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static ProfileStatsBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.balanceText;
            View balanceText = ViewFinder.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingView;
            }
            return new ProfileStatsBinding(rootView, balanceText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
