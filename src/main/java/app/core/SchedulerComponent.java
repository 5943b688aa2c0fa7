/*
 * Gathers the executor, backend registry, work scheduler, uploader and event store passed to its
 * constructor into final fields, and exposes them through the SchedulerBinding type.
 */
package app.core;

import app.backends.BackendRegistry;
import app.persistence.EventStore;
import app.scheduling.WorkScheduler;
import app.transport.core.EventTransport;
import app.upload.Uploader;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SchedulerComponent implements SchedulerBinding {
    /**
     * Named after EventTransport, so records logged here appear under that class's logger name.
     */
    public static final Logger logger = Logger.getLogger(EventTransport.class.getName());
    public final BackendRegistry client;
    public final Uploader uploader;
    public final WorkScheduler clock;
    public final EventStore store;
    public final Executor executor;

    /**
     * Stores each argument as given, and the fields are never reassigned afterward.
     */
    public SchedulerComponent(
            Executor executor,
            BackendRegistry client,
            WorkScheduler clock,
            Uploader uploader,
            EventStore store) {
        this.executor = executor;
        this.client = client;
        this.clock = clock;
        this.uploader = uploader;
        this.store = store;
    }
}
