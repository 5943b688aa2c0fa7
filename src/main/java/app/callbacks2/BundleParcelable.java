/*
 * Wraps a single Bundle so it can travel as a Parcelable. writeToParcel writes the bundle as field
 * 1 between an opening header call and a closing call. CREATOR, built from the shared
 * ParcelCreator, handles the reverse direction.
 */
package app.callbacks2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelCreator;
import app.parcel.ParcelableBase;

import com.bumptech.glide.f_2;

public final class BundleParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelCreator(10);
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be handed to the closing call below, so the two calls stay
        // paired around the field write.
        int beginObjectHeader = f_2.C(20293, parcel);
        f_2.k(parcel, 1, this.bundle, false);
        f_2.D(beginObjectHeader, parcel);
    }
}
