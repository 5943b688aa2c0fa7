/*
 * Wraps a session LocationRecord and an optional zzcp callback for a Parcel, written as ids 1 and
 * 2. The zzes constructor checks the record before storing it: its start must not be later than
 * the current clock, and its endMillis must be 0. The IBinder constructor makes no such checks and
 * only rebuilds the callback. equals, hashCode and toString use the session alone.
 */
package app.fitness.request;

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
import fitnessdata.LocationRecord;
import datacreators.DataCreator;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class SessionStartRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionStartRequest> CREATOR = new DataCreator(19);
    public final zzcp callback;
    public final LocationRecord session;

    public SessionStartRequest(LocationRecord locationRecord, IBinder iBinder) {
        zzcp callback;
        this.session = locationRecord;
        if (iBinder == null) {
            callback = null;
        } else {
            callback = zzco.zzb(iBinder);
        }
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionStartRequest) || !O_2.m(this.session, ((SessionStartRequest) obj).session)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.session});
    }

    @Override
    public final String toString() {
        H_2 helper = new H_2(this);
        helper.a(this.session, "session");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        f_2.w(parcel, 1, this.session, i, false);
        zzcp callback = this.callback;
        f_2.q(parcel, 2, callback == null ? null : callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public SessionStartRequest(LocationRecord locationRecord, zzes callback) {
        // Converting milliseconds to milliseconds returns startMillis unchanged, so the comparison
        // is made directly against System.currentTimeMillis().
        long convert = TimeUnit.MILLISECONDS.convert(locationRecord.startMillis, TimeUnit.MILLISECONDS);
        long currentTimeMillis = System.currentTimeMillis();
        boolean notInFuture = false;
        boolean notEnded = true;
        // A start equal to the current time counts as not in the future. With now at 10000, a
        // start of 10000 passes, while 10001 leaves notInFuture false, and that false goes to
        // O_2.a with the message.
        if (convert <= currentTimeMillis) {
            notInFuture = true;
        }
        O_2.a("Cannot start a session in the future", notInFuture);
        // Any nonzero endMillis, such as 10500, marks the session as ended; only exactly 0 keeps
        // notEnded true.
        if (locationRecord.endMillis != 0) {
            notEnded = false;
        }
        O_2.a("Cannot start a session which has already ended", notEnded);
        this.session = locationRecord;
        this.callback = callback;
    }
}
