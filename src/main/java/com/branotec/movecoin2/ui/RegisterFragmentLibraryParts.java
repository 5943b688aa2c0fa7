package com.branotec.movecoin2.ui;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

/**
 * Library internals removed from RegisterFragment when it was pointed at the public API
 * (FragmentManager.beginTransaction(), commit() and commitAllowingStateLoss()): BackStackRecord's
 * constructor and its internal commit calls, once inlined in onDestroyView and onViewCreated.
 * Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class RegisterFragmentLibraryParts {

    // From onDestroyView: beginTransaction() and commitAllowingStateLoss().
    public final void onDestroyView(FragmentManager fm) {
        BackStackRecord transaction = new BackStackRecord(fm);
        transaction.e(true);
    }

    // From onViewCreated: beginTransaction() and commit().
    public final void onViewCreated(FragmentManager fm) {
        BackStackRecord transaction = new BackStackRecord(fm);
            transaction.e(false);
    }
}
