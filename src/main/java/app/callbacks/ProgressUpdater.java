/*
 * Runnable that writes a text and two progress values into views of Home2Game's progress dialog.
 * Android requires these view calls to run on the main thread.
 */
package app.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.branotec.movecoin2.ui.Home2Game;

public final class ProgressUpdater implements Runnable {
    public final Home2Game activity;
    public final String text;
    public final int progress;
    public final float fraction;

    public ProgressUpdater(Home2Game home2Game, String text, int progress, float fraction) {
        this.activity = home2Game;
        this.text = text;
        this.progress = progress;
        this.fraction = fraction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Home2Game home2Game = this.activity;
        ((TextView) home2Game.progressDialog.findViewById(2131362448)).setText(this.text);
        ((ProgressBar) home2Game.progressDialog.findViewById(2131363344)).setProgress(this.progress * 100 / 1000);
        ((ProgressBar) home2Game.progressDialog.findViewById(2131363340)).setProgress((int) (this.fraction * 50.0f));
    }
}
