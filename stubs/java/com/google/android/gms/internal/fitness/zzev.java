// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class zzev {
    private zzev() {
    }

    /** Wraps a callback binder. */
    public static zzew zzc(IBinder binder) {
        return () -> binder;
    }
}
