package app.callbacks;

import app.tracking2.MultiTypeHandler;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;
import com.google.android.material.datepicker.j_2;

import com.google.android.gms.common.api.internal.G_2;

import H.b_2;
import J4.g_2;
import l0.h_2;
import n6.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Library internals that R8 had merged into DispatchRunnable, moved here (only the constructor
 * renamed) so that its
 * database modes 0 and 1 (the modes the app builds) and the public-API modes compile: the emoji2
 * EmojiCompat listener dispatcher (mode 8 and its constructor) and posted calls on GMS / library
 * classes that no served library has under these names (modes 2, 3, 5 and the delayed default),
 * and the inlined bodies of RecyclerView.smoothScrollToPosition (modes 4 and 6, on private fields)
 * and SystemForegroundService.cancelNotification (mode 7), which DispatchRunnable now calls.
 * No job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
public final class DispatchRunnableLibraryParts implements Runnable {
    public final int mode;
    public final Object target;
    public final int argument;

    public DispatchRunnableLibraryParts(List mode, int target, Throwable item) {
        this.mode = 8;
        Preconditions.checkNotNull(mode, "initCallbacks cannot be null");
        this.target = new ArrayList(mode);
        this.argument = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                ((g_2)target).i(argument);
                return;
            case 3:
                MultiTypeHandler handler = (MultiTypeHandler)target;
                b_2 callback = (b_2)handler.target;
                if (callback != null) {
                    callback.j(argument);
                }

                return;
            case 4:
                RecyclerView recyclerView = (RecyclerView)target;
                if (!recyclerView.I) {
                    g0_2 manager = recyclerView.z;
                    if (manager != null) {
                        manager.D0(recyclerView, argument);
                    }
                    return;
                }
                return;
            case 5:
                ((G_2)target).g(argument);
                return;
            case 6:
                j_2 calendar = (j_2)target;
                RecyclerView calendarList = calendar.u;
                if (!calendarList.I) {
                    g0_2 calendarManager = calendarList.z;
                    if (calendarManager != null) {
                        calendarManager.D0(calendarList, argument);
                    }
                    return;
                }
                return;
            case 7:
                ((SystemForegroundService)target).e.cancel(argument);
                return;
            case 8:
                ArrayList callbacks = (ArrayList)target;
                int size = callbacks.size();
                int mutatedArgument = argument;
                int i;
                if (mutatedArgument != 1) {
                    for(i = 0; i < size; ++i) {
                        ((h_2)callbacks.get(i)).a();
                    }

                    return;
                }

                for(i = 0; i < size; ++i) {
                    ((h_2)callbacks.get(i)).b();
                }
                return;
            default:
                // Waits a random 500-1000 ms before notifying the target
                try {
                    Thread.sleep((long)(Math.random() * 500.0 + 500.0));
                } catch (InterruptedException exception) {
                }

                ((c_2)target).o(argument);
        }
    }
}
