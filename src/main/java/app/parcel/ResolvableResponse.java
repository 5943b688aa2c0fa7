/*
 * Carries an error reply across a Parcel: the constructor stores six values, writeToParcel emits
 * them under numbered fields, and CREATOR supplies the reading side.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ParcelableBase;
import app.creators.ResponseCreator;

import com.bumptech.glide.f_2;

public final class ResolvableResponse extends ParcelableBase {
    public static final Parcelable.Creator<ResolvableResponse> CREATOR = new ResponseCreator(23);
    public final int versionCode;
    public final int errorCode;
    public final int flags;
    public final Bundle extras;
    public final byte[] payload;
    public final PendingIntent resolution;

    /**
     * resolution is the third parameter even though it is the last field, so callers must follow
     * this signature rather than the field order.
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
        int cb = f_2.C(20293, dest);
        f_2.E(dest, 1, 4);
        dest.writeInt(errorCode);
        f_2.w(dest, 2, resolution, flags, false);
        f_2.E(dest, 3, 4);
        // this.flags is needed because the parameter named flags shadows the field. The parameter
        // is the Parcel write flag, which is passed on with resolution at field 2.
        dest.writeInt(this.flags);
        f_2.k(dest, 4, extras, false);
        f_2.l(dest, 5, payload, false);
        f_2.E(dest, 1000, 4);
        dest.writeInt(versionCode);
        f_2.D(cb, dest);
    }
}
