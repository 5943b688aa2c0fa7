/*
 * Handles taps on the user settings screen, with the code given at construction picking the
 * reaction. Code 0 goes to the send screen, 1 toggles the drawer and 2 goes to the receive screen.
 * Any other code saves the vocalSwitch state.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.UserSettingFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final UserSettingFragment fragment;

    public SettingsClickListener(UserSettingFragment targetFragment, int clickType) {
        this.action = clickType;
        this.fragment = targetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0, 1 or 2 ends in the default branch, which stores the switch.
        switch (action) {
            case 0:
                fragment.recordStore.navigate(R.id.action_nav_setting_to_navigation_send, null);
                break;
            case 1:
                ((MainActivity) fragment.getActivity()).toggleDrawer();
                break;
            case 2:
                Bundle bundle = new Bundle();
                fragment.recordStore.navigate(R.id.action_nav_setting_to_navigation_receive, null);
                break;
            default:
                // Store the switch state
                SharedPreferences.Editor editor = fragment.prefs.edit();


                // The switch is read at tap time, so the stored vocalall value is whatever
                // vocalSwitch shows when this runs.
                editor.putBoolean("vocalall", fragment.binding.vocalSwitch.isChecked());

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the tap handler does not wait on storage.
                editor.apply();
                break;
        }
    }
}
