package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.fitness.zzev;
import com.google.android.gms.internal.fitness.zzew;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fitnessdata.CallbackCreator;

/**
 * Holds one callback binder; unlike the optional callbacks in the other requests, it is written
 * without a null check.
 */
public final class FitnessCallbackHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FitnessCallbackHolder> CREATOR = new CallbackCreator(18);
    public final zzew callback;

    public FitnessCallbackHolder(zzew callback) {
        this.callback = callback;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // callback is read with no null check, so both constructors must leave it set before this
        // object is written.
        SafeParcelWriter.writeIBinder(parcel, 1, this.callback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public FitnessCallbackHolder(IBinder iBinder) {
        this.callback = zzev.zzc(iBinder);
    }
}
