package databinding;

import android.view.View;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the stats part (stats) of the Home2Game layout.
 * Each view is found by the id named like its field.
 */
public final class HomeStatsBinding {

    public final View root;
    public final View primaryValue;
    public final TextView secondaryValue;

    public HomeStatsBinding(View root, View primaryValue, TextView secondaryValue) {
        this.root = root;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static HomeStatsBinding bind(View rootView) {
        int id = 0;
        missingView:
        {
            id = R.id.primaryValue;
            View primaryValue = ViewFinder.findChildViewById(rootView, id);
            if (primaryValue == null) {
                break missingView;
            }
            id = R.id.secondaryValue;
            TextView secondaryValue = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (secondaryValue == null) {
                break missingView;
            }
            return new HomeStatsBinding(rootView, primaryValue, secondaryValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
