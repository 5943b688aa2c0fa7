package app.ui;

import android.media.MediaPlayer;
import android.os.Trace;

import app.adapters.AudioViewHolder;
import app.callbacks.DownloadItem;
import app.executor.ExecutorRegistry;
import app.trace.EmojiCompatFlags;
import com.branotec.movecoin2.ui.ChatnewFragment;
import com.google.android.gms.internal.measurement.zzhh;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import l0.j_2;

/**
 * The mode selects the job: 0 is the progress tick, 1 is a no-op, 2 purges executors and 3 calls
 * zzhh.zzc. Any other mode runs the EmojiCompat block below.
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

            case 2:

                // The keys are copied first so that executors can be removed from the map inside
                // the loop without a ConcurrentModificationException.
                List<ScheduledThreadPoolExecutor> executors = new ArrayList<>(((AbstractMap<ScheduledThreadPoolExecutor, ?>) ExecutorRegistry.executors).keySet());

                for (ScheduledThreadPoolExecutor executor: executors)
                {
                    if(executor.isShutdown())
                    {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }

                    // Removes cancelled tasks from the queue of executors that are still running.
                    executor.purge();
                }
                return;
            case 3:
                zzhh.zzc();
                return;
        }

        try{
            int flags = EmojiCompatFlags.flags;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if(j_2.k != null){
                j_2.a().c();
            }
        }finally{
            int flags = EmojiCompatFlags.flags;
            Trace.endSection();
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
