// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;

import com.google.android.gms.fitness.data.Field;

import java.util.List;

/** A request to create a named data type with the given fields. */
public final class DataTypeCreateRequest {
    public final String name;
    public final List<Field> fields;
    public final IBinder callback;

    public DataTypeCreateRequest(String name, List<Field> fields, IBinder callback) {
        this.name = name;
        this.fields = fields;
        this.callback = callback;
    }
}
