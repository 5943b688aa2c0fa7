package com.branotec.movecoin2.ui;

import theme.ThemeHolder;

import errors.WrappedException;
import wrappers.CameraUpdateStub;
import wrappers.RemoteObject;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import app.callbacks.CameraUpdate;
import mapdelegate.MapDelegate;
import mapmodel.Marker;
import mapmodel.Polyline;
import app.misc.ChatAdapter;
import java.util.List;

/**
 * Library internals removed from UpHillFragment when it was pointed at the public API (Marker,
 * Polyline and GoogleMap of play-services-maps, FragmentManager.beginTransaction()): the maps
 * library's binder calls on the marker, polyline and map delegates (getPoints, getTag/setTag,
 * setWidth, showInfoWindow, setPoints, animateCamera) with their RemoteException wrapping, and
 * BackStackRecord's construction and its internal commit calls, and ResourcesCompat.getFont's
 * typed-value load, once inlined in the fragment. Kept here unchanged but for the fragment and its
 * route polyline, now fields of this class, out of the build (GUIDE rule 5).
 */
public final class UpHillFragmentLibraryParts {

    public UpHillFragment fragment;
    public Polyline polyline;

    // From onMarkerDrag: Marker's delegate and Polyline.getPoints().
    public final void onMarkerDrag(Marker marker, Polyline currentPolyline) {
        zzad delegate = marker.delegate;
        List<LatLng> points;
        try {
            points = currentPolyline.delegate.zzn();
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked because the listener signature
            // cannot declare it.
            throw new WrappedException(8, e);
        }
    }

    // From onMarkerDrag: Marker.getTag() and Marker.setTag() on the marker's delegate.
    public final void onMarkerDragOnRoute(zzad delegate, Marker marker) {
                    Object tag;
                    try {
                        tag = CameraUpdateStub.unwrap(delegate.zzi());
                    } catch (RemoteException e) {
                        throw new WrappedException(8, e);
                    }
                    LatLng taggedPosition = (LatLng) tag;
                    LatLng currentPosition = marker.getPosition();
                    try {
                        delegate.zzz(new CameraUpdateStub(currentPosition));
                    } catch (RemoteException e) {
                        throw new WrappedException(8, e);
                    }
    }

    // From onMarkerDrag: Polyline.setWidth(4) on the route.
    public final void resetRouteWidth() {
        Polyline route = this.polyline;
        route.getClass();
        try {
            route.delegate.zzB(4.0F);
            return;
        } catch (RemoteException e) {
            throw new WrappedException(8, e);
        }
    }

    // From onMarkerDragEnd: Polyline.setWidth(4).
    public final void onMarkerDragEnd(Polyline currentPolyline) {
        try {
            currentPolyline.delegate.zzB(4.0F);
        } catch (RemoteException e) {
            throw new WrappedException(8, e);
        }
    }

    // From onCreateView: ResourcesCompat.getFont(activity, font) before Android 8.
    public final void loadFont() {
                                                                                                                                        Context activity = fragment.getActivity();
                                                                                                                                        ThreadLocal cache = ThemeHolder.typedValueCache;
                                                                                                                                        if (!activity.isRestricted()) {
                                                                                                                                            ThemeHolder.loadResource(activity, 2131296263, new TypedValue(), 0, null, false, false);
                                                                                                                                        }
    }

    // From onDestroyView: beginTransaction() and commitAllowingStateLoss().
    public final void onDestroyView(FragmentManager fragmentManager, SupportMapFragment mapFragment) {
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.e(true);
    }

    // From onResume: Marker.showInfoWindow().
    public final void onResume(Marker currentMarker) {
        if (currentMarker != null) {
            try {
                currentMarker.delegate.zzo();
            } catch (RemoteException e) {
                throw new WrappedException(8, e);
            }
        }
    }

    // From onViewCreated: beginTransaction() and commit().
    public final void onViewCreated(FragmentManager fragmentManager, SupportMapFragment mapFragment, ChatAdapter googleMap) {
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.e(false);
    }

    // From drawRoute: Polyline.setPoints() and GoogleMap.animateCamera(update, 2000, null).
    public final void drawTracks(Polyline currentPolyline, List pointsArray, ChatAdapter map, CameraUpdate cu) {
            try {
                currentPolyline.delegate.zzw(pointsArray);
            } catch (RemoteException e) {
                throw new WrappedException(8, e);
            }
                try {
                    zza mapDelegate = (MapDelegate) map.delegate;
                    RemoteObject wrapped = (RemoteObject) cu.wrapped;
                    Parcel parcel = mapDelegate.zza();
                    zzc.zze(parcel, wrapped);
                    parcel.writeInt(2000);
                    zzc.zze(parcel, null);
                    mapDelegate.zzc(7, parcel);
                } catch (RemoteException e) {
                    throw new WrappedException(8, e);
                }
    }
}
