/*
 * Describes a sensor registration for parceling. It holds the source and DataType, a
 * SensorListener and a PendingIntent, millisecond timing values, an accuracy mode, a batch timeout
 * and an optional zzcp callback. The only constructor takes the listener and callback as binders
 * and converts the non-null ones. extraList is always the empty list and is never written. equals
 * and hashCode cover source, dataType, listener, the three interval values and accuracyMode, and
 * leave out pendingIntent, batchTimeoutMillis and callback.
 */
package app.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.common.internal.O_2;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.zzco;
import com.google.android.gms.internal.fitness.zzcp;

import textutil.LongValueAppender;
import safeparcel.AbstractSafeParcelable;
import fitnessdata.SensorListener;
import fitnessdata.SensorListenerStub;
import fitnessdata.TimeSpan;
import datacreators.DataCreator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SensorRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorRegistrationRequest> CREATOR = new DataCreator(18);
    public final int accuracyMode;
    public final long batchTimeoutMillis;
    public final zzcp callback;
    public final DataType dataType;
    public final List extraList;
    public final long fastestIntervalMillis;
    public final long intervalMillis;
    public final SensorListener listener;
    public final long maxLatencyMillis;
    public final PendingIntent pendingIntent;
    public final TimeSpan source;

    /**
     * Argument order differs from field order: maxLatencyMillis comes before pendingIntent and
     * fastestIntervalMillis after it, so callers must match arguments by position with care.
     */
    public SensorRegistrationRequest(TimeSpan timeSpan, DataType dataType, IBinder iBinder, long intervalMillis, long maxLatencyMillis, PendingIntent pendingIntent, long fastestIntervalMillis, int accuracyMode, long batchTimeoutMillis, IBinder callbackBinder) {
        SensorListener sensorListener;
        zzcp callback;
        this.source = timeSpan;
        this.dataType = dataType;
        if (iBinder == null) {
            sensorListener = null;
        } else {
            sensorListener = SensorListenerStub.asInterface(iBinder);
        }
        this.listener = sensorListener;
        this.intervalMillis = intervalMillis;
        this.fastestIntervalMillis = fastestIntervalMillis;
        this.maxLatencyMillis = maxLatencyMillis;
        this.pendingIntent = pendingIntent;
        this.accuracyMode = accuracyMode;
        // Set to the shared immutable empty list from Collections rather than taken from any
        // argument.
        this.extraList = Collections.emptyList();
        this.batchTimeoutMillis = batchTimeoutMillis;
        if (callbackBinder == null) {
            callback = null;
        } else {
            callback = zzco.zzb(callbackBinder);
        }
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SensorRegistrationRequest)) {
            return false;
        }
        SensorRegistrationRequest sensorRegistrationRequest = (SensorRegistrationRequest) obj;
        // Long and int fields are compared with ==, and object fields through O_2.m. For example,
        // two requests that differ only in batchTimeoutMillis, 0 versus 5000, are equal.
        return O_2.m(this.source, sensorRegistrationRequest.source) && O_2.m(this.dataType, sensorRegistrationRequest.dataType) && O_2.m(this.listener, sensorRegistrationRequest.listener) && this.intervalMillis == sensorRegistrationRequest.intervalMillis && this.fastestIntervalMillis == sensorRegistrationRequest.fastestIntervalMillis && this.maxLatencyMillis == sensorRegistrationRequest.maxLatencyMillis && this.accuracyMode == sensorRegistrationRequest.accuracyMode;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.source, this.dataType, this.listener, Long.valueOf(this.intervalMillis), Long.valueOf(this.fastestIntervalMillis), Long.valueOf(this.maxLatencyMillis), Integer.valueOf(this.accuracyMode)});
    }

    @Override
    public final String toString() {
        // The builder ends with the latency label and is handed to LongValueAppender.append
        // together with maxLatencyMillis and the closing brace; accuracyMode, batchTimeoutMillis
        // and pendingIntent are not part of the text.
        return LongValueAppender.append(new StringBuilder("SensorRegistrationRequest{type ").append(this.dataType).append(" source ").append(this.source).append(" interval ").append(this.intervalMillis).append(" fastest ").append(this.fastestIntervalMillis).append(" latency "), this.maxLatencyMillis, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        f_2.w(parcel, 1, this.source, i, false);
        f_2.w(parcel, 2, this.dataType, i, false);
        SensorListener sensorListener = this.listener;
        f_2.q(parcel, 3, sensorListener == null ? null : sensorListener.asBinder());
        // Each primitive is preceded by an f_2.E call whose third argument equals the width of the
        // write that follows: 8 bytes for writeLong and 4 for writeInt.
        f_2.E(parcel, 6, 8);
        parcel.writeLong(this.intervalMillis);
        f_2.E(parcel, 7, 8);
        parcel.writeLong(this.maxLatencyMillis);
        // Ids do not follow field order and skip 4, 5 and 11, so a reader must match these exact
        // ids; for example, fastestIntervalMillis sits under 9, after the PendingIntent under 8.
        f_2.w(parcel, 8, this.pendingIntent, i, false);
        f_2.E(parcel, 9, 8);
        parcel.writeLong(this.fastestIntervalMillis);
        f_2.E(parcel, 10, 4);
        parcel.writeInt(this.accuracyMode);
        f_2.E(parcel, 12, 8);
        parcel.writeLong(this.batchTimeoutMillis);
        zzcp callback = this.callback;
        f_2.q(parcel, 13, callback != null ? callback.asBinder() : null);
        f_2.D(beginObjectHeader, parcel);
    }
}
