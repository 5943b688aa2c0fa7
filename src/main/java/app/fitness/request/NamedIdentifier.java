package app.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.H_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.fitness.zzcl;
import com.google.android.gms.internal.fitness.zzcm;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import requestcreators.RequestCreator;

import java.util.Arrays;

/**
 * Equality and hash use name and identifier, so requests with the same strings but different
 * callbacks are equal.
 */
public final class NamedIdentifier extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedIdentifier> CREATOR = new RequestCreator(19);
    public final zzcm callback;
    public final String identifier;
    public final String name;

    /**
     * Leaves name null; it is still written as field 1 and still takes part in equals.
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
        if (!Preconditions.m(this.name, namedIdentifier.name) || !Preconditions.m(this.identifier, namedIdentifier.identifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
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
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeString(parcel, 2, this.identifier, false);
        // The callback is optional and goes out as a null binder when absent.
        zzcm callback = this.callback;
        SafeParcelWriter.writeIBinder(parcel, 3, callback == null ? null : callback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public NamedIdentifier(String name, String identifier, IBinder iBinder) {
        this.name = name;
        this.identifier = identifier;
        // A null binder gives a null callback rather than a wrapped one.
        this.callback = iBinder == null ? null : zzcl.zzb(iBinder);
    }
}
