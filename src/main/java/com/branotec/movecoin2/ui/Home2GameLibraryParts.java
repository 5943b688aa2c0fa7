package com.branotec.movecoin2.ui;

import com.google.android.gms.internal.location.zzbi;

/**
 * Library internals removed from Home2Game when it was pointed at the public API
 * (LocationServices.getFusedLocationProviderClient of play-services-location): the internal fused
 * location client's constructor, once inlined in onCreateView. Kept here unchanged but for the
 * fragment and its client, now fields of this class, out of the build (GUIDE rule 5).
 */
public final class Home2GameLibraryParts {

    public Home2Game fragment;
    public zzbi locationClient;

    // From onCreateView.
    public final void createLocationClient() {
            locationClient = new zzbi(fragment.getActivity());
    }
}
