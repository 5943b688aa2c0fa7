// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

/** A fitness status callback binder interface. */
public interface zzcp extends IInterface {
}
