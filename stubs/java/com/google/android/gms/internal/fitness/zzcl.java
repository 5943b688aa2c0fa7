// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class zzcl {
    private zzcl() {
    }

    /** Wraps a callback binder. */
    public static zzcm zzb(IBinder binder) {
        return () -> binder;
    }
}
