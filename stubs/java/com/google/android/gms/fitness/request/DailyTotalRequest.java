// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;

import com.google.android.gms.fitness.data.DataType;

/** A request for the day's total of one data type. */
public final class DailyTotalRequest {
    public final IBinder callback;
    public final DataType dataType;
    public final boolean flag;

    public DailyTotalRequest(IBinder callback, DataType dataType, boolean flag) {
        this.callback = callback;
        this.dataType = dataType;
        this.flag = flag;
    }
}
