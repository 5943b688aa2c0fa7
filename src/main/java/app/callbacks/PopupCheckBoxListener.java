/*
 * When clicked while the checkbox is ticked, logs popupId and saves it under "androidPopup_id" in
 * the game's preferences. A click while the box is unticked leaves the stored id as it was.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import app.tracking2.AppLog;

import com.branotec.movecoin2.ui.Home2Game;

public final class PopupCheckBoxListener implements View.OnClickListener {

    public final Home2Game game;

    public final CheckBox checkBox;

    public final int popupId;

    public PopupCheckBoxListener(Home2Game activity, CheckBox checkbox, int popId) {
        this.game = activity;
        this.checkBox = checkbox;
        this.popupId = popId;
    }

    @Override
    public final void onClick(View view) {
        if (checkBox.isChecked()) {
            int id = popupId;
            AppLog.log("test331:", 4, "upday lastPopUp message2:" + id);
            SharedPreferences.Editor editor = game.preferences.edit();
            editor.putInt("androidPopup_id", id);
            editor.apply();
      }

    }
}
