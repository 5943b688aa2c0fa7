// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class zzcf {
    private zzcf() {
    }

    /** Wraps a data type callback binder. */
    public static zzcg zzb(IBinder binder) {
        return () -> binder;
    }
}
