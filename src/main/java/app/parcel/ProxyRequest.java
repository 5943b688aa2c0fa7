/*
 * Holds a request description that crosses a Parcel: the constructor stores six values,
 * writeToParcel emits them under numbered fields, and CREATOR supplies the reading side.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ParcelableBase;
import app.creators.RequestCreator;

import com.bumptech.glide.f_2;

public final class ProxyRequest extends ParcelableBase {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new RequestCreator(23);
    public final int versionCode;
    public final String url;
    public final int method;
    public final long timeout;
    public final byte[] body;
    public final Bundle extras;

    public ProxyRequest(int versionCode, String url, int method, long timeout, byte[] body, Bundle extras) {
        this.versionCode = versionCode;
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        // Only url and method appear in the text; body, extras, timeout and versionCode are left
        // out.
        return "ProxyRequest[ url: " + url + ", method: " + method + " ]";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields are written as ids 1 to 5, with versionCode last under id 1000. The call
        // before each direct int or long write passes the field id and 4 or 8 to match the value's
        // byte width.
        int cb = f_2.C(20293, dest);
        f_2.x(dest, 1, url, false);
        f_2.E(dest, 2, 4);
        dest.writeInt(method);
        f_2.E(dest, 3, 8);
        dest.writeLong(timeout);
        f_2.l(dest, 4, body, false);
        f_2.k(dest, 5, extras, false);
        f_2.E(dest, 1000, 4);
        dest.writeInt(versionCode);
        f_2.D(cb, dest);
    }
}
