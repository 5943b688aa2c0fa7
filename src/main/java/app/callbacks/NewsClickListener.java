/*
 * Handles the news screen's two header clicks: kind 0 navigates up through the fragment's view
 * binding, and every other kind toggles the drawer of the hosting activity.
 */
package app.callbacks;

import android.view.View;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.NewsFragment;

public final class NewsClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsFragment fragment;

    public NewsClickListener(NewsFragment newsFragment, int i) {
        this.kind = i;
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.viewBinding.navigateUp();
                return;
            default:
                ((MainActivity) this.fragment.getActivity()).toggleDrawer();
                return;
        }
    }
}
