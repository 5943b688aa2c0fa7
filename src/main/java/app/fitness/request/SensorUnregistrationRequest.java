/*
 * Carries a SensorListener, a PendingIntent and an optional zzcp callback through a Parcel as ids
 * 1 to 3. The IBinder constructor converts non-null binders with SensorListenerStub.asInterface
 * and zzco.zzb and leaves null binders as null fields. The other constructor stores live objects
 * as given.
 */
package app.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.fitness.zzco;
import com.google.android.gms.internal.fitness.zzcp;
import com.google.android.gms.internal.fitness.zzes;

import safeparcel.AbstractSafeParcelable;
import fitnessdata.SensorListener;
import fitnessdata.SensorListenerStub;
import requestcreators.RequestCreator;

public final class SensorUnregistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorUnregistrationRequest> CREATOR = new RequestCreator(18);
    public final zzcp callback;
    public final SensorListener listener;
    public final PendingIntent pendingIntent;

    public SensorUnregistrationRequest(IBinder iBinder, PendingIntent pendingIntent, IBinder callbackBinder) {
        zzcp callback;
        SensorListener sensorListener;
        if (iBinder == null) {
            sensorListener = null;
        } else {
            sensorListener = SensorListenerStub.asInterface(iBinder);
        }
        this.listener = sensorListener;
        this.pendingIntent = pendingIntent;
        if (callbackBinder == null) {
            callback = null;
        } else {
            callback = zzco.zzb(callbackBinder);
        }
        this.callback = callback;
    }

    @Override
    public final String toString() {
        // Only the listener appears in the text; with a null listener, %s gives
        // SensorUnregistrationRequest{null}.
        return String.format("SensorUnregistrationRequest{%s}", this.listener);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        SensorListener sensorListener = this.listener;
        // Starts as null and is replaced only when a callback exists, so otherwise field 3 carries
        // a null binder.
        IBinder callbackBinder = null;
        f_2.q(parcel, 1, sensorListener == null ? null : sensorListener.asBinder());
        f_2.w(parcel, 2, this.pendingIntent, i, false);
        zzcp callback = this.callback;
        if (callback != null) {
            callbackBinder = callback.asBinder();
        }
        f_2.q(parcel, 3, callbackBinder);
        f_2.D(beginObjectHeader, parcel);
    }

    /**
     * The zzes callback is stored in a zzcp field, so zzes must be a zzcp subtype; none of the
     * arguments is checked for null.
     */
    public SensorUnregistrationRequest(SensorListener sensorListener, PendingIntent pendingIntent, zzes callback) {
        this.listener = sensorListener;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
    }
}
