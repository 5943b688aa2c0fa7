/*
 * Pairs a DataType with an optional zzcg listener for parceling. The IBinder constructor turns a
 * non-null binder into a listener through zzcf.zzb, while the other constructor stores a ready
 * listener.
 */
package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.zzcf;
import com.google.android.gms.internal.fitness.zzcg;

import safeparcel.AbstractSafeParcelable;
import app.fitness.request.MultiTypeCreator;

public final class DataTypeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataTypeRequest> CREATOR = new MultiTypeCreator(18);
    public final DataType dataType;
    public final zzcg listener;

    public DataTypeRequest(DataType dataType, IBinder iBinder) {
        zzcg listener;
        this.dataType = dataType;
        if (iBinder == null) {
            listener = null;
        } else {
            listener = zzcf.zzb(iBinder);
        }
        this.listener = listener;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        // The DataType goes under id 1, and the listener's binder, or null when there is no
        // listener, under id 2, in the same order as the IBinder constructor's arguments.
        f_2.w(parcel, 1, this.dataType, i, false);
        zzcg listener = this.listener;
        f_2.q(parcel, 2, listener == null ? null : listener.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public DataTypeRequest(DataType dataType, zzcg listener) {
        this.dataType = dataType;
        this.listener = listener;
    }
}
