package com.branotec.movecoin2.ui;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branotec.movecoin2.utils.CustomFrameLayout;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Library internals removed from RegisterFragment when it was pointed at the public API
 * (FragmentManager.beginTransaction() with remove/add and commit/commitAllowingStateLoss,
 * GoogleMapOptions' setter): BackStackRecord's constructor and its internal remove/add/commit
 * calls and the GoogleMapOptions field write, once inlined in onDestroyView and onViewCreated.
 * Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class RegisterFragmentLibraryParts {

    // From onDestroyView: remove the map fragment and commit allowing state loss.
    public final void onDestroyView(FragmentManager fm) {
        BackStackRecord transaction = new BackStackRecord(fm);
        transaction.f(this.mapFragment);
        transaction.e(true);
    }

    // From onViewCreated: add the map fragment and commit.
    public final void onViewCreated(FragmentManager fm) {
        BackStackRecord transaction = new BackStackRecord(fm);

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.b = Boolean.TRUE;
            transaction.j(
                    ((CustomFrameLayout) binding.contentFrame).getId(),
                    this.mapFragment,
                    null
            );
            transaction.e(false);
    }
}
