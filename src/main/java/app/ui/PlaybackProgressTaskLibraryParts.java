package app.ui;

import android.os.Trace;

import app.executor.ExecutorRegistry;
import app.trace.EmojiCompatFlags;
import com.google.android.gms.internal.measurement.zzhh;
import l0.j_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Library internals that R8 had merged into PlaybackProgressTask, moved here unchanged so that the
 * audio progress tick (mode 0) compiles: a scheduled-executor registry purge, a Google Analytics
 * measurement call and EmojiCompat's initializer (emoji2). No served library has them and nothing
 * builds a PlaybackProgressTask of those modes, so this file stays out of the build (GUIDE rule 5).
 */
public final class PlaybackProgressTaskLibraryParts {
    public final int mode;

    public PlaybackProgressTaskLibraryParts(int mode)
    {
        this.mode = mode;
    }

    public final void run()
    {
        switch (mode)
        {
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
}
