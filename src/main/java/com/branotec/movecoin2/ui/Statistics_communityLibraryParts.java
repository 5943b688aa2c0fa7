package com.branotec.movecoin2.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.maps.GoogleMapOptions;

import build.BuildVersions;

/**
 * Library internals removed from Statistics_community when it was pointed at the public API
 * (LocationServices.getFusedLocationProviderClient, FragmentManager.beginTransaction() with
 * remove/add and commit/commitAllowingStateLoss, GoogleMapOptions' setter): the internal location
 * client's constructor, BackStackRecord's constructor and its internal remove/add/commit calls
 * and the GoogleMapOptions field write, once inlined in onCreateView, onDestroyView and
 * onViewCreated. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class Statistics_communityLibraryParts {

    // From onCreateView: the fused location client.
    public final void createLocationClient(FragmentActivity activity) {
                                                                                                                                                int buildVersion = BuildVersions.version;
                                                                                                                                                this.locationClient = new zzbi(activity);
    }

    // From onDestroyView: remove the map fragment and commit allowing state loss.
    public final void onDestroyView(FragmentManager fragmentManager) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(this.mapFragment);
        transaction.e(true);
    }

    // From onViewCreated: add the map fragment and commit.
    public final void onViewCreated(FragmentManager fragmentManager) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        // The map fragment is built from these options, so this flag must be set before it is
        // created.
        mapOptions.b = true;
            transaction.j(((FrameLayout) this.binding.mapContainer).getId(), this.mapFragment, null);
            transaction.e(false);
    }
}
