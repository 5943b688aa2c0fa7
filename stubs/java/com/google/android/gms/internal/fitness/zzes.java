// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.Binder;
import android.os.IBinder;

/** A status callback implemented in this process: its own binder. */
public class zzes extends Binder implements zzcp {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
