package app.adapters;

import android.os.Parcel;
import android.os.RemoteException;

import app.errors.WrappedException;
import app.misc.ChatAdapter;
import app.misc.DispatchHelper;
import app.remote.SettingsProxy;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

/**
 * Library internals removed from MapViewHolder when it was pointed at the public API
 * (UiSettings.setMapToolbarEnabled(false) of play-services-maps): the UI settings delegate's
 * binder transaction with its RemoteException wrapping, once inlined in onMapReady. Kept here
 * unchanged, out of the build (GUIDE rule 5).
 */
public final class MapViewHolderLibraryParts {

    // From onMapReady.
    public final void disableMapToolbar(ChatAdapter googleMap) {
        DispatchHelper uiSettings = googleMap.getUiSettings();
        uiSettings.getClass();
        zza uiSettingsImpl;
        // Sends remote transaction 18 with a false flag to the map's UI settings
        try {
            uiSettingsImpl = (SettingsProxy) uiSettings.target;
            Parcel parcel = uiSettingsImpl.zza();
            int parcelFlag = zzc.zza;
            parcel.writeInt(0);
            uiSettingsImpl.zzc(18, parcel);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked with code 8, so it escapes onMapReady.
            throw new WrappedException(8, e);
        }
    }
}
