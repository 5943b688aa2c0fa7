/*
 * Dialog button listener that opens a fixed channel link from Home2Game with an ACTION_VIEW
 * intent, whichever button is pressed.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.branotec.movecoin2.ui.Home2Game;

public final class TelegramLinkListener implements DialogInterface.OnClickListener {
    public final Home2Game activity;

    public TelegramLinkListener(Home2Game home2Game) {
        this.activity = home2Game;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Home2Game home2Game = this.activity;
        home2Game.getClass();
        try {
            // startActivity throws ActivityNotFoundException when nothing on the device handles
            // the VIEW intent; the catch block then starts an intent for the same link.
            home2Game.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel/1")));
        } catch (ActivityNotFoundException unused) {
            home2Game.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel/1")));
        }
    }
}
