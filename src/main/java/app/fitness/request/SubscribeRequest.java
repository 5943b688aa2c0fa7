/*
 * Carries a Subscription, an enabled flag and an optional zzcp callback through a Parcel under ids
 * 1 to 3. The zzes constructor always sets enabled to false, so only the IBinder constructor can
 * produce true.
 */
package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.common.internal.H_2;
import com.google.android.gms.internal.fitness.zzco;
import com.google.android.gms.internal.fitness.zzcp;
import com.google.android.gms.internal.fitness.zzes;

import safeparcel.AbstractSafeParcelable;
import fitnessdata.Subscription;
import datacreators.DataCreator;

public final class SubscribeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SubscribeRequest> CREATOR = new DataCreator(20);
    public final zzcp callback;
    public final boolean enabled;
    public final Subscription subscription;

    public SubscribeRequest(Subscription subscription, zzes callback) {
        this.subscription = subscription;
        this.enabled = false;
        this.callback = callback;
    }

    @Override
    public final String toString() {
        // Only the subscription is reported; enabled and callback are left out.
        H_2 helper = new H_2(this);
        helper.a(this.subscription, "subscription");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        f_2.w(parcel, 1, this.subscription, i, false);
        f_2.E(parcel, 2, 4);
        // The boolean travels as an int of width 4, 1 for true and 0 for false, matching the size
        // given to f_2.E.
        parcel.writeInt(this.enabled ? 1 : 0);
        zzcp callback = this.callback;
        f_2.q(parcel, 3, callback == null ? null : callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public SubscribeRequest(Subscription subscription, boolean enabled, IBinder iBinder) {
        zzcp callback;
        this.subscription = subscription;
        this.enabled = enabled;
        if (iBinder == null) {
            callback = null;
        } else {
            // A null binder leaves callback null, and writeToParcel turns that back into a null
            // binder under id 3.
            callback = zzco.zzb(iBinder);
        }
        this.callback = callback;
    }
}
