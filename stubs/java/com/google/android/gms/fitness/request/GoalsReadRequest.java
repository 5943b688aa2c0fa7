// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;

import java.util.List;

/** A request to read goals: a callback binder and three lists of filters. */
public final class GoalsReadRequest {
    public final IBinder callback;
    public final List<?> firstList;
    public final List<?> secondList;
    public final List<?> thirdList;

    public GoalsReadRequest(IBinder callback, List<?> firstList, List<?> secondList, List<?> thirdList) {
        this.callback = callback;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }
}
