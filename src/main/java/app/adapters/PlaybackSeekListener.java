/*
 * Seeks the shared static AudioPlayer.player to the bar's progress when the user drags it, then
 * posts AudioPlayer.progressTicker to AudioPlayer.handler delayed by 100. Progress changes made in
 * code are ignored.
 */
package app.adapters;

import android.widget.SeekBar;

import app.ui.AudioPlayer;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(
            SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AudioPlayer.player.seekTo(progress);

            AudioPlayer.handler.postDelayed(AudioPlayer.progressTicker, 100);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
