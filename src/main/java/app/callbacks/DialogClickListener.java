/*
 * Handles clicks for three kinds of owner, chosen by the action code given at construction. Action
 * 0 finishes registration from a RegisterFragment, action 1 finishes sign-in from a
 * SigninFragment, and any other action toggles a row's selection in a SessionAdapter. Both dialog
 * paths follow the same order: cancel the dialog held in view, store the user id in the local
 * database on a new thread through DispatchRunnable, save session entries in SharedPreferences,
 * then start tracking through MainActivity. Each field is cast to the type its action expects, so
 * owner and view must match the action or a ClassCastException follows.
 */
package app.callbacks;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.adapters.MapViewHolder;
import app.adapters.SessionAdapter;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.RegisterFragment;
import com.branotec.movecoin2.ui.SigninFragment;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * The user id for actions 0 and 1; for the toggle it is the item value passed to the selection
     * listener.
     */
    public final int value;
    public final Object view;
    public final Object owner;
    public final int action;

    public DialogClickListener(Object owner, int value, int action, Object view) {
        this.action = action;
        this.owner = owner;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                ((Dialog)this.view).cancel();
                RegisterFragment fragment = (RegisterFragment)this.owner;
                int usrId = this.value;
                // Mode 0 makes DispatchRunnable use the register fragment's context; the write
                // runs on its own thread so the click handler does not wait for the database.
                new Thread(new DispatchRunnable(usrId, 0,fragment)).start();
                SharedPreferences.Editor editor = fragment.preferences.edit();
                editor.putString("username", fragment.city);
                editor.putInt("Dbid_user", usrId);
                // The token is just the decimal text of the id, so id 42 is stored as "42".
                editor.putString("token", String.valueOf(usrId));
                editor.putBoolean("showboss", false);
                editor.putString("teamsignin", fragment.region);
                editor.putString("managersignin", fragment.address);
                editor.putString("champsignin", fragment.postalCode);
                editor.putInt("id_champsignin", fragment.maxLength);
                editor.putInt("id_teamsignin", fragment.minLength);
                // apply() updates the in-memory preferences before returning and writes to disk in
                // the background.
                editor.apply();
                ((MainActivity)fragment.getActivity()).startTracking();
                // Navigation comes last, after tracking has been started with the saved session.
                fragment.windowInsets.navigate(R.id.choose_to_game, (Bundle)null);
                return;

            case 1:
                    ((Dialog)this.view).cancel();
                    SigninFragment fragment2 = (SigninFragment)this.owner;
                    int usID = this.value;
                    // Mode 1 selects the SigninFragment branch of DispatchRunnable.
                    new Thread(new DispatchRunnable(usID, 1, fragment2)).start();
                    SharedPreferences.Editor preferences = fragment2.prefs.edit();
                    preferences.putString("username", fragment2.username);
                    preferences.putInt("Dbid_user", usID);
                    preferences.putString("token", String.valueOf(usID));
                    // Sign-in stores only username, id and token; the registration path also
                    // resets showboss and stores the team, manager and champ entries.
                    preferences.apply();
                    // Asked before startTracking's request: one asked while another is open gets an empty result.
                    fragment2.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 99);
                    ((MainActivity)fragment2.getActivity()).startTracking();
                return;

            default:
                // Toggles the item's selection state, kept in the icon's tag ("0" or "1")
                MapViewHolder holder = (MapViewHolder)this.view;
                // A tag of "0" means unselected: the row shows placeholderDrawable and reports +1,
                // otherwise it goes back to emptyDrawable and reports -1. The tag must be set
                // before the first click, since a null tag throws here.
                if (holder.expandIcon.getTag().equals("0")) {
                    holder.expandIcon.setBackground(((SessionAdapter)this.owner).placeholderDrawable);
                    ((SessionAdapter)this.owner).listener.onSelectionChanged(this.value, 1);
                    holder.expandIcon.setTag("1");
                } else {
                    holder.expandIcon.setBackground(((SessionAdapter)this.owner).emptyDrawable);
                    holder.expandIcon.setTag("0");
                    ((SessionAdapter)this.owner).listener.onSelectionChanged(this.value, -1);
                }
            }
    }
}
