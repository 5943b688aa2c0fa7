package app.callbacks2;

import app.core.CallbackHub;

/**
 * Runnable keyed by kind. Kind 8 (started by LocationUpdatesService with its preferences editor)
 * sums today's livetrack distances and times per activity type into the service's totals
 * (ResultHandler.loadTrackStatistics) and stores the walked, run and biked distance as
 * "dist_filtered" (CallbackHub.storeFilteredDistance). target and service are the same service:
 * the two readers name it differently.
 */
public final class LocationSaver implements Runnable {
    public final int kind;
    public final Object target;
    public final Object service;
    public final Object editor;

    public LocationSaver(int kind, Object service, Object editor) {
        this.kind = kind;
        this.target = service;
        this.service = service;
        this.editor = editor;
    }

    @Override
    public final void run() {
        new ResultHandler(this, this.kind).loadTrackStatistics();
        new CallbackHub(this, this.kind).storeFilteredDistance();
    }
}
