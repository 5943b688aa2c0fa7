/*
 * Drives the login screen: credential login, Google sign-in, and collecting the messaging token.
 * onCreateView checks the required views and stores them in ViewSlots. It hides the progress bar
 * and the Google button, registers the activity result launcher and wires four LoginFragment click
 * handlers (codes 0 to 3). It also builds the Google sign-in client. onViewCreated gets the
 * NavController and signs out of Google, and onStart shows the Google button again and reads any
 * cached Google account. extId, extType and fbToken are shared state: the Google paths fill them
 * in, and loginWithCredentials sends them along with the typed credentials.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.LoginFragment;
import app.callbacks.LoginViewModel;
import app.callbacks.SignInResultCallback;

import app.views.ViewFinder;

import app.prefs.PreferencesHelper;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelStoreOwner;

import holders.ViewSlots;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.dialog.CallbackHandler;

import androidx.lifecycle.ViewModelProvider;
import app.misc.CalendarHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.dispatch.ActionHandler;

import location.LoginTokenListener;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class MyLoginNew extends Fragment {
    /**
     * email, extId and extType are set by onStart or onActivityResult from the Google account.
     * extId and extType are sent as ext_id and ext_type by loginWithCredentials.
     */
    public String token,email,username,extId,extType;
    /**
     * Starts as an empty string, so the "fbtoken" field is sent as "" until something assigns a
     * token.
     */
    public String fbToken = "";

    /**
     * The NavController found from the root view in onViewCreated, despite its name.
     */
    public NavController binding;
    public SharedPreferences prefs;


    public ViewSlots views;
    public LoginViewModel viewModel;

    public GoogleSignInClient googleSignInClient;
    public ActivityResultLauncher<Intent> signInLauncher;

    /**
     * Created once per view with the hosting activity and used by loginWithCredentials to send the
     * login request.
     */
    public CallbackHandler requestClient;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2131558618, container, false);

        // Views looked up only for the check make inflation fail with a named error if the layout
        // lacks them.
        requireView(view, 2131362131);
        NeumorphButton loginButton = (NeumorphButton) requireView(view, 2131362189);
        EditText userInput = (EditText) requireView(view, 2131362541);
        EditText passwordInput = (EditText) requireView(view, 2131362542);
        Button signInButton = (Button) requireView(view, 2131362641);
        TextView messageText = (TextView) requireView(view, 2131362862);
        requireView(view, 2131362954);
        requireView(view, 2131362956);
        TextView linkText = (TextView) requireView(view, 2131362958);
        requireView(view, 2131362970);
        requireView(view, 2131363136);
        requireView(view, 2131363137);
        NeumorphCardView card = (NeumorphCardView) requireView(view, 2131363162);
        ProgressBar progressBar = (ProgressBar) requireView(view, 2131363334);
        requireView(view, 2131363869);
        requireView(view, 2131363870);

        views = new ViewSlots();
        views.loginButton = loginButton;
        views.userInput = userInput;
        views.passwordInput = passwordInput;
        views.signInButton = signInButton;
        views.messageText = messageText;
        views.linkText = linkText;
        views.card = card;
        views.progress = progressBar;

        prefs=PreferencesHelper.getPreferences(getActivity());



        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(LoginViewModel.class);

        requestClient = new CallbackHandler(getActivity());


        // Both are read with an empty-string default when the key is absent.
        token = prefs.getString("token", "");
        username = prefs.getString("username", "");

        ((ProgressBar) views.progress).setVisibility(View.GONE);
        ((Button) views.signInButton).setVisibility(View.GONE);

        // Registered during view creation, before the fragment is started, as the activity result
        // API requires. Results go to SignInResultCallback with code 0.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SignInResultCallback(this, 0)
        );

        ((TextView) this.views.linkText)
                .setOnClickListener(new LoginFragment(this,0));

        ((NeumorphCardView) this.views.card)
                .setOnClickListener(new LoginFragment(this,1));

        ((NeumorphButton) this.views.loginButton)
                .setOnClickListener(new LoginFragment(this,2));

        // Default sign-in options extended with the e-mail scope and an ID token request for the
        // server client id (the builder checks it is not empty).
        String serverClientId = getResources().getString(2132018201);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId).requestEmail().build();

        // Initialize sign in client
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        ((Button) this.views.signInButton).setOnClickListener(
                        new LoginFragment(this,3)
                );

        return view;
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private static View requireView(View rootView, int id) {
        View found = ViewFinder.find(rootView, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Builds {"login333":[{email, password, fbtoken, ext_id, ext_type}]}, a one-element array. The
     * username parameter goes under the "email" key.
     */
    public void loginWithCredentials(String username, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("email", username);
        hashMap.put("password", password);
        hashMap.put("fbtoken", this.fbToken);
        hashMap.put("ext_id", this.extId);
        hashMap.put("ext_type", this.extType);

        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        arrayList.add(hashMap);
        JSONArray array = new JSONArray(arrayList);


        JSONObject jsObjectMain = new JSONObject();
        try {
            // JSONObject.put declares the checked JSONException, so the call has to sit in a try
            // block.
            jsObjectMain.put("login333", array);

        } catch (Exception e) {
        }

        // The request is queued through requestClient with the activity. The CalendarHolder, built
        // with this fragment and the username, receives the response.
        requestClient.enqueueBearerRequest(getActivity(),jsObjectMain,"https://api.service.example/login2.php",new  CalendarHolder(this,username));
    }
    private static NavController getBinding(@NonNull View rootView) {
        // Walks up to the enclosing navigation host and throws IllegalStateException if the view
        // is not inside one.
        return Navigation.findNavController(rootView);
    }


    public void signOutGoogle() {
        // Passing the activity scopes the completion listener to it. ActionHandler with code 4
        // handles the finished sign-out.
        googleSignInClient.signOut().addOnCompleteListener(getActivity(), new ActionHandler(this,4));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. Other codes reach the superclass call alone.
        if(requestCode == 0){
            try {
                // getResult rethrows the sign-in failure as ApiException. The catch below then
                // leaves extId, extType and email as they were.
                GoogleSignInAccount account = (GoogleSignInAccount) GoogleSignIn
                        .getSignedInAccountFromIntent(data).getResult(ApiException.class);

                extId=account.getId();
                // Marks an account from a fresh interactive sign-in, whereas onStart marks a
                // cached account "Google".
                extType = "GoogleAndroidSignIn";

                // The display name goes, together with an empty string, to LoginTokenListener,
                // which runs once the messaging token request completes.
                String fullName =account.getDisplayName();
                email=account.getEmail();

                // Ottieni il token di messaggistica
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new LoginTokenListener(this,"",fullName));
            } catch (ApiException e) {
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Get last signed-in account
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

        ((Button) views.signInButton).setVisibility(View.VISIBLE);
        if (account != null) {
            extType = "Google";
            extId=account.getId();

            String fullName =account.getDisplayName();
            email=account.getEmail();
        }





    }

    @Override

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same fragment-scoped store, so this returns the instance already created in
        // onCreateView.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(LoginViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The NavController is looked up here because the view now exists and belongs to the
        // navigation host.
        binding = getBinding(view);

        // Runs on every view creation, so each new view of this screen starts by signing out of
        // the Google client.
        signOutGoogle();
    }

}
