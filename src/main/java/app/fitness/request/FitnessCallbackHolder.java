/*
 * Wraps a single zzew callback so it can cross a Parcel as its binder under id 1, and rebuilds it
 * from that binder with zzev.zzc.
 */
package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.fitness.zzev;
import com.google.android.gms.internal.fitness.zzew;

import safeparcel.AbstractSafeParcelable;
import fitnessdata.CallbackCreator;

public final class FitnessCallbackHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FitnessCallbackHolder> CREATOR = new CallbackCreator(18);
    public final zzew callback;

    public FitnessCallbackHolder(zzew callback) {
        this.callback = callback;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        // Neither this write nor the IBinder constructor has a null branch, so callback is
        // expected to be present in both directions.
        f_2.q(parcel, 1, this.callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public FitnessCallbackHolder(IBinder iBinder) {
        this.callback = zzev.zzc(iBinder);
    }
}
