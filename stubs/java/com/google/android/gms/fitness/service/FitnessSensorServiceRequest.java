// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.service;

import android.os.IBinder;

import com.google.android.gms.fitness.data.DataSource;

/** A request to a sensor service to send data of one source to a listener binder. */
public final class FitnessSensorServiceRequest {
    public final DataSource dataSource;
    public final IBinder listener;
    public final long firstInterval;
    public final long secondInterval;

    public FitnessSensorServiceRequest(DataSource dataSource, IBinder listener, long firstInterval, long secondInterval) {
        this.dataSource = dataSource;
        this.listener = listener;
        this.firstInterval = firstInterval;
        this.secondInterval = secondInterval;
    }
}
