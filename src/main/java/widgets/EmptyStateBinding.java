package widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in CalendarioTurniFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    public final View root;
    public final ImageView backButton;
    public final ImageView emptyIcon;
    public final TextView valueText;

    public EmptyStateBinding(View root, ImageView backButton, ImageView emptyIcon, TextView valueText) {
        this.root = root;
        this.backButton = backButton;
        this.emptyIcon = emptyIcon;
        this.valueText = valueText;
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
            id = R.id.emptyIcon;
            ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingView;
            }
            id = R.id.valueText;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingView;
            }
            return new EmptyStateBinding(rootView, backButton, emptyIcon, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
