/*
 * Robolectric tests that drive the login screen of the running app. Each test first registers a
 * user on the server through signedUp, then starts MainActivity and reads whichever fragment the
 * nav host currently shows. The tests fill the two input fields, click the login button, and poll
 * with AppTestSupport.waitFor, because the server reply arrives asynchronously and only later
 * changes the shown fragment, the message text or a toast. A success is checked through the stored
 * preferences and the nav controller's current destination. A failure is checked through the
 * message text and an empty stored username.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLoginNewTest {

    /**
     * The cast assumes the container with this id holds the NavHostFragment; any other fragment
     * there raises a ClassCastException.
     */
    private static NavHostFragment host(MainActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Fragment shown(MainActivity main) {
        // The primary navigation fragment of the host's child manager is the fragment of the
        // current destination. Callers cast it to the screen they expect, so a cast error means
        // navigation ended somewhere else.
        return host(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs a user up on the server only: the device holds no user, so the app starts at the login screen. */
    private static int signedUp(String name) throws Exception {
        JSONObject user = AppTestSupport.post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", name).put("email", name + "@mail.example").put("password", "secret1"));
        // commit writes synchronously, unlike apply, so the flag is stored before the caller
        // starts the app.
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding", true).commit();
        return user.getInt("id_user");
    }

    @Test
    public void loginWithUsernameAndPasswordStoresTheUserAndShowsTheHomeScreen() throws Exception {
        int id = signedUp("loginuser1");
        MainActivity main = AppTestSupport.startApp();
        MyLoginNew login = (MyLoginNew) shown(main);
        View view = login.requireView();
        ((EditText) view.findViewById(R.id.user_input)).setText("loginuser1");
        ((EditText) view.findViewById(R.id.password_input)).setText("secret1");
        // The click only starts the request, so the checks below wait for the home screen instead
        // of asserting at once.
        view.findViewById(R.id.login_button).performClick();

        AppTestSupport.waitFor("home screen", () -> shown(main) instanceof Home2Game);
        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        assertEquals("loginuser1", prefs.getString("username", ""));
        // The token is stored as the decimal string of the user id, while Dbid_user keeps the same
        // id as an int. For example, id 42 is stored as "42" and as 42.
        assertEquals(String.valueOf(id), prefs.getString("token", ""));
        assertEquals(id, prefs.getInt("Dbid_user", 0));
        // Only the presence of a bearer value is checked, because its content comes from the
        // server.
        assertTrue(prefs.getString("bearer", "").length() > 0);
        assertEquals(R.id.home2Game, host(main).getNavController().getCurrentDestination().getId());
        // getLastRequestedPermission gives the most recent runtime permission request the activity
        // made. Reaching home must have asked for fine location.
        assertTrue(java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void loginWithTheEmailStoresTheUserNameTheServerGives() throws Exception {
        // Here the e-mail goes into the username field. The stored username must be the name the
        // server returns ("mailuser1"), not the typed address.
        signedUp("mailuser1");
        MainActivity main = AppTestSupport.startApp();
        View view = shown(main).requireView();
        ((EditText) view.findViewById(R.id.user_input)).setText("mailuser1@mail.example");
        ((EditText) view.findViewById(R.id.password_input)).setText("secret1");
        view.findViewById(R.id.login_button).performClick();

        AppTestSupport.waitFor("home screen", () -> shown(main) instanceof Home2Game);
        assertEquals("mailuser1", PreferencesHelper.getPreferences(main).getString("username", ""));
    }

    @Test
    public void wrongPasswordUnknownUserAndEmptyFieldsKeepTheLoginScreen() throws Exception {
        signedUp("loginuser2");
        MainActivity main = AppTestSupport.startApp();
        MyLoginNew login = (MyLoginNew) shown(main);
        View view = login.requireView();
        EditText user = view.findViewById(R.id.user_input);
        EditText password = view.findViewById(R.id.password_input);
        TextView message = view.findViewById(R.id.message_text);

        // Both fields start empty, so the username check fails first. Its toast appears
        // synchronously, so no waiting is needed; the username is checked before the password.
        view.findViewById(R.id.login_button).performClick();
        assertEquals("Insert username", ShadowToast.getTextOfLatestToast());
        user.setText("loginuser2");
        view.findViewById(R.id.login_button).performClick();
        assertEquals("Insert password", ShadowToast.getTextOfLatestToast());

        // With both fields filled, the request reaches the server, and the server's error text is
        // shown in message_text rather than as a toast.
        password.setText("wrong");
        view.findViewById(R.id.login_button).performClick();
        AppTestSupport.waitFor("error message", () -> "wrong password".equals(message.getText().toString()));
        // An unknown name produces a different message from a wrong password, so the test tells
        // the two server errors apart.
        user.setText("nobody-here");
        view.findViewById(R.id.login_button).performClick();
        AppTestSupport.waitFor("error message", () -> "user not found".equals(message.getText().toString()));

        // After all four failed attempts, the destination is still the login one and no username
        // has been stored.
        assertEquals(R.id.LoginActivity, host(main).getNavController().getCurrentDestination().getId());
        assertEquals("", PreferencesHelper.getPreferences(main).getString("username", ""));
    }

    @Test
    public void forgotPasswordSendsTheResetRequestAndSaysSo() throws Exception {
        signedUp("resetuser1");
        MainActivity main = AppTestSupport.startApp();
        View view = shown(main).requireView();
        // link_text opens the password reset dialog. Idling the main looper runs the posted work
        // so that the dialog exists before it is read.
        view.findViewById(R.id.link_text).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself, hence the direct cast.
        EditText email = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        // The address is padded with spaces, yet the test still expects the success toast.
        email.setText(" resetuser1@mail.example ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor("reset toast",
                () -> "Password reset request sent. Please check your email.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
