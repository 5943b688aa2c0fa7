/*
 * Tests sign-up from a fresh install. The user goes from the welcome panel to the register panel
 * and then the phone panel, picks a country, accepts the data notice, and lands on the map once
 * location is granted. Requests go to the same endpoints that AppTestSupport.post reaches, so
 * tests can seed taken names beforehand or read the new account back through login2. Further tests
 * cover the Google path, the name and mail availability check, the empty-field toasts, and a
 * sign-up the server refuses.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.countrypicker.CountryPicker;
import app.countrypicker.CountryPickerDialog;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.StoredFcmToken;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SigninFragmentTest {

    /** Starts the app without a user and goes to the sign-up screen by the graph's action. */
    private static SigninFragment openSignin() throws Exception {
        // The onboarding flag and the FCM token are stored before startApp, so they are already in
        // place when the app starts.
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding", true).commit();
        StoredFcmToken.put("fcm-token-signin");
        MainActivity main = AppTestSupport.startApp();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigates by the graph's register-to-signin action id rather than by a destination id.
        host.getNavController().navigate(R.id.navigate_register_to_signin);
        ShadowLooper.idleMainLooper();
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (SigninFragment) shown;
    }

    /**
     * Each click idles the main looper, so the panel changes, dialogs and fragment transactions it
     * posts have run before the test looks.
     */
    private static void click(SigninFragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(SigninFragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
    }

    /** The map (Mobility) the sign-up opens over the navigation host. */
    private static boolean onMap(MainActivity main) {
        // The map is looked up in the activity's drawer_layout container, above the navigation
        // host, not among the host's children.
        return main.getSupportFragmentManager().findFragmentById(R.id.drawer_layout) instanceof Mobility;
    }

    /** Picks a country from the picker dialog the way a user taps its row. */
    private static void pickCountry(SigninFragment screen, String code) {
        // nextButton1 opens the CountryPickerDialog, tagged COUNTRY_PICKER in the fragment's child
        // manager. The dialog's root view is the RecyclerView of countries.
        click(screen, R.id.nextButton1);
        CountryPickerDialog picker = (CountryPickerDialog) screen.getChildFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        RecyclerView list = (RecyclerView) picker.requireView();
        // Walks CountryPicker.COUNTRIES to find the code's adapter position. A code not in the
        // array runs past its end and throws.
        int position = 0;
        while (!CountryPicker.COUNTRIES[position].code.equals(code)) {
            position++;
        }
        list.scrollToPosition(position);
        // The list is measured and laid out by hand at 1080 by 1920 so the row scrolled to is
        // bound to a view holder that can take the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signUpWithEmailStoresTheNewUserAndOpensTheMapOnceLocationIsGranted() throws Exception {
        SigninFragment screen = openSignin();
        assertEquals(View.VISIBLE, screen.welcomePanel.getVisibility());
        // loginButton swaps the welcome panel for the register panel.
        click(screen, R.id.loginButton);
        assertEquals(View.VISIBLE, screen.registerPanel.getVisibility());

        // emailEdit receives the user name and the password field receives the mail address.
        // phonenumberEdit below receives the password, which is what the login2 check at the end
        // uses.
        type(screen, R.id.emailEdit, "signupuser1");
        type(screen, R.id.password, "signupuser1@mail.example");
        click(screen, R.id.registerText);
        // registerText checks the name and mail with the server before the phone panel shows, so
        // the test waits for that panel.
        AppTestSupport.waitFor("step three", () -> screen.phonePanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.registerPanel.getVisibility());

        type(screen, R.id.phonenumberEdit, "secret9");
        pickCountry(screen, "IT");
        // Picking IT puts the country name Italy into cityLabel.
        assertEquals("Italy", screen.cityLabel.getText().toString());
        click(screen, R.id.emailLoginButton);

        // The data notice is told apart from other dialogs by its okText view. Once it is
        // accepted, the account exists on the server, as the login2 call then proves.
        AppTestSupport.waitFor("data notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.okText) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.data_notice), ((TextView) notice.findViewById(R.id.titleText)).getText().toString());
        notice.findViewById(R.id.okText).performClick();
        ShadowLooper.idleMainLooper();

        // Logging in with the mail and password must succeed with error 0. The stored session must
        // hold the user name, the returned id both as Dbid_user and as the token string, and a
        // non-empty bearer.
        JSONObject login = AppTestSupport.post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", "signupuser1@mail.example").put("password", "secret9"));
        assertEquals(0, login.getInt("error"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(screen.requireContext());
        assertEquals("signupuser1", prefs.getString("username", ""));
        assertEquals(login.getInt("id_user"), prefs.getInt("Dbid_user", 0));
        assertEquals(String.valueOf(login.getInt("id_user")), prefs.getString("token", ""));
        assertTrue(prefs.getString("bearer", "").length() > 0);
        MainActivity main = (MainActivity) screen.requireActivity();
        // The map is not shown yet: the activity first starts the permission request. The test
        // answers it by granting every name asked for and returning RESULT_OK with an all-zero
        // results array, 0 being PERMISSION_GRANTED.
        assertFalse(onMap(main));
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(main.getApplication()).grantPermissions(asked);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
        AppTestSupport.waitFor("map", () -> onMap(main));
    }

    @Test
    public void signUpWithGoogleGoesOnToThePhonePanelAndFinishes() throws Exception {
        SigninFragment screen = openSignin();
        MainActivity main = (MainActivity) screen.requireActivity();
        // Location is granted before the flow starts, so this test answers no permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.googleButton.getChildAt(0).performClick(); // the button drawn inside the SignInButton takes the tap
        // The tap starts the Google sign-in activity for a result, and the wait ends once that
        // intent is recorded.
        AppTestSupport.waitFor("Google sign-in", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The account Google hands back (the library's own JSON form of it).
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", "g-101").put("tokenId", "gtoken101")
                .put("email", "googleuser1@mail.example").put("displayName", "Google User").put("obfuscatedIdentifier", "g-101")
                .put("expirationTime", "4102444800").put("grantedScopes", new JSONArray()).toString());
        // Answers the sign-in request with the built account under the googleSignInAccount extra.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        ShadowLooper.idleMainLooper();

        // After the Google result, the phone step is a SigninFragment in the drawer_layout
        // container, not the one in the host, so the test continues on that instance.
        SigninFragment phone = (SigninFragment) main.getSupportFragmentManager().findFragmentById(R.id.drawer_layout);
        assertEquals(View.VISIBLE, phone.phonePanel.getVisibility());
        // On this path, aPayNumberEdit receives the user name, as the username check at the end
        // confirms.
        type(phone, R.id.aPayNumberEdit, "googleuser1");
        pickCountry(phone, "IT");
        click(phone, R.id.emailLoginButton);
        AppTestSupport.waitFor("data notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.okText) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        AppTestSupport.waitFor("map", () -> onMap(main));

        // The Google token id acts as the password for login2, and the stored Dbid_user must equal
        // the id that call returns.
        JSONObject login = AppTestSupport.post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", "googleuser1@mail.example").put("password", "gtoken101"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        assertEquals("googleuser1", prefs.getString("username", ""));
        assertEquals(login.getInt("id_user"), prefs.getInt("Dbid_user", 0));
    }

    @Test
    public void availabilityCheckToastsATakenNameOrMailAndKeepsTheForm() throws Exception {
        // Registers takenuser1 first, so both its name and its mail are already taken when the
        // form is checked.
        AppTestSupport.post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", "takenuser1").put("email", "takenuser1@mail.example").put("password", "secret1"));
        SigninFragment screen = openSignin();
        click(screen, R.id.loginButton);

        type(screen, R.id.emailEdit, "takenuser1");
        type(screen, R.id.password, "free1@mail.example");
        click(screen, R.id.registerText);
        // In the first round, a taken name with a free mail toasts errore_username; in the second,
        // a free name with a taken mail toasts errore_mail. The register panel stays visible and
        // the phone panel never shows.
        String nameTaken = screen.getString(R.string.errore_username);
        AppTestSupport.waitFor("name toast", () -> nameTaken.equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.emailEdit, "freeuser1");
        type(screen, R.id.password, "takenuser1@mail.example");
        click(screen, R.id.registerText);
        String mailTaken = screen.getString(R.string.errore_mail);
        AppTestSupport.waitFor("mail toast", () -> mailTaken.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.phonePanel.getVisibility());
        assertEquals(View.VISIBLE, screen.registerPanel.getVisibility());
    }

    @Test
    public void signUpFormToastsEachMissingFieldAndSendsNothing() throws Exception {
        SigninFragment screen = openSignin();
        click(screen, R.id.loginButton);
        // Submitting the empty form must toast each of the six messages below; showedToast checks
        // presence, not order.
        click(screen, R.id.emailLoginButton);
        for (String message : new String[] {"Insert username", "Insert email", "Insert password",
                "Select your country", "Select your region", "Select your city"}) {
            assertTrue(message, ShadowToast.showedToast(message));
        }
        // Nothing was sent: the progress bar stays hidden and no dialog with okText, the data
        // notice, was ever shown.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.okText) != null));
    }

    @Test
    public void signUpRefusedByTheServerShowsTheErrorAndTheAccessNotice() throws Exception {
        SigninFragment screen = openSignin();
        click(screen, R.id.loginButton);
        type(screen, R.id.emailEdit, "raceuser1");
        type(screen, R.id.password, "raceuser1@mail.example");
        click(screen, R.id.registerText);
        AppTestSupport.waitFor("step three", () -> screen.phonePanel.getVisibility() == View.VISIBLE);
        // meanwhile the name is taken from another device
        AppTestSupport.post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", "raceuser1").put("email", "other1@mail.example").put("password", "secret1"));

        // The name was taken after the availability check had passed, so only the final sign-up
        // call meets the conflict.
        type(screen, R.id.phonenumberEdit, "secret9");
        pickCountry(screen, "FR");
        click(screen, R.id.emailLoginButton);

        MainActivity main = (MainActivity) screen.requireActivity();
        // A refused sign-up opens AccessNewFragment in the drawer_layout container and toasts text
        // containing ClientError. No bearer is stored, and the typed password secret9 is in no
        // stored value.
        AppTestSupport.waitFor("access notice", () -> main.getSupportFragmentManager().findFragmentById(R.id.drawer_layout) instanceof AccessNewFragment);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ClientError"));
        assertEquals("", PreferencesHelper.getPreferences(main).getString("bearer", ""));
        assertFalse(PreferencesHelper.getPreferences(main).getAll().containsValue("secret9"));
    }
}
