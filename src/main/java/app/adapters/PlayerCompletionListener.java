/*
 * When the shared MediaPlayer finishes a track, puts the play button of the row that started it
 * back to the idle icon and tag "0", so the next tap on that row plays again.
 */
package app.adapters;

import android.media.MediaPlayer;
import com.branotec.movecoin2.R;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayButtonListener listener;

    public PlayerCompletionListener(PlayButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        listener.holder.playButton.setImageResource(R.drawable.viewing);
        listener.holder.playButton.setTag("0");
    }
}
