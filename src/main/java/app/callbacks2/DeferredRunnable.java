/*
 * When run, asks the handler's host for a runner and submits a new DispatchTask that targets this
 * object. The host must be a MeasurementContext or the cast throws. startTime and delay are only
 * stored here.
 */
package app.callbacks2;

import app.callbacks.DispatchTask;
import app.network.MultiHandler;

public final class DeferredRunnable implements Runnable {
    public final long delay;
    public final MultiHandler source;
    public final long startTime;

    public DeferredRunnable(MultiHandler source, long startTime, long delay) {
        this.source = source;
        this.startTime = startTime;
        this.delay = delay;
    }

    @Override
    public final void run() {
        MeasurementRunner runner = ((MeasurementContext) source.host).zzl();
        DispatchTask task = new DispatchTask(24);
        task.target = this;
        runner.submit(task);
    }
}
