package app.callbacks;

import android.os.Binder;
import android.os.Process;

import app.cache.DiskCache;
import app.callbacks2.AnalyticsCore;
import app.callbacks2.ConnectionCallback;
import app.callbacks2.ConnectionHolder;
import app.callbacks2.ServiceComponent;
import app.callbacks2.ServiceHost;
import app.task.BackgroundTask;

import com.google.android.gms.internal.measurement.zzr;

import java.util.concurrent.Callable;

/**
 * Library internals removed from TaskDispatcher when it was pointed at the public API (the app's
 * own kinds 0, 2 and 5 stay there): the kinds R8 had merged in from libraries, a disk LRU cache's
 * cleanup task, a Google Analytics measurement service factory and client-side check, and a
 * background task's worker body (thread priority, failure flag, result posting), with their
 * constructors. No served library has these internals and no job reaches them, so they are kept
 * here unchanged, out of the build (GUIDE rule 5).
 */
public final class TaskDispatcherLibraryParts implements Callable {
    public final int kind;

    public Object target;

    /**
     * Kind 3 reads target, so target must be assigned before call() runs.
     */
    public TaskDispatcherLibraryParts() { this.kind = 3; }
    /**
     * Always selects kind 4; connectionCallback and label are not stored.
     */
    public TaskDispatcherLibraryParts(ConnectionHolder holder, ConnectionCallback connectionCallback, String label) { this.kind = 4; this.target = holder; }

    @Override
    public final Object call() {
        switch (kind) {
            case 1:
                DiskCache cache = (DiskCache)target;
                // The cache is its own lock, so trim and rebuild cannot interleave with other code
                // synchronized on it. Nothing happens while writer is null.
                synchronized(cache) {
                    if (((DiskCache)target).writer != null) {
                        ((DiskCache)target).trim();
                        if (((DiskCache)target).needsRebuild()) {
                            ((DiskCache)target).rebuild();
                            ((DiskCache)target).pendingOps = 0;
                        }
                    }

                    return null;
                }
            case 3:
                return new zzr(((ServiceHost)target).config);
            // Kind 4 runs its checks and then always throws IllegalStateException; it never
            // returns a value.
            case 4:
                ConnectionHolder holder = (ConnectionHolder)target;
                holder.core.prepare();
                ServiceComponent component = holder.core.component;
                AnalyticsCore.checkCreated(component);
                component.checkInitialized();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                BackgroundTask task = (BackgroundTask)target;
                task.cancelled.set(true);

                try {
                    // 10 is Process.THREAD_PRIORITY_BACKGROUND.
                    Process.setThreadPriority(10);
                    task.onBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // On failure, failed is set and the original throwable is rethrown, with
                    // postResult(null) still run by finally. Each path posts once.
                    try {
                        task.failed.set(true);
                        throw e;
                    } finally {
                        task.postResult(null);
                    }
                }
                task.postResult(null);

                return null;
        }
    }
}
