/*
 * Robolectric tests of registration. openRegister marks onboarding as done, stores a messaging
 * token, starts the app at the login screen, and taps the card that leads to the register
 * fragment. The tests type the user name into city_input, the mail into email_input and the
 * password into street_input. next_button checks whether the name and mail are free and reveals
 * the new-user layout, and skip_button submits the sign-up. Outcomes are checked through the
 * navigation destination, toasts, preferences, and a login call against the server.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.google.firebase.messaging.StoredFcmToken;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private static NavController nav(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** Starts the app without a user and taps the login screen's card, which opens the register screen. */
    private static RegisterFragment openRegister() throws Exception {
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding", true).commit();
        // The token is stored before startApp, so it already exists when the app first runs.
        StoredFcmToken.put("fcm-token-register");
        MainActivity main = AppTestSupport.startApp();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The card on the login screen is the way into registration, and idling lets that
        // navigation complete.
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.card).performClick();
        ShadowLooper.idleMainLooper();
        return (RegisterFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void type(RegisterFragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
    }

    private static void click(RegisterFragment screen, int id) {
        // Idling after every click runs the posted work and any navigation, so the next step sees
        // the resulting state.
        screen.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerChecksTheNameThenSignsUpAndGoesHomeAfterTheWelcome() throws Exception {
        RegisterFragment screen = openRegister();
        MainActivity main = (MainActivity) screen.requireActivity();
        type(screen, R.id.city_input, "registeruser1");
        type(screen, R.id.email_input, "registeruser1@mail.example");
        click(screen, R.id.next_button);
        // The availability check waits on the server, so the new-user layout becomes visible only
        // later.
        AppTestSupport.waitFor("new user layout", () -> screen.binding.newUserLayout.getVisibility() == View.VISIBLE);

        type(screen, R.id.street_input, "secret7");
        click(screen, R.id.skip_button);
        // The wait needs both a dialog and its dialog_button, so it cannot stop at a dialog that
        // is not the welcome one.
        AppTestSupport.waitFor("welcome dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button) != null);
        Dialog welcome = ShadowDialog.getLatestDialog();
        welcome.findViewById(R.id.dialog_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.home2Game, nav(main).getCurrentDestination().getId());
        assertTrue(java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // Logging in with the typed name and password proves the account was created on the
        // server. The id it returns is what the preferences must hold.
        JSONObject login = AppTestSupport.post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", "registeruser1").put("password", "secret7"));
        assertEquals(0, login.getInt("error"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        assertEquals("registeruser1", prefs.getString("username", ""));
        // The same storage rules as at login apply: the token is the id as a string and Dbid_user
        // is the id as an int.
        assertEquals(String.valueOf(login.getInt("id_user")), prefs.getString("token", ""));
        assertEquals(login.getInt("id_user"), prefs.getInt("Dbid_user", 0));
        assertTrue(prefs.getString("bearer", "").length() > 0);
    }

    @Test
    public void takenNameOrMailIsToastedAndEmptyFieldsAreRefused() throws Exception {
        // Registering regtaken1 beforehand makes both its name and its mail already taken.
        AppTestSupport.post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", "regtaken1").put("email", "regtaken1@mail.example").put("password", "secret1"));
        RegisterFragment screen = openRegister();
        type(screen, R.id.city_input, "regtaken1");
        type(screen, R.id.email_input, "regtaken1@mail.example");
        click(screen, R.id.next_button);
        // Both messages are looked up by numeric resource id, and both must be toasted.
        String nameTaken = screen.getString(2132018768);
        String mailTaken = screen.getString(2132018767);
        AppTestSupport.waitFor("taken toasts", () -> ShadowToast.showedToast(nameTaken) && ShadowToast.showedToast(mailTaken));
        // When the name is taken, the existing-user layout stays visible and the new-user layout
        // stays hidden.
        assertEquals(View.VISIBLE, screen.binding.existingUserLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.newUserLayout.getVisibility());

        // With all fields empty, skip is refused before any request is made. The toast is
        // immediate and the progress bar never appears.
        type(screen, R.id.city_input, "");
        type(screen, R.id.email_input, "");
        click(screen, R.id.skip_button);
        assertTrue(ShadowToast.showedToast("Insert password"));
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
    }

    @Test
    public void signUpRefusedByTheServerLeadsToTheSigninScreen() throws Exception {
        // The name is taken, but under another mail. The test goes straight to skip without next,
        // so only the server's refusal can stop the sign-up.
        AppTestSupport.post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", "regrace1").put("email", "other2@mail.example").put("password", "secret1"));
        RegisterFragment screen = openRegister();
        MainActivity main = (MainActivity) screen.requireActivity();
        type(screen, R.id.city_input, "regrace1");
        type(screen, R.id.email_input, "regrace1@mail.example");
        type(screen, R.id.street_input, "secret7");
        click(screen, R.id.skip_button);

        // The refusal leads to signinFragment together with a "username already taken" toast.
        AppTestSupport.waitFor("signin screen", () -> nav(main).getCurrentDestination().getId() == R.id.signinFragment);
        assertTrue(ShadowToast.showedToast("username already taken"));
        // containsValue scans every stored preference, so the typed password must not be kept
        // under any key.
        assertFalse(PreferencesHelper.getPreferences(main).getAll().containsValue("secret7"));
    }
}
