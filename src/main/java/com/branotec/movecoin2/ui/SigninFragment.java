/*
 * Runs the sign-in screen. onCreateView binds the welcome, register and phone panels, wires the
 * buttons to SigninClickListener by index, builds a Google sign-in client, and fills the static
 * stateList and cityList from bundled JSON assets. A Google account result arriving in
 * onActivityResult is saved through saveSession. A fresh SigninFragment then replaces this one,
 * carrying name, e-mail and id token as arguments, and sees them and opens on the phone panel.
 * replaceFragment is the shared exit that swaps fragments in the activity's drawer_layout
 * container. handleSignOutResult signs the Google client out when a Volley error carries a JSON
 * body with a message.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.DialogClickListener;
import app.callbacks.DispatchTask;
import app.callbacks.PositionClickListener;
import app.callbacks.SigninClickListener;
import app.callbacks.SigninResultHandler;
import app.callbacks.TaskRunner;

import app.countrypicker.CountryPicker;
import app.country.Region;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branotec.movecoin2.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import com.android.volley.VolleyError;
import maps.CameraPadding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.prefs.PreferencesHelper;
import app.tracking2.UserProfile;
import androidx.navigation.Navigation;

public class SigninFragment extends Fragment {
    public final String serverClientId = "";
    public String hostedDomain = "";
    public final String extraScopes = "";
    public String sessionId = "";
    /**
     * Filled from the Google account in onActivityResult or from the "idtoken" argument, and
     * handed on by replaceFragment when the next fragment is a SigninFragment.
     */
    public String idToken = "";
    public String username = "";
    public String email = "";
    public String lastName = "";
    /**
     * Comes from the "google" argument: replaceFragment sets 1 for the follow-up SigninFragment,
     * and it stays 0 when the argument is absent.
     */
    public int loginSource = 0;

    public boolean busy = false;

    /**
     * Set up in onCreateView with this fragment as listener, searching on, and its own copy of the
     * country table.
     */
    public CountryPicker pickerHelper;

    public Button loginButton;
    public Button emailLoginButton;
    public TextView registerText;
    public GoogleSignInClient googleSignInClient;
    public SignInButton googleButton;
    public TextInputEditText emailEdit;
    public TextInputEditText passwordEdit;
    public TextInputEditText phoneEdit;
    public TextInputEditText codeEdit;

    public Toolbar toolbar;
    public ProgressBar progressBar;

    public FragmentActivity activity;
    /**
     * Same activity as the activity field, and both are assigned in onCreateView; replaceFragment
     * goes through this one, so it cannot run before the view is created.
     */
    public FragmentActivity supportActivity;
    public SharedPreferences prefs;
    public TextView cityLabel;
    public TextView stateLabel;
    public TextView countryLabel;
    public TextView zipLabel;
    public TextView errorText;
    public TextView hintText;
    public EditText hiddenField;
    public Button nextButton;
    public Button continueButton;
    public Button signUpButton;
    public ConstraintLayout registerPanel;
    public ConstraintLayout welcomePanel;
    public ConstraintLayout phonePanel;
    public String pendingToken = "";
    public static int lastRequestCode;
    /**
     * Static and shared by every instance of the fragment; the latest onCreateView decides the
     * content of both lists.
     */
    public static ArrayList <Region> stateList;
    public static ArrayList <CameraPadding> cityList;

    /**
     * Each call starts a new thread running DispatchTask with index 5 and returns at once without
     * waiting for it.
     */
    public static void runInBackground(SigninFragment fragment) {
        new Thread(new DispatchTask(fragment, 5)).start();
    }

    /**
     * Shows the data-notice dialog built from dlg_info and sized by orientation; only the OK text
     * gets a listener, which receives the fragment, requestCode, index 1 and the dialog itself.
     */
    public static void showInfoDialog(SigninFragment activity, int requestCode) {
        Dialog alert = new Dialog(activity.getActivity());
        alert.setContentView(R.layout.dlg_info);
        Window w = alert.getWindow();
        int screenLayout = activity.getActivity().getResources().getConfiguration().orientation;

        // Portrait takes the full width with the height fitting the content; otherwise the window
        // is fixed at half the screen width and 80 percent of its height, e.g. a 1920 by 1080
        // screen gives 960 by 864.
        if (screenLayout == Configuration.ORIENTATION_PORTRAIT) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            int windowSizeX = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.5);
            int windowSizeY = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8);
            alert.getWindow().setLayout(windowSizeX, windowSizeY);
        }
        w.setGravity(Gravity.CENTER);
        alert.show();

        TextView titleText = alert.findViewById(R.id.titleText);
        TextView messageText = alert.findViewById(R.id.cancelText);
        TextView messageText2 = alert.findViewById(R.id.secondaryText);
        TextView okText = alert.findViewById(R.id.okText);
        // The secondary line is filled with data_notice1 but stays hidden, so the visible body is
        // data_notice2, placed in the view with id cancelText.
        messageText2.setVisibility(View.GONE);
        messageText.setText(activity.getResources().getString(R.string.data_notice2) );
        messageText2.setText(activity.getResources().getString(R.string.data_notice1) );
        okText.setText(activity.getResources().getString(R.string.ok));
        titleText.setText(activity.getResources().getString(R.string.data_notice) );

        okText.setOnClickListener(new DialogClickListener(activity, requestCode, 1, alert));
    }

    /**
     * The background task gets the values through the UserProfile. It is started before the
     * preferences are written, so it cannot count on finding them there. apply() writes to disk
     * asynchronously, but readers of prefs see the new values at once. token, the password or the
     * Google id token, is kept in neither; the sign-up answer stores the user id as "token".
     */
    public final void saveSession(String username, String token, String email) {

        // Fields not known at sign-in are passed as zeros and empty strings; the last three values
        // are this fragment's own fields.
        UserProfile traveler = new UserProfile(0, 0,"", "",
                username, email, "", hostedDomain, extraScopes, serverClientId);
        new Thread(new TaskRunner(6, this, traveler)).start();

        SharedPreferences.Editor editor = prefs.edit();
        // Only the username is written to preferences; the e-mail reaches only the UserProfile.
        editor.putString("username", username);
        editor.apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled, and its data is read as a Google sign-in result; other
        // codes go to super only.
        if (requestCode == 0) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; then nothing
                // is saved and this fragment stays on screen.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                idToken = account.getIdToken();
                username = account.getDisplayName();
                email = account.getEmail();
                saveSession(username, idToken, email);
                // replaceFragment gives the new SigninFragment the token, name and e-mail just
                // read, so the new instance opens on the phone panel instead of the welcome panel.
                replaceFragment(new SigninFragment());
            } catch (ApiException e) {
                e.getStatusCode();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signin, container, false);

    	// The orientation request goes to the host activity, not only to this fragment.
    	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = getActivity();
        prefs = PreferencesHelper.getPreferences(getContext());

        rootView.findViewById(R.id.scrollView);
        toolbar = rootView.findViewById(R.id.aContentToolbar);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        TextView toolbarText = toolbar.findViewById(R.id.screenName);
        toolbarText.setText(getResources().getString(R.string.menu_signin) );

        registerPanel = rootView.findViewById(R.id.registerPanel);
        phonePanel = rootView.findViewById(R.id.phonePanel);
        welcomePanel = rootView.findViewById(R.id.welcomePanel);
        loginButton = rootView.findViewById(R.id.loginButton);
        registerText = rootView.findViewById(R.id.registerText);
        googleButton = rootView.findViewById(R.id.googleButton);
        emailLoginButton = rootView.findViewById(R.id.emailLoginButton);
        emailEdit = rootView.findViewById(R.id.emailEdit);
        passwordEdit = rootView.findViewById(R.id.password);
        TextInputEditText confirmPasswordEdit = rootView.findViewById(R.id.password2);
        phoneEdit = rootView.findViewById(R.id.phonenumberEdit);
        codeEdit = rootView.findViewById(R.id.codeEdit);
        TextInputLayout register1Layout = rootView.findViewById(R.id.registercode);
        TextInputLayout register2Layout = rootView.findViewById(R.id.registerphone);
        TextInputLayout register3Layout = rootView.findViewById(R.id.registerpwd1);
        TextInputLayout register4Layout = rootView.findViewById(R.id.registerpwd2);
        TextInputLayout register5Layout = rootView.findViewById(R.id.registername);

        hiddenField = rootView.findViewById(R.id.aPayNumberEdit);
        hiddenField.setVisibility(View.GONE);

        nextButton = rootView.findViewById(R.id.nextButton2);
        continueButton = rootView.findViewById(R.id.nextButton1);
        signUpButton = rootView.findViewById(R.id.nextButton3);
        cityLabel = rootView.findViewById(R.id.cityText);
        stateLabel = rootView.findViewById(R.id.stateText);
        countryLabel = rootView.findViewById(R.id.countryText);
        zipLabel = rootView.findViewById(R.id.zipText);

        errorText = rootView.findViewById(R.id.errormessageText);
        // INVISIBLE rather than GONE keeps the space of the error and hint lines in the layout, so
        // showing them later does not shift the views around them.
        errorText.setVisibility(View.INVISIBLE);
        hintText = rootView.findViewById(R.id.detailText);
        hintText.setVisibility(View.INVISIBLE);

        // Fresh lists on each view creation mean loadStates and loadCities never append to entries
        // from an earlier view.
        stateList = new ArrayList <Region>();
        cityList = new ArrayList <CameraPadding>();

        // Sign-in options: the defaults with an id token for the client id read here and the
        // e-mail scope. The client id string resource must not be empty (the builder checks it).
        String client_id = getResources().getString(R.string.signin_Http_clientId);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(client_id).requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(getActivity(), signInOptions);

        // The five listeners here and the two further below are all SigninClickListener with this
        // fragment; the index picks the action, so these numbers must stay in step with that
        // class.
        googleButton.setOnClickListener(new SigninClickListener(this, 0));

        loginButton.setOnClickListener(new SigninClickListener(this, 1));

        registerText.setOnClickListener(new SigninClickListener(this, 2));

        emailLoginButton.setOnClickListener(new SigninClickListener(this, 3));

        ImageView toPlanb = rootView.findViewById(R.id.helpIcon1);
        toPlanb.setOnClickListener(new SigninClickListener(this, 4));

        String gLabel = getResources().getString(R.string.signin_google);
        // Only the first TextView child of the Google button is relabelled and upper-cased; if it
        // has none, the default label stays.
        for (int i = 0; i < googleButton.getChildCount(); i++) {
            View v = googleButton.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(gLabel);
                tv.setAllCaps(true);
                break;
            }
        }

        supportActivity = getActivity();

        // Each load has its own try, so a parse failure in one file is logged without stopping the
        // other; entries added before the failure stay in the list.
        try {
            loadStates();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            loadCities();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Context context = getContext();
        pickerHelper = new CountryPicker();
        pickerHelper.listener = this;
        pickerHelper.context = context;
        pickerHelper.canSearch = true;
        // A new ArrayList copied from COUNTRIES, so changes to the picker's list leave the shared
        // array untouched.
        pickerHelper.countries = new ArrayList<>(Arrays.asList(CountryPicker.COUNTRIES) );

        nextButton.setOnClickListener(new PositionClickListener(0));
        continueButton.setOnClickListener(new SigninClickListener(this, 5));
        signUpButton.setOnClickListener(new SigninClickListener(this, 6));

        Bundle bundle = getArguments();
        // Arguments such as those replaceFragment sets after a Google sign-in open the phone panel
        // with the hidden field shown; without arguments the welcome panel shows. Missing keys
        // leave the strings null and loginSource at 0.
        if (bundle != null) {
            username = bundle.getString("username");
            email = bundle.getString("email");
            idToken = bundle.getString("idtoken");
            loginSource = bundle.getInt("google", 0);
            hiddenField.setVisibility(View.VISIBLE);
            welcomePanel.setVisibility(View.GONE);
            registerPanel.setVisibility(View.GONE);
            phonePanel.setVisibility(View.VISIBLE);

        } else {
            hiddenField.setVisibility(View.GONE);
            welcomePanel.setVisibility(View.VISIBLE);
            registerPanel.setVisibility(View.GONE);
            phonePanel.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Reads assets/cities.json into a string and adds one CameraPadding(3) to cityList per entry
     * under "cities". Every entry needs a name, plus an id and state_id that parse as integers;
     * otherwise the exception ends the loop, with earlier entries kept.
     */
    public final void loadCities() throws JSONException {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        JSONObject obj = new JSONObject(json);
        JSONArray array = obj.getJSONArray("cities");

        for (int i = 0; i < array.length(); i++) {
            JSONObject cityObj = array.getJSONObject(i);
            CameraPadding city = new CameraPadding(3);
            Integer.parseInt(cityObj.getString("id"));
            cityObj.getString("name");
            Integer.parseInt(cityObj.getString("state_id"));
            cityList.add(city);
        }
    }

    /**
     * Each entry in states.json adds a Region with its name and its country_id parsed as an
     * int. "id" must also parse as an integer, although it is not kept.
     */
    public final void loadStates() throws JSONException {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("states.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        JSONObject obj = new JSONObject(json);
        // A missing "states" key throws JSONException before anything is added.
        JSONArray array = obj.getJSONArray("states");

        for (int i = 0; i < array.length(); i++) {
            JSONObject stateObj = array.getJSONObject(i);
            Region sitem = new Region();
            Integer.parseInt(stateObj.getString("id"));
            String name = stateObj.getString("name");
            sitem.name = name;
            int country = Integer.parseInt(stateObj.getString("country_id"));
            sitem.countryId = country;
            stateList.add(sitem);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // findNavController throws IllegalStateException if the activity has no NavController at
        // nav_host_fragment; the controller is not stored.
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults);

        // Only request code 99 is handled. An empty result, which the platform delivers when the
        // request is interrupted, does nothing; otherwise all permissions must be granted to open
        // Mobility, and a single denial shows a toast.
        if(requestCode == 99){
            if (grantResults.length > 0) {
                boolean permissionsDenied = false;
                for(int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionsDenied = true;
                        break;
                    }
                }

                if (!permissionsDenied ) {
                    replaceFragment(new Mobility() );
                } else {
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The arguments depend on the target's canonical class name. One containing "Mobility" gets
     * myscelta -1, and one containing "SigninFragment" gets google 1 plus this fragment's idToken,
     * username and email. Any other fragment keeps the arguments it already has. A name matching
     * both gets the SigninFragment arguments, since they are set last.
     */
    public final void replaceFragment(Fragment fragment){
        String tag = fragment.getClass().getCanonicalName();
        if(tag.contains("Mobility") ){
            Bundle args = new Bundle();
            args.putInt("myscelta", -1 );
            fragment.setArguments(args);
        }
        if(tag.contains("SigninFragment") ){
            Bundle args = new Bundle();
            args.putInt("google", 1 );
            args.putString("idtoken", idToken);
            args.putString("username", username);
            args.putString("email", email);
            fragment.setArguments(args);
        }

        FragmentManager fragmentManager = supportActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace swaps out whatever sits in drawer_layout, and without addToBackStack the Back
        // key does not return to the old fragment. commit is asynchronous and throws
        // IllegalStateException if the activity has already saved its state.
        ft.replace(R.id.drawer_layout, fragment, null);
        ft.commit();
    }

    /**
     * Acts only when the error carries a response body. That body must parse as JSON with a
     * "message" string; only then is the Google client signed out, with SigninResultHandler called
     * on completion while the activity is started. Any other body is caught and nothing happens.
     */
    public final void handleSignOutResult(VolleyError response) {
        JSONObject jObj;
        try {
            if(response.networkResponse != null && response.networkResponse.data != null) {
                String jsonError = new String(response.networkResponse.data, "utf-8");
                jObj = new JSONObject(jsonError);
                jObj.getString("message");
                googleSignInClient.signOut().addOnCompleteListener( getActivity(), new SigninResultHandler(this));
            }
        } catch (JSONException jex) {
            jex.getMessage();
            Objects.toString(response);
        } catch (UnsupportedEncodingException ex) {
        }
    }
}
