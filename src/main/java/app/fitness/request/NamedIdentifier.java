/*
 * A parcelable value made of an optional name, an identifier and an optional zzcm callback.
 * Identity rests on name and identifier alone: equals, hashCode and toString all skip the
 * callback. As a result, two instances that differ only in their callback compare equal and hash
 * alike.
 */
package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.f_2;
import com.google.android.gms.common.internal.H_2;
import com.google.android.gms.common.internal.O_2;
import com.google.android.gms.internal.fitness.zzcl;
import com.google.android.gms.internal.fitness.zzcm;

import safeparcel.AbstractSafeParcelable;
import requestcreators.RequestCreator;

import java.util.Arrays;

public final class NamedIdentifier extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedIdentifier> CREATOR = new RequestCreator(19);
    public final zzcm callback;
    public final String identifier;
    public final String name;

    /**
     * Sending-side constructor: name is always null here, so such an instance equals another only
     * when that one also has a null name.
     */
    public NamedIdentifier(String identifier, zzcm callback) {
        this.name = null;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedIdentifier)) {
            return false;
        }
        NamedIdentifier namedIdentifier = (NamedIdentifier) obj;
        if (!O_2.m(this.name, namedIdentifier.name) || !O_2.m(this.identifier, namedIdentifier.identifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal instances get equal hashes; Arrays.hashCode
        // hashes a null element as 0.
        return Arrays.hashCode(new Object[]{this.name, this.identifier});
    }

    @Override
    public final String toString() {
        H_2 helper = new H_2(this);
        helper.a(this.name, "name");
        helper.a(this.identifier, "identifier");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = f_2.C(20293, parcel);
        f_2.x(parcel, 1, this.name, false);
        f_2.x(parcel, 2, this.identifier, false);
        zzcm callback = this.callback;
        // Ids 1 to 3 follow the order of the IBinder constructor's arguments, and that constructor
        // rebuilds the callback only when the binder is non-null.
        f_2.q(parcel, 3, callback == null ? null : callback.asBinder());
        f_2.D(beginObjectHeader, parcel);
    }

    public NamedIdentifier(String name, String identifier, IBinder iBinder) {
        this.name = name;
        this.identifier = identifier;
        this.callback = iBinder == null ? null : zzcl.zzb(iBinder);
    }
}
