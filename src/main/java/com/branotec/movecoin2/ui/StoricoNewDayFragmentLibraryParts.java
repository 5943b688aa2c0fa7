package com.branotec.movecoin2.ui;

import H2.WrappedException;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import app.dispatch2.ListenerBinder;

import e4.MapDelegate;

import app.callbacks.StoricoDayListener;
import app.misc.ChatAdapter;

/**
 * Library internals removed from StoricoNewDayFragment when it was pointed at the public API
 * (GoogleMap.setOnMapLoadedCallback of play-services-maps): the maps library's binder transaction
 * that registers the map-loaded listener on the map delegate, with its RemoteException wrapping,
 * once inlined in onMapReady. Kept here unchanged but for the fragment, now a field of this class,
 * and the map, read from the parameter, out of the build (GUIDE rule 5).
 */
public final class StoricoNewDayFragmentLibraryParts {

    public StoricoNewDayFragment fragment;

    // From onMapReady.
    public final void registerMapLoadedListener(ChatAdapter googleMap) {
            StoricoDayListener dayListener = new StoricoDayListener(fragment);
            zza delegate = (MapDelegate) googleMap.delegate;
            // A RemoteException from registering the listener is rethrown unchecked, so map setup
            // stops.
            try {
                ListenerBinder listenerBinder = new ListenerBinder(dayListener);
                Parcel parcel = delegate.zza();
                zzc.zze(parcel, listenerBinder);
                delegate.zzc(42, parcel);
            } catch (RemoteException e) {
                throw new WrappedException(8, e);
            }
    }
}
