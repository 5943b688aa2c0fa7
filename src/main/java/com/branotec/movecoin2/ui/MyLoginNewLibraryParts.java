package com.branotec.movecoin2.ui;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import location.LocationHelper;

/**
 * Library internals removed from MyLoginNew when it was pointed at the public API
 * (GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(..).requestEmail().build() and
 * GoogleSignIn.getLastSignedInAccount): the Builder's copy of the default options, its
 * precondition checks, the scope rules of build() and GoogleSignInOptions' full constructor, once
 * inlined in onCreateView, and the sign-in storage read under its lock, once inlined in onStart.
 * Kept here unchanged but for the fragment, now a field of this class, out of the build (GUIDE
 * rule 5).
 */
public final class MyLoginNewLibraryParts {

    public MyLoginNew fragment;

    // From onCreateView, before the sign-in client is made.
    public final GoogleSignInOptions buildSignInOptions() {
        // Default sign-in options extended with one more scope and an ID token request for the server client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.x;
        new HashSet<>();
        new HashMap<>();
        com.google.android.gms.common.internal.O_2.j(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.b);
        String existingServerClientId = defaultOptions.t;
        Account account = defaultOptions.c;
        String stringOption = defaultOptions.u;
        HashMap extensions = GoogleSignInOptions.p(defaultOptions.v);
        String lastStringOption = defaultOptions.w;
        // The check below passes only when the defaults carry no server client id or carry this
        // same one.
        String serverClientId = fragment.getResources().getString(2132018201);
        com.google.android.gms.common.internal.O_2.f(serverClientId);
        com.google.android.gms.common.internal.O_2.a("two different server client ids provided",
                existingServerClientId == null || existingServerClientId.equals(serverClientId));
        scopes.add(GoogleSignInOptions.y);
        if (scopes.contains(GoogleSignInOptions.B)) {
            Scope scope = GoogleSignInOptions.A;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // The earlier add leaves the set non-empty, so this branch always runs.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.z);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        boolean firstFlag = defaultOptions.e;
        boolean secondFlag = defaultOptions.f;
        GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, true, firstFlag, secondFlag,
                serverClientId, stringOption, extensions, lastStringOption);
        return gso;
    }

    // From onStart: the last signed-in account.
    public final GoogleSignInAccount lastSignedInAccount() {
        LocationHelper prova= LocationHelper.getInstance(fragment.getActivity());

        GoogleSignInAccount account;
        // The stored account is read under the instance's own lock.
        synchronized (prova) {
            account = (GoogleSignInAccount) prova.value;
        }
        return account;
    }
}
