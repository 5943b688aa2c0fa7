// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class zzco {
    private zzco() {
    }

    /** Wraps a status callback binder. */
    public static zzcp zzb(IBinder binder) {
        return () -> binder;
    }
}
