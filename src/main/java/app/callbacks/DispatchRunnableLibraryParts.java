package app.callbacks;

import app.tracking2.MultiTypeHandler;
import androidx.core.util.Preconditions;

import com.google.android.gms.common.api.internal.G_2;

import H.b_2;
import J4.g_2;
import l0.h_2;
import n6.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Library internals that R8 had merged into DispatchRunnable, moved here unchanged so that its
 * database modes 0 and 1 (the modes the app builds) and the public-API modes compile: the emoji2
 * EmojiCompat listener dispatcher (mode 8 and its constructor) and posted calls on GMS / library
 * classes that no served library has under these names (modes 2, 3, 5 and the delayed default).
 * No job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
public final class DispatchRunnableLibraryParts implements Runnable {
    public final int mode;
    public final Object target;
    public final int argument;

    public DispatchRunnable(List mode, int target, Throwable item) {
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
            case 5:
                ((G_2)target).g(argument);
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
