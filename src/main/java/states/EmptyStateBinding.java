/*
 * Binds a smaller header. bind finds six ImageViews and one plain View by id under a root, in a
 * fixed order, and returns them with the root in a holder of final fields. The first null lookup
 * breaks out of the labeled block with id set to the missing view's id, and the throw that follows
 * names that resource. The fields are only sure to be non-null when the object is built through
 * bind.
 */
package states;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the header include (id 2131363811) in StoricoTabFragment and UserSettingFragment.
 * Each view is found by the id named like its field.
 */
public final class EmptyStateBinding {

    /**
     * The view handed to bind is kept as it is and is not looked up; getRoot returns it.
     */
    public final View root;
    /**
     * bind casts the views for the six ImageView fields, so a different view class under one of
     * these ids throws ClassCastException instead of the missing-view exception.
     */
    public final ImageView backIcon;
    public final ImageView closeIcon;
    public final ImageView filterIcon;
    public final ImageView menuIcon;
    public final ImageView refreshIcon;
    public final ImageView searchIcon;
    /**
     * titleText is typed View, so bind accepts any view class here, and a caller must cast it
     * before using it as text.
     */
    public final View titleText;

    /**
     * Plain assignment without null checks; only bind guarantees that every view was found.
     */
    public EmptyStateBinding(View root, ImageView backIcon, ImageView closeIcon, ImageView filterIcon, ImageView menuIcon, ImageView refreshIcon, ImageView searchIcon, View titleText) {
        this.root = root;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.filterIcon = filterIcon;
        this.menuIcon = menuIcon;
        this.refreshIcon = refreshIcon;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static EmptyStateBinding bind(View rootView) {
        // Every lookup sets id first, so on a break id holds the id of the view that was missing.
        int id = 0;
        missingView:
        {
            id = R.id.backIcon;
            ImageView backIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backIcon == null) {
                // The remaining lookups are skipped once one view is absent.
                break missingView;
            }
            id = R.id.closeIcon;
            ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingView;
            }
            id = R.id.filterIcon;
            ImageView filterIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingView;
            }
            id = R.id.menuIcon;
            ImageView menuIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingView;
            }
            id = R.id.refreshIcon;
            ImageView refreshIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (refreshIcon == null) {
                break missingView;
            }
            id = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingView;
            }
            // This is the only lookup without a cast.
            id = R.id.titleText;
            View titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            // Reached only when all seven views were found.
            return new EmptyStateBinding(rootView, backIcon, closeIcon, filterIcon, menuIcon, refreshIcon, searchIcon, titleText);
        }
        // The message carries the resource name of the missing id rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
