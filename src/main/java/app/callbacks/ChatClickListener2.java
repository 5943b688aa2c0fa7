/*
 * Handles a tap in a dialog about a chat user: it cancels the dialog, then opens one of two
 * destinations with that user's name in the arguments. Action 0 opens the chat screen, and any
 * other action value opens the friend screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.Statistics_community;
import app.followers.ChatUser;

public final class ChatClickListener2 implements View.OnClickListener {
    public final int action;
    public final Statistics_community screen;
    public final Dialog dialog;
    public final ChatUser user;

    public ChatClickListener2(Statistics_community screen, Dialog dialog, ChatUser user, int action) {
        this.action = action;
        this.screen = screen;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.cancel();
                // The chat screen gets an empty team name and -1 for both the team id and the role
                // id.
                Bundle bundle2 = new Bundle();
                bundle2.putString("chat_user", user.name);
                bundle2.putString("chat_team", "");
                bundle2.putInt("chat_idteam", -1);
                bundle2.putInt("chat_idruolo", -1);
                screen.fusedLocationClient.navigate(R.id.chatuser, bundle2);
                break;
            default:
                dialog.cancel();

                // The friend screen gets role id -1 and starts on page 0.
                Bundle bundle = new Bundle();
                bundle.putString("playername", user.name);
                bundle.putInt("id_role", -1);
                bundle.putInt("page", 0);
                screen.fusedLocationClient.navigate(R.id.friend, bundle);
                break;
        }
    }
}
