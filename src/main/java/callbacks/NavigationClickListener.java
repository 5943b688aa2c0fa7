package callbacks;

import android.view.View;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.StoricoTabFragment;

/**
 * Header icons of the history tabs screen: kind 0 (close icon) toggles the drawer, any other kind
 * (back icon) goes back.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final StoricoTabFragment fragment;

    public NavigationClickListener(StoricoTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                break;
            default:
                fragment.recordStore.navigateUp();
                break;
        }
    }
}
