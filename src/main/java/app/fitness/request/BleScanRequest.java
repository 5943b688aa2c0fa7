/*
 * Carries a BLE scan callback and an optional zzcp callback through a Parcel. The first
 * constructor takes live callback objects. The IBinder constructor rebuilds them from the two
 * binders. writeToParcel reduces each callback to its binder: the scan callback goes under id 1,
 * and the other callback, or null, under id 2.
 */
package app.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.fitness.zzco;
import com.google.android.gms.internal.fitness.zzcp;
import com.google.android.gms.internal.fitness.zzes;

import safeparcel.AbstractSafeParcelable;

public final class BleScanRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BleScanRequest> CREATOR = new MultiTypeCreator(20);
    public final zzcp callback;
    public final BleScanCallback scanCallback;

    public BleScanRequest(BleScanCallback bleScanCallback, zzes callback) {
        this.scanCallback = bleScanCallback;
        this.callback = callback;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        // Field 1 is written with no null check, so scanCallback must be set before parceling; the
        // IBinder constructor leaves it null when handed a null binder.
        f_2.q(parcel, 1, this.scanCallback.asBinder());
        zzcp callback = this.callback;
        f_2.q(parcel, 2, callback == null ? null : callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public BleScanRequest(IBinder iBinder, IBinder callbackBinder) {
        zzcp callback;
        BleScanCallback bleScanCallback;
        if (iBinder == null) {
            bleScanCallback = null;
        } else {
            // If the binder lives in this process and exposes the named descriptor, it is used
            // directly as the BleScanCallback; any other binder is wrapped in a
            // BleScanCallbackProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.request.IBleScanCallback");
            if (queryLocalInterface instanceof BleScanCallback) {
                bleScanCallback = (BleScanCallback) queryLocalInterface;
            } else {
                bleScanCallback = new BleScanCallbackProxy(iBinder);
            }
        }
        this.scanCallback = bleScanCallback;
        if (callbackBinder == null) {
            callback = null;
        } else {
            callback = zzco.zzb(callbackBinder);
        }
        this.callback = callback;
    }
}
