package com.branotec.movecoin2.ui;

import android.accounts.Account;

import com.branotec.movecoin2.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Library internals removed from SigninFragment when it was pointed at the public API
 * (GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(..).requestEmail().build()): the
 * Builder's copy of the default options, its precondition checks, the scope rules of build() and
 * GoogleSignInOptions' full constructor, once inlined in onCreateView. Kept here unchanged but for
 * the fragment, now a field of this class, out of the build (GUIDE rule 5).
 */
public final class SigninFragmentLibraryParts {

    public SigninFragment fragment;

    // From onCreateView, before the sign-in client is made.
    public final GoogleSignInOptions buildSignInOptions() {
        // Same steps as building sign-in options with an id token and the e-mail scope
        final GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        HashSet <Scope> scopesSet = new HashSet<>();
        HashMap extensionMap = new HashMap<>();
        Preconditions.checkNotNull(googleSignInOptions);
        scopesSet.addAll(googleSignInOptions.getScopes());
        String server_client_id = googleSignInOptions.getServerClientId();
        Account account1 = googleSignInOptions.getAccount();
        // This local hides the hostedDomain field, and the field is left unchanged.
        String hostedDomain = googleSignInOptions.getHostedDomain();
        HashMap extensionMap2 = GoogleSignInOptions.toExtensionMap(
                googleSignInOptions.getExtensions());
        extensionMap.putAll(extensionMap2);
        String logSessionId = googleSignInOptions.getLogSessionId();

        String client_id = fragment.getResources().getString(R.string.signin_Http_clientId);
        // The client id string resource must not be empty. checkArgument also fails if the default
        // options already hold a different server client id.
        Preconditions.checkNotEmpty(client_id);
        Preconditions.checkArgument("two different server client ids provided", server_client_id == null || server_client_id.equals(client_id));
        scopesSet.add(GoogleSignInOptions.SCOPE_EMAIL);
        // games-lite is dropped whenever the games scope is present, so the two are never
        // requested together.
        if (scopesSet.contains(GoogleSignInOptions.SCOPE_GAMES) ) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopesSet.contains(scope) ) scopesSet.remove(scope);
        }

        // The email scope was just added, so the set is never empty here and openid is always
        // added.
        if (account1 == null || !scopesSet.isEmpty() ) {
            scopesSet.add(GoogleSignInOptions.SCOPE_OPENID);
        }
        // Version 3. The true requests an id token for the client id read above. Every other
        // setting is copied from the default options.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopesSet),
                account1, true, googleSignInOptions.isServerAuthCodeRequested(),
                googleSignInOptions.isForceCodeForRefreshToken(), client_id,
                hostedDomain, extensionMap, logSessionId);
        return signInOptions;
    }
}
