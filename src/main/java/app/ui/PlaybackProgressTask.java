package app.ui;

import android.media.MediaPlayer;
import android.os.Trace;

import app.adapters.AudioViewHolder;
import app.callbacks.DownloadItem;
import com.branotec.movecoin2.ui.ChatnewFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;


/**
 * The mode selects the job: 0 is the progress tick, 1 is a no-op. The library modes (2 purges
 * executors, 3 calls zzhh.zzc, any other runs EmojiCompat's initializer) are in
 * PlaybackProgressTaskLibraryParts; here any other mode does nothing.
 */
public final class PlaybackProgressTask implements Runnable
{

    public final int mode;

    public PlaybackProgressTask(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:

                try
                {
                    MediaPlayer player = AudioPlayer.player;

                    if (player != null && player.isPlaying())
                    {
                        // The tick reposts itself every 100 ms only while the player is playing,
                        // so it stops after pause or release.
                        AudioPlayer.handler.postDelayed(AudioPlayer.progressTicker, 100L);

                        ChatnewFragment chatFragment = AudioPlayer.fragment;

                        int progressIndex = AudioPlayer.player.getCurrentPosition();

                        // Position of the message whose audio is playing, -1 if none
                        int index = -1;

                        // The first message with state 1 is the one playing.
                        for (int i = 0; i < chatFragment.messages.size(); i++)
                        {
                            if (((DownloadItem) chatFragment.messages.get(i)).state == 1)
                            {
                                index = i;
                                break;
                            }
                        }

                        if (index != -1)
                        {
                            // When no holder comes back for that position, the seek bar update is
                            // skipped.
                            AudioViewHolder holder = (AudioViewHolder) chatFragment.recyclerView.findViewHolderForAdapterPosition(index);

                            if (holder != null)
                            {
                                holder.seekBar.setProgress(progressIndex);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // Errors are only printed. If postDelayed already ran, the next tick still
                    // fires.
                    e.printStackTrace();
                }

                return;

            case 1:
                return;

        }

    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
