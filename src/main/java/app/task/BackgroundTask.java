package app.task;

import app.callbacks.TaskDispatcher;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.p_2;

import app.util.MainThreadAction;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.host.TaskHost;

/**
 * Runs the host's work and posts the computed result to the main thread.
 */
public final class BackgroundTask implements Runnable {

    public static Handler mainHandler;

    public final TaskHost host;

    public final ResultFuture future;

    public volatile int state;

    public final AtomicBoolean started;

    public final AtomicBoolean cancelled;

    /**
     * Construction leaves state at 1 and both flags false; the future wraps a dispatcher that
     * refers back to this task.
     */
    public BackgroundTask(TaskHost host) {
        this.host = host;
        this.state = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        TaskDispatcher dispatcher = new TaskDispatcher(this, 6);
        this.future = new ResultFuture(this, dispatcher);
    }

    /**
     * Fails if the host has any pending client, otherwise waits for the host's semaphore.
     *
     */
    public final void waitForCompletion() {
        TaskHost host = this.host;

        // Pending clients are not supported
        for (Object listener : host.pending) {
            ((p_2) listener).getClass();
            // This throws on the first element, so any non-empty pending collection fails before
            // the wait starts.
            throw new UnsupportedOperationException();
        }

        // Wait up to five seconds for a permit
        try {
            // The boolean result is ignored, so the method returns the same way after a timeout as
            // after acquiring.
            host.semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // This restores the interrupt flag that the exception cleared, so callers can still
            // see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Posts the result to the main thread.
     *
     * @param result task result
     */
    public final void postResult(Object result) {
        Handler handler;
        // The class lock means only one Handler is created even if several tasks post at the same
        // time.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(new MainThreadAction(11, this, result));
    }

    @Override
    public final void run() {
        host.doWork();
    }
}
