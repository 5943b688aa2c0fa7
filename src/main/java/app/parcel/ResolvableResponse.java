package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.creators.ResponseCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolvableResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolvableResponse> CREATOR = new ResponseCreator(23);
    public final int versionCode;
    public final int errorCode;
    public final int flags;
    public final Bundle extras;
    public final byte[] payload;
    public final PendingIntent resolution;

    /**
     * resolution comes third in the arguments, although it is stored as the last field.
     */
    public ResolvableResponse(int versionCode, int errorCode, PendingIntent resolution, int flags, Bundle extras, byte[] payload) {
        this.versionCode = versionCode;
        this.errorCode = errorCode;
        this.flags = flags;
        this.extras = extras;
        this.payload = payload;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from C is handed back to D after the last field, so D must stay the final
        // call.
        int cb = SafeParcelWriter.beginObjectHeader(dest);
        // The last argument matches the bytes written next, 4 for each writeInt.
        dest.writeInt(1 | 4 << 16);
        dest.writeInt(errorCode);
        // Here the flags parameter is passed with resolution. Field 3 below writes the field
        // through this.flags.
        SafeParcelWriter.writeParcelable(dest, 2, resolution, flags, false);
        dest.writeInt(3 | 4 << 16);
        dest.writeInt(this.flags);
        SafeParcelWriter.writeBundle(dest, 4, extras, false);
        SafeParcelWriter.writeByteArray(dest, 5, payload, false);
        // versionCode is written under field 1000, apart from the content fields 1 to 5.
        dest.writeInt(1000 | 4 << 16);
        dest.writeInt(versionCode);
        SafeParcelWriter.finishObjectHeader(dest, cb);
    }
}
