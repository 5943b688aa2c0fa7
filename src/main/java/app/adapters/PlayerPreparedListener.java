/*
 * Starts the MediaPlayer once asynchronous preparation finishes. Every mode value, including
 * values other than 0 and 1, leads to the same start call.
 */
package app.adapters;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;

    public PlayerPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        switch(this.mode) {
            case 0:
                mediaPlayer.start();
                break;
            case 1:
                mediaPlayer.start();
                break;
            default:
                mediaPlayer.start();
                break;
        }

    }
}
