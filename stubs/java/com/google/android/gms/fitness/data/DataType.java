// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A kind of fitness data. This stand-in carries no fields across a parcel. */
public final class DataType extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataType> CREATOR = new Parcelable.Creator<DataType>() {
        @Override
        public DataType createFromParcel(Parcel source) {
            return new DataType();
        }

        @Override
        public DataType[] newArray(int size) {
            return new DataType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
