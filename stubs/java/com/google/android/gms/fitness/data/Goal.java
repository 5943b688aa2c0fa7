// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A fitness goal. This stand-in carries no fields across a parcel. */
public final class Goal extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel source) {
            return new Goal();
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** A goal of reaching a value of one named metric. */
    public static final class MetricObjective {
        public final String name;
        public final double low;
        public final double high;

        public MetricObjective(String name, double low, double high) {
            this.name = name;
            this.low = low;
            this.high = high;
        }
    }
}
