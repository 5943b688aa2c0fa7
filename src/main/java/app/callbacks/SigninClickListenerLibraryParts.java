package app.callbacks;

import androidx.fragment.app.FragmentManager;

/**
 * Library internals removed from SigninClickListener when it was pointed at the public API
 * (FragmentManager.beginTransaction() and commit()): BackStackRecord's constructor and its
 * internal commit call, once inlined in kind 4 of onClick. Kept here unchanged, out of the build
 * (GUIDE rule 5).
 */
public final class SigninClickListenerLibraryParts {

    // From onClick, kind 4.
    public final void showAccessFragment(FragmentManager supportFragmentManager2) {
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager2);
                transaction.e(false);
    }
}
