/*
 * Both methods build the same sign-in options and store the client made from them in the given
 * ProfiloFrag's authClient; they differ only in variable names. Each copies the fields of a shared
 * static options object, reads the server client id from the app's resources, adjusts the copied
 * scope set, then constructs new options from the result. Neither method depends on the other or
 * on call order.
 */
package app.callbacks;

import android.accounts.Account;

import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Library internals removed from ProfileClickListener when it was pointed at the public API
 * (GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(..).requestEmail().build() and
 * GoogleSignIn.getClient): the Builder's copy of the default options, its precondition checks, the
 * scope rules of build() and GoogleSignInOptions' full constructor, once inlined in the click
 * branches 0 and 1. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class ProfileClickListenerLibraryParts {

    // From onClick, case 0.
    public final void signInClientForCase0(ProfiloFrag profiloFrag) {
                GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.x;
                new HashSet();
                new HashMap();
                com.google.android.gms.common.internal.O_2.j(googleSignInOptions);
                // Copying into a new HashSet means the additions and the removal below change only
                // this copy, never the shared static object.
                HashSet hashSet = new HashSet(googleSignInOptions.b);
                String clientId = googleSignInOptions.t;
                Account account = googleSignInOptions.c;
                String domain = googleSignInOptions.u;
                HashMap extensionMap = GoogleSignInOptions.p(googleSignInOptions.v);
                String sessionName = googleSignInOptions.w;
                String string = profiloFrag.getResources().getString(2132018201);
                com.google.android.gms.common.internal.O_2.f(string);
                // The condition holds when the copied client id is null or equals the resource
                // string, so an unset id always passes.
                com.google.android.gms.common.internal.O_2.a("two different server client ids provided", clientId == null || clientId.equals(string));
                hashSet.add(GoogleSignInOptions.y);
                // When B is present, A is dropped if also present; the inner contains check only
                // guards the remove. For example, {y, B, A} becomes {y, B}.
                if (hashSet.contains(GoogleSignInOptions.B)) {
                    Scope scope = GoogleSignInOptions.A;
                    if (hashSet.contains(scope)) {
                        hashSet.remove(scope);
                    }
                }
                // z is added whenever no account was copied or the set still holds at least one
                // scope.
                if (account == null || !hashSet.isEmpty()) {
                    hashSet.add(GoogleSignInOptions.z);
                }
                // The resource string takes the place of the copied client id, and the flag is
                // fixed at true; the new client overwrites any earlier authClient.
                profiloFrag.authClient = d5.b_2.e(profiloFrag.getActivity(), new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, googleSignInOptions.e, googleSignInOptions.f, string, domain, extensionMap, sessionName));
    }

    // From onClick, case 1.
    public final void signInClientForCase1(ProfiloFrag profiloFrag2) {
                GoogleSignInOptions googleSignInOptions2 = GoogleSignInOptions.x;
                new HashSet();
                new HashMap();
                com.google.android.gms.common.internal.O_2.j(googleSignInOptions2);
                HashSet hashSet2 = new HashSet(googleSignInOptions2.b);
                String clientId2 = googleSignInOptions2.t;
                Account account2 = googleSignInOptions2.c;
                String domain2 = googleSignInOptions2.u;
                HashMap extensionMap2 = GoogleSignInOptions.p(googleSignInOptions2.v);
                String sessionName2 = googleSignInOptions2.w;
                // The string is read again on each call, not cached between clicks.
                String string2 = profiloFrag2.getResources().getString(2132018201);
                com.google.android.gms.common.internal.O_2.f(string2);
                com.google.android.gms.common.internal.O_2.a("two different server client ids provided", clientId2 == null || clientId2.equals(string2));
                hashSet2.add(GoogleSignInOptions.y);
                if (hashSet2.contains(GoogleSignInOptions.B)) {
                    Scope scope2 = GoogleSignInOptions.A;
                    if (hashSet2.contains(scope2)) {
                        hashSet2.remove(scope2);
                    }
                }
                if (account2 == null || !hashSet2.isEmpty()) {
                    hashSet2.add(GoogleSignInOptions.z);
                }
                // Whichever of the two methods ran last leaves its client in authClient.
                profiloFrag2.authClient = d5.b_2.e(profiloFrag2.getActivity(), new GoogleSignInOptions(3, new ArrayList(hashSet2), account2, true, googleSignInOptions2.e, googleSignInOptions2.f, string2, domain2, extensionMap2, sessionName2));
    }
}
