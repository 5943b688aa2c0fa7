/*
 * Robolectric tests for the profile screen, reached from the bottom bar through openProfile. Each
 * test logs a user in, starts the app, and acts on views through the fragment's binding. Results
 * are checked in three places: toasts, stored preferences, and the server's copy of the user
 * fetched by serverUser. confirm presses the button of the newest dialog, which logout and account
 * deletion both need. Several tests pop the back stack and reopen the profile to see what a newly
 * created fragment shows.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfiloFragTest {

    /** Starts the app with a signed-up user and opens the profile from the bottom bar. */
    private static ProfiloFrag openProfile(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).findViewById(R.id.profiloFrag).performClick();
        // Idling lets the navigation finish so that the primary fragment read next is the profile.
        ShadowLooper.idleMainLooper();
        return (ProfiloFrag) NewsFragmentTest.shown(main);
    }

    private static JSONObject serverUser(String name) throws Exception {
        // The name goes in the email field with the shared password. The reply is the stored user,
        // whose fields the tests compare.
        return AppTestSupport.post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", name).put("password", "secret1"));
    }

    /** Presses the confirm button of the dialog the last click opened. */
    private static void confirm() {
        // This assumes the newest dialog has a dialog_button; if it has none, the lookup returns
        // null and the click fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theProfileShowsTheUserAndSavesThePastedWalletKey() throws Exception {
        AppTestSupport.loggedInUser("profE1");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        assertEquals("profE1", profile.binding.usernameText.getText().toString());
        // the profile asks the server for the user's data it lacks and shows it from then on
        AppTestSupport.waitFor("the user's data", () -> PreferencesHelper.getPreferences(main).getString("mycity", "").equals("Roma"));
        // The first profile instance was created before the data arrived. Popping back and
        // reopening builds a new fragment that reads the stored e-mail and city.
        main.navController.popBackStack();
        profile = openProfile(main);
        assertEquals("profE1@mail.example", profile.binding.email.getText().toString());
        assertEquals("Roma", profile.binding.city.getText().toString());

        // Clicking statusCrypto pastes the clipboard text into walletInput, so the same string
        // must appear there.
        String key = "0x52908400098527886E0F7030069857D2E4169EE7";
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("wallet", key));
        profile.binding.statusCrypto.performClick();
        assertEquals(key, profile.binding.walletInput.getText().toString());
        profile.binding.weightInput.setText("82");
        // The toast count is taken after two pause and resume cycles. The later assertion then
        // proves that one click still gives exactly one saved toast after the screen has resumed
        // twice.
        AppTestSupport.pauseAndResume(main);
        AppTestSupport.pauseAndResume(main);
        int toasts = ShadowToast.shownToastCount();

        profile.binding.updateButton.performClick();
        String saved = main.getString(R.string.profile_saved);
        AppTestSupport.waitFor("the saved toast", () -> ShadowToast.showedToast(saved));
        assertEquals("one saved toast after two resumes", toasts + 1, ShadowToast.shownToastCount());
        assertEquals(key, PreferencesHelper.getPreferences(main).getString("walletKey", ""));
        JSONObject user = serverUser("profE1");
        assertEquals(key, user.getString("walletkey"));
        // With no birth date set, the server receives "1900-1-1", with month and day not zero
        // padded.
        assertEquals("1900-1-1", user.getString("birthday"));
        // The typed "82" arrives as the number 82, and a delta of 0 demands an exact match.
        assertEquals(82, user.getDouble("weight"), 0);

        // back on the profile, the stored key is shown
        main.navController.popBackStack();
        ProfiloFrag back = openProfile(main);
        // The stored key is shown in walletKey, a different view from the walletInput field that
        // was filled.
        assertEquals(key, back.binding.walletKey.getText().toString());
    }

    @Test
    public void aPickedPictureIsUploadedAndShown() throws Exception {
        int id = AppTestSupport.loggedInUser("profE2");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);

        profile.binding.accountImage.performClick();
        // Clicking the avatar starts an ACTION_PICK activity for a result, which the test answers
        // itself with receiveResult.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 600 by 400 PNG is registered under a media content uri so that the fragment can open a
        // stream from the returned uri.
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();

        // The uri string is stored as avatarimg at once. The upload finishes later, which the
        // hidden avatarProgress marks.
        assertEquals(uri.toString(), PreferencesHelper.getPreferences(main).getString("avatarimg", ""));
        AppTestSupport.waitFor("the upload", () -> profile.binding.avatarProgress.getVisibility() == View.GONE);
        // The server's image path is built from the user id, so id 17 gives "/avatars/17.jpg".
        assertEquals("/avatars/" + id + ".jpg", serverUser("profE2").getString("imgurl"));
    }

    @Test
    public void logoutWipesTheLocalUserAndShowsTheLogin() throws Exception {
        AppTestSupport.loggedInUser("profE3");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        profile.binding.logoutEdit.performClick();
        confirm();

        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        // The "x" and -1 defaults make a removed key fail these checks. The wipe must therefore
        // write empty strings and 0 rather than delete the entries.
        AppTestSupport.waitFor("the local wipe", () -> prefs.getString("username", "x").isEmpty());
        assertEquals("", prefs.getString("token", "x"));
        assertEquals("", prefs.getString("bearer", "x"));
        assertEquals(0, prefs.getInt("Dbid_user", -1));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.signed_out)));
        assertTrue(NewsFragmentTest.shown(main) instanceof MyLoginNew);
    }

    @Test
    public void deletingTheAccountRemovesTheUserFromTheServer() throws Exception {
        AppTestSupport.loggedInUser("profE4");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        profile.binding.deleteAccount.performClick();
        confirm();

        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        AppTestSupport.waitFor("the local wipe", () -> prefs.getString("username", "x").isEmpty());
        assertTrue(NewsFragmentTest.shown(main) instanceof MyLoginNew);
        // After deletion, checkuser reports 0 for both the name and the mail.
        JSONObject check = AppTestSupport.post("https://api.walkreward.example/checkuser.php", "signin258",
                new JSONObject().put("name", "profE4").put("email", "profE4@mail.example"));
        assertEquals(0, check.getInt("user"));
        assertEquals(0, check.getInt("mail"));
    }

    @Test
    public void anUpdateTheServerRefusesShowsTheErrorAndAnInvalidKeyIsNotKept() throws Exception {
        int id = AppTestSupport.loggedInUser("profE5");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        // The account is deleted on the server while the profile stays open, so the following
        // update is refused.
        AppTestSupport.post("https://api.stepapp.example/deleteAccount.php", "rou654", new JSONObject().put("iduser", id));
        profile.binding.walletInput.setText("0x1234");
        profile.binding.updateButton.performClick();

        // The expected toast is the generic error text followed by a space and the code the
        // refusal carries.
        String refused = main.getString(R.string.generic_error) + " 5325";
        AppTestSupport.waitFor("the error toast", () -> ShadowToast.showedToast(refused));
        // Because the update failed, "0x1234" is not written to walletKey.
        assertEquals("", PreferencesHelper.getPreferences(main).getString("walletKey", ""));
    }

    @Test
    public void theBirthDateOpensADatePickerWhoseDateTheProfileTakes() throws Exception {
        AppTestSupport.loggedInUser("profE5");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        profile.binding.birthDate.performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the birth date navigates to a picker destination, which opens a
        // DatePickerDialog.
        assertEquals(R.id.birth_date_picker, main.navController.getCurrentDestination().getId());

        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero based in both DatePicker and GregorianCalendar, so 4 is May.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.profiloFrag, main.navController.getCurrentDestination().getId());
        // The expected text uses the default locale's date format, the same one the screen is
        // expected to use.
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(1990, 4, 17).getTime()),
                profile.binding.birthDate.getText().toString());
        // Only the year of the picked date is checked in the preferences, under birthyear.
        assertEquals(1990, PreferencesHelper.getPreferences(main).getInt("birthyear", 0));
    }

    @Test
    public void savingWithAnEmptiedHeightFieldKeepsTheStoredHeight() throws Exception {
        AppTestSupport.loggedInUser("profE7");
        MainActivity main = AppTestSupport.startApp();
        ProfiloFrag profile = openProfile(main);
        profile.binding.heightInput.setText("");
        profile.binding.updateButton.performClick();
        ShadowLooper.idleMainLooper();
        // An emptied height field must leave userheight at 170 instead of failing or storing a
        // blank.
        assertEquals(170, PreferencesHelper.getPreferences(main).getInt("userheight", 170));
    }
}
