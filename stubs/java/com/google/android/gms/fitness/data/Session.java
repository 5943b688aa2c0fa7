// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A fitness session; endMillis is 0 while it runs. This stand-in carries no fields across a parcel. */
public final class Session extends AbstractSafeParcelable {
    public final long startMillis;
    public final long endMillis;
    public final String name;
    public final String identifier;
    public final String description;
    public final int activityType;
    public final Application application;
    public final Long activeTimeMillis;

    public Session(long startMillis, long endMillis, String name, String identifier, String description, int activityType, Application application, Long activeTimeMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.activityType = activityType;
        this.application = application;
        this.activeTimeMillis = activeTimeMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
