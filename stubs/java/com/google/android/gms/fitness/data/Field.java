// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A field of a fitness data type. This stand-in carries no fields across a parcel. Inside the class
 * the simple name Field is SafeParcelable.Field, so this class is named in full.
 */
public final class Field extends AbstractSafeParcelable {
    public static final Parcelable.Creator<com.google.android.gms.fitness.data.Field> CREATOR = new Parcelable.Creator<com.google.android.gms.fitness.data.Field>() {
        @Override
        public com.google.android.gms.fitness.data.Field createFromParcel(Parcel source) {
            return new com.google.android.gms.fitness.data.Field();
        }

        @Override
        public com.google.android.gms.fitness.data.Field[] newArray(int size) {
            return new com.google.android.gms.fitness.data.Field[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
