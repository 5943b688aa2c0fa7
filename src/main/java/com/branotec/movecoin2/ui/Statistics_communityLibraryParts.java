package com.branotec.movecoin2.ui;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.location.zzbi;

import build.BuildVersions;

import res.ThemeHolder;

/**
 * Library internals removed from Statistics_community when it was pointed at the public API
 * (LocationServices.getFusedLocationProviderClient, FragmentManager.beginTransaction(), commit()
 * and commitAllowingStateLoss()): the internal location client's constructor, BackStackRecord's
 * constructor and its internal commit calls, once inlined in onCreateView, onDestroyView and
 * onViewCreated, and ResourcesCompat's typed-value cache read, once inlined in onMapReady. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class Statistics_communityLibraryParts {

    public zzbi locationClient;

    // From onCreateView: the fused location client.
    public final void createLocationClient(FragmentActivity activity) {
                                                                                                                                                int buildVersion = BuildVersions.version;
                                                                                                                                                this.locationClient = new zzbi(activity);
    }

    // From onMapReady: ResourcesCompat.getDrawable's class setup.
    public final void markerIcon() {
            ThreadLocal themeCache = ThemeHolder.cache;
    }

    // From onDestroyView: beginTransaction() and commitAllowingStateLoss().
    public final void onDestroyView(FragmentManager fragmentManager) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.e(true);
    }

    // From onViewCreated: beginTransaction() and commit().
    public final void onViewCreated(FragmentManager fragmentManager) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.e(false);
    }
}
