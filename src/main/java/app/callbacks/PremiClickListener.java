/*
 * Handles taps on the PremiNewFragment screen: the code given at construction picks the reaction,
 * with 0 opening the drawer through MainActivity and every other code navigating up.
 */
package app.callbacks;

import android.view.View;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.PremiNewFragment;

public final class PremiClickListener implements View.OnClickListener {

    public final int action;
    public final PremiNewFragment fragment;

    public PremiClickListener(PremiNewFragment targetFragment, int clickType) {
        this.action = clickType;
        this.fragment = targetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                break;
            default:
                fragment.bindings.navigateUp();
                break;
        }
    }
}
