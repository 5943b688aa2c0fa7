/*
 * Holds the eight image tabs of a bottom bar together with the view they sit in. bind looks each
 * tab up under the given root in a fixed order and returns a binding once all are found. The first
 * tab not found stops the lookups and ends in a NullPointerException naming that id.
 * MobilityBinding calls bind as soon as it finds the bar's container, so a missing tab fails the
 * whole mobility binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import app.views.ViewFinder;
import com.branotec.movecoin2.R;

/**
 * View binding of the bottom bar include (mobility_bottom_bar) of the Mobility layout.
 * Each view is found by the id named like its field.
 */
public final class MobilityBottomBarBinding {

    /**
     * The view passed to bind, kept as a plain View; unlike the mobility root, no layout type is
     * required of it.
     */
    public final View root;
    public final ImageView menuTab;
    public final ImageView homeTab;
    public final ImageView mobilityTab;
    public final ImageView chatTab;
    public final ImageView walletTab;
    public final ImageView recordTab;
    public final ImageView droneTab;
    public final ImageView profileTab;

    /**
     * Stores the views in parameter order. All of them are ImageViews, so a swapped pair compiles
     * but binds the wrong tab.
     */
    public MobilityBottomBarBinding(View root, ImageView menuTab, ImageView homeTab, ImageView mobilityTab, ImageView chatTab, ImageView walletTab, ImageView recordTab, ImageView droneTab, ImageView profileTab) {
        this.root = root;
        this.menuTab = menuTab;
        this.homeTab = homeTab;
        this.mobilityTab = mobilityTab;
        this.chatTab = chatTab;
        this.walletTab = walletTab;
        this.recordTab = recordTab;
        this.droneTab = droneTab;
        this.profileTab = profileTab;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Finds every view of the binding under rootView. A missing view ends in a NullPointerException
     * that names its id.
     */
    public static MobilityBottomBarBinding bind(View rootView) {
        // Every break below follows an assignment to id, so the initial 0 is never reported.
        int id = 0;
        missingView:
        {
            // Example: menuTab and homeTab are found but mobilityTab is not, so id holds
            // R.id.mobilityTab when the break jumps past the return to the throw, and the later
            // tabs are never looked up.
            id = R.id.menuTab;
            ImageView menuTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuTab == null) {
                break missingView;
            }
            id = R.id.homeTab;
            ImageView homeTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingView;
            }
            id = R.id.mobilityTab;
            ImageView mobilityTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (mobilityTab == null) {
                break missingView;
            }
            id = R.id.chatTab;
            ImageView chatTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (chatTab == null) {
                break missingView;
            }
            id = R.id.walletTab;
            ImageView walletTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (walletTab == null) {
                break missingView;
            }
            id = R.id.recordTab;
            ImageView recordTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (recordTab == null) {
                break missingView;
            }
            id = R.id.droneTab;
            ImageView droneTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (droneTab == null) {
                break missingView;
            }
            id = R.id.profileTab;
            ImageView profileTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (profileTab == null) {
                break missingView;
            }
            return new MobilityBottomBarBinding(rootView, menuTab, homeTab, mobilityTab, chatTab, walletTab, recordTab, droneTab, profileTab);
        }
        // Reached only through a break, with id naming the first tab that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
