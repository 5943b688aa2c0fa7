/*
 * Holds a PendingIntent and an optional zzcp callback that travel through a Parcel as ids 1 and 2,
 * with MultiTypeCreator as the creator. Only the PendingIntent takes part in equals, hashCode and
 * toString. The IBinder constructor converts a non-null binder with zzco.zzb, while the zzes
 * constructor stores the callback object as given.
 */
package app.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.common.internal.H_2;
import com.google.android.gms.common.internal.O_2;
import com.google.android.gms.internal.fitness.zzco;
import com.google.android.gms.internal.fitness.zzcp;
import com.google.android.gms.internal.fitness.zzes;

import safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class PendingIntentRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new MultiTypeCreator(19);
    public final zzcp callback;
    public final PendingIntent pendingIntent;

    public PendingIntentRequest(PendingIntent pendingIntent, IBinder iBinder) {
        zzcp callback;
        this.pendingIntent = pendingIntent;
        if (iBinder == null) {
            callback = null;
        } else {
            callback = zzco.zzb(iBinder);
        }
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Callbacks are ignored here: two requests that hold the same PendingIntent but different
        // callbacks are equal.
        if (!(obj instanceof PendingIntentRequest) || !O_2.m(this.pendingIntent, ((PendingIntentRequest) obj).pendingIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Wrapping the single field in an array keeps the hash in step with equals, which also
        // looks only at pendingIntent.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final String toString() {
        H_2 helper = new H_2(this);
        helper.a(this.pendingIntent, "pendingIntent");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        // The flags argument i is passed on when the PendingIntent is written, while the binder
        // field below is written without it.
        f_2.w(parcel, 1, this.pendingIntent, i, false);
        zzcp callback = this.callback;
        f_2.q(parcel, 2, callback == null ? null : callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public PendingIntentRequest(PendingIntent pendingIntent, zzes callback) {
        this.pendingIntent = pendingIntent;
        this.callback = callback;
    }
}
