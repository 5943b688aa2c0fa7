/*
 * Tests the coin store screen. Each test logs a user in, opens the store from the drawer and reads
 * the views straight from the fragment's binding. The tests cover four cases: the coin counts per
 * package together with a buy that shows the confirmation and is listed on the server; a buy the
 * server refuses, which gives a toast and no dialog; a store opened with a non-numeric stored
 * token; and the continue button closing the confirmation.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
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
public class SatorStoreFragmentTest {

    /**
     * Logs a user in, starts the app and opens the drawer's store entry. Once the main looper has
     * idled, the navigation has settled and the host's primary navigation fragment is the store.
     */
    static SatorStoreFragment openStore(String name) throws Exception {
        loggedInUser(name);
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_store);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SatorStoreFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text of the purchase confirmation (the ad_dialog), if one is shown. */
    static TextView confirmation() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown yet, or when the latest dialog has no ad_text1
        // view.
        return dialog == null ? null : (TextView) dialog.findViewById(R.id.ad_text1);
    }

    @Test
    public void theStoreShowsTheCoinsEachPackageBuysAndABuyIsListedOnTheServer() throws Exception {
        SatorStoreFragment store = openStore("store_buy");
        // 5, 10, 20 and 50 euro at the stand-in's 0.0042 euro a coin
        assertEquals("1.190,4762", store.binding.coinAmount1.getText().toString());
        assertEquals("11.904,7619", store.binding.coinAmount4.getText().toString());

        // buyButton2 is the 10 euro package: 10 / 0.0042 = 2380.952..., which the empty-state
        // value shows rounded to two places as 2.380,95.
        store.binding.buyButton2.performClick();
        waitFor("the confirmation dialog", () -> confirmation() != null);
        assertEquals(store.getString(R.string.ad_goal_achievement_what_happens), confirmation().getText().toString());
        assertEquals("2.380,95", ((TextView) store.binding.emptyState.valueText).getText().toString());

        // Reads the user's transactions back with the fragment's token as id_user. Exactly one
        // must exist, of type 1, holding the unrounded amount to within 0.001.
        JSONArray trans = post("https://api.service.example/getTransactions.php", "rou654",
                new JSONObject().put("id_user", store.token)).getJSONArray("trans");
        assertEquals(1, trans.length());
        assertEquals(2380.952, trans.getJSONObject(0).getDouble("amount"), 1e-3);
        assertEquals(1, trans.getJSONObject(0).getInt("typetr"));
    }

    @Test
    public void aBuyTheServerRefusesShowsSomethingWentWrong() throws Exception {
        SatorStoreFragment store = openStore("store_gone");
        // the account was deleted meanwhile (from another device): the server answers error -1
        post("https://api.stepapp.example/deleteAccount.php", "rou654", new JSONObject().put("id_user", store.token));
        // Clears earlier toasts so that the wait below sees only the toast the refused buy raises.
        ShadowToast.reset();
        store.binding.buyButton1.performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(store.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // A refused buy must leave no confirmation dialog behind.
        assertNull(confirmation());
    }

    @Test
    public void theStoreOpensWhenTheStoredTokenIsNoNumber() throws Exception {
        loggedInUser("store_texttoken");
        // what a sign-up the server refused leaves stored: the typed password as "token" (SigninFragment.saveSession)
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "secret9").commit();
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_store);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        SatorStoreFragment store = (SatorStoreFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The 5 euro coin count renders, so the store built its view even though the stored token
        // is plain text.
        assertEquals("1.190,4762", store.binding.coinAmount1.getText().toString());
    }

    @Test
    public void continueClosesThePurchaseConfirmation() throws Exception {
        SatorStoreFragment store = openStore("store_continue");
        store.binding.buyButton1.performClick();
        waitFor("the confirmation dialog", () -> confirmation() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ad_feedback_accept is the confirmation's continue button. After the click and an idle
        // looper, the dialog must no longer be showing.
        dialog.findViewById(R.id.ad_feedback_accept).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
