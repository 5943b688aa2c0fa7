package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.ui.UpHillFragment;

/**
 * Clicks of the uphill screen, keyed by action: 0 the toolbar's back icon, 1 its menu icon (the
 * drawer), 2 the map-layer toggle, whose tag "0" means the three map-type icons are hidden, and
 * 3, 4 and 5 those icons: normal (1), hybrid (4) and terrain (3) map, which close the picker.
 */
public final class UpHillClickListener implements View.OnClickListener {
    public final UpHillFragment fragment;
    public final int action;

    public UpHillClickListener(UpHillFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        UpHillFragment upHill = this.fragment;
        switch (this.action) {
            case 0:
                upHill.layoutHelper.navigateUp();
                return;
            case 1:
                ((MainActivity) upHill.getActivity()).toggleDrawer();
                return;
            case 2:
                if (((ImageView) upHill.binding.toggleIcon).getTag().equals("0")) {
                    ((ImageView) upHill.binding.toggleIcon).setTag("1");
                    ((ImageView) upHill.binding.iconOne).setVisibility(View.VISIBLE);
                    ((ImageView) upHill.binding.iconTwo).setVisibility(View.VISIBLE);
                    ((ImageView) upHill.binding.iconThree).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) upHill.binding.toggleIcon).setTag("0");
                    upHill.hideIcons();
                }
                return;
            case 3:
                upHill.googleMap.setMapType(1);
                break;
            case 4:
                upHill.googleMap.setMapType(4);
                break;
            default:
                upHill.googleMap.setMapType(3);
                break;
        }
        ((ImageView) upHill.binding.toggleIcon).setTag("0");
        upHill.hideIcons();
    }
}
