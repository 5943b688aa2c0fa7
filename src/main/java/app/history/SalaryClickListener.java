/*
 * Handles clicks for a SalaryNew screen, with the action fixed by the mode given at construction.
 * Mode 0 calls navigateUp on owner.helper, mode 1 asks the hosting MainActivity to toggle its
 * drawer, and any other mode flips the switch icon. Flipping keeps three things in step: the
 * drawable, the view tag and owner.selectedIndex.
 */
package app.history;

import androidx.core.content.res.ResourcesCompat;


import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.history.SalaryNew;

/**
 * One listener class shared by several controls and chosen by mode: 0 goes back, 1
 * toggles the drawer, and any other value flips the switch icon.
 */
public final class SalaryClickListener implements View.OnClickListener {
    public final int mode;
    public final SalaryNew owner;

    public SalaryClickListener(SalaryNew owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.helper.navigateUp();
                break;
            case 1:
                // The cast requires the owner to be hosted by MainActivity; any other activity
                // causes a ClassCastException.
                MainActivity activity = (MainActivity) owner.getActivity();
                activity.toggleDrawer();
                break;
            default:
                // The tag holds the switch state as the string "1" or "0", and equals is called on
                // it. The tag must therefore be set before the first click, or a
                // NullPointerException follows.
                if (((ImageView) owner.binding.switchIcon).getTag().equals("1")) {
                    ImageView icon = (ImageView) owner.binding.switchIcon;
                    Resources resources = owner.getResources();
                    icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.switch_off, null));
                    ((ImageView) owner.binding.switchIcon).setTag("0");
                    // selectedIndex follows the tag: switching off gives 0 and switching on gives
                    // 1.
                    owner.selectedIndex = 0;
                } else {
                    ImageView icon = (ImageView) owner.binding.switchIcon;
                    Resources resources = owner.getResources();
                    icon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.onoff, null));
                    ((ImageView) owner.binding.switchIcon).setTag("1");
                    owner.selectedIndex = 1;
                }
                break;
        }
    }
}
