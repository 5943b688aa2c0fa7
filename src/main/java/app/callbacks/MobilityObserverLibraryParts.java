package app.callbacks;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;

import app.misc.MapHandle;

import camera.CameraUpdateFactory;
import dynamic.CameraUpdate;
import dynamic.CameraUpdateStub;
import mapdelegate.MapDelegate;
import remote.WrappedException;

/**
 * Library internals removed from MobilityObserver when it was pointed at the public API
 * (GoogleMap.getMinZoomLevel(), CameraUpdateFactory.newCameraPosition and
 * GoogleMap.animateCamera(update, null) of play-services-maps): the maps library's binder
 * transactions on the map and camera-update-factory delegates with their RemoteException wrapping,
 * once inlined in the live-track branch of onChanged. Kept here unchanged, out of the build
 * (GUIDE rule 5).
 */
public final class MobilityObserverLibraryParts {

    // From onChanged, the camera follow of a new live point.
    public final void followPoint(MapHandle zoomMap, MapHandle cameraMap, CameraPosition position) {
                                float readFloat;
                                // A failed binder call is rethrown unchecked and leaves onChanged
                                // before previousPoint is advanced.
                                try {
                                    zza delegate = (MapDelegate) zoomMap.delegate;
                                    Parcel parcel = delegate.zzJ(3, delegate.zza());
                                    readFloat = parcel.readFloat();
                                    parcel.recycle();
                                } catch (RemoteException e) {
                                    throw new WrappedException(8, e);
                                }
                                CameraUpdate update;
                                try {
                                    zza factoryDelegate = CameraUpdateFactory.d;
                                    // Throws if the camera update factory has not been
                                    // initialized.
                                    Preconditions.checkNotNull(factoryDelegate,
                                            "CameraUpdateFactory is not initialized");
                                    Parcel parcel = factoryDelegate.zza();
                                    zzc.zzd(parcel, position);
                                    Parcel reply = factoryDelegate.zzJ(7, parcel);
                                    update = CameraUpdateStub.asInterface(reply.readStrongBinder());
                                    reply.recycle();
                                    Preconditions.checkNotNull(update);
                                } catch (RemoteException e) {
                                    throw new WrappedException(8, e);
                                }
                                try {
                                    zza delegate = (MapDelegate) cameraMap.delegate;
                                    Parcel parcel = delegate.zza();
                                    zzc.zze(parcel, update);
                                    zzc.zze(parcel, null);
                                    delegate.zzc(6, parcel);
                                } catch (RemoteException e) {
                                    throw new WrappedException(8, e);
                                }
    }
}
