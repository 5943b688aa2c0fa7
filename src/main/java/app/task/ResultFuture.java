/*
 * Wraps the TaskDispatcher callable in a FutureTask. When the callable finishes, the outcome goes
 * to the owning BackgroundTask, which posts it to the main thread unless cancelled was set.
 */
package app.task;

import app.callbacks.TaskDispatcher;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Future that hands the task's result to its runner once it is done.
 */
public final class ResultFuture extends FutureTask {

    public final BackgroundTask runner;

    public ResultFuture(BackgroundTask runner, TaskDispatcher dispatcher) {
        super(dispatcher);
        this.runner = runner;
    }

    @Override
    public final void done() {
        BackgroundTask runner = this.runner;
        try {
            Object result = get();
            if (!runner.cancelled.get()) {
                runner.postResult(result);
            }
        } catch (InterruptedException e) {
            // don't do anything here
        } catch (ExecutionException e) {
            // A failure inside the callable is rethrown with its cause taken out of the
            // ExecutionException; an interrupt above is simply dropped.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // Cancellation is still reported, with null as the result, unless cancelled was set.
            if (!runner.cancelled.get()) {
                runner.postResult(null);
            }
        } catch (Throwable t) {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }
}
