/*
 * When playback ends, frees the shared player and tells the stored chat fragment to reset its
 * counts; the fragment must already be set.
 */
package app.ui;

import android.media.MediaPlayer;

import com.branotec.movecoin2.ui.ChatnewFragment;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        AudioPlayer.release();

        ChatnewFragment callback = AudioPlayer.fragment;

        callback.resetCounts();

        return;
    }
}
