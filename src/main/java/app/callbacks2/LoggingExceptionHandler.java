/*
 * Uncaught-exception handler that logs each Throwable with the stored tag through the owner's
 * error log. Because the method is synchronized, concurrent failing threads log one at a time.
 */
package app.callbacks2;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final MeasurementRunner owner;
    public final String tag;

    public LoggingExceptionHandler(MeasurementRunner owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread t, Throwable e) {
        owner.zzj().errorLog.log(tag, e);
    }
}
