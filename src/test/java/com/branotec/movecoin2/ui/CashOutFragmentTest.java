/*
 * Exercises the cash-out screen end to end against the server. openCashOut credits a new user with
 * coins, opens the screen from the drawer and waits for the balance. toastAfterSubmit presses the
 * submit view and returns the toast that answers it, and serverTransactions reads the user's
 * transactions back. The tests check that the amount is clamped to the balance and that the fifth
 * and sixth views step it down and up by one. They also check that a sent cash-out lowers the
 * balance and records a negative transaction with the wallet, and how server refusals and a
 * non-numeric stored token are handled.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashOutFragmentTest {

    /** A user with coins on the server, the app started and the cash-out screen opened once its balance is in. */
    static CashOutFragment openCashOut(String name, double coins) throws Exception {
        int id = loggedInUser(name);
        // Posts a transaction of the given amount for the new user, so the screen opens with that
        // amount as its balance.
        post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", coins).put("typetr", 1));
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_cashout);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CashOutFragment screen = (CashOutFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Exact equality works because the balance read back equals the amount posted above.
        waitFor("the balance", () -> screen.balance == coins);
        return screen;
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static String toastAfterSubmit(CashOutFragment screen) {
        // Resetting first means the wait below can only be satisfied by the toast this submit
        // causes.
        ShadowToast.reset();
        screen.binding.secondView.performClick();
        waitFor("the cash-out answer", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Called with screen.token, which these tests send to the server as the user id.
     */
    static JSONArray serverTransactions(String id) throws Exception {
        return post("https://api.service.example/getTransactions.php", "rou654",
                new JSONObject().put("id_user", id)).getJSONArray("trans");
    }

    @Test
    public void cashingOutSendsTheAmountToTheWalletAndLowersTheBalance() throws Exception {
        CashOutFragment screen = openCashOut("cash_out", 30);
        // The balance shows two decimals with a comma separator, so 30 becomes 30,00.
        assertEquals("30,00", text(screen.binding.balanceLabel));
        screen.binding.walletInput.setText("0xAbC123");
        screen.binding.amountInput.setText("19");
        screen.binding.sixthView.performClick();
        // The sixth view raises the amount by one, so 19 becomes 20.
        assertEquals("20", text(screen.binding.amountInput));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cashout_sent), toastAfterSubmit(screen));
        // 30 minus the 20 sent leaves 10.
        waitFor("the lowered balance", () -> screen.balance == 10);
        assertEquals("10,00", text(screen.binding.balanceLabel));
        // The newest transaction comes first: the cash-out of -20, with the wallet stored in
        // pl_bou.
        JSONObject sent = serverTransactions(screen.token).getJSONObject(0);
        assertEquals(-20, sent.getDouble("amount"), 0);
        assertEquals("0xAbC123", sent.getString("pl_bou"));
    }

    @Test
    public void theAmountStaysWithinTheBalanceAndTheServersRefusalsAreShown() throws Exception {
        CashOutFragment screen = openCashOut("cash_rules", 12);
        screen.binding.amountInput.setText("50");
        // Typing 50 over a balance of 12 is clamped back to 12, and the plus step cannot pass it
        // either.
        assertEquals("12", text(screen.binding.amountInput));
        screen.binding.sixthView.performClick();
        assertEquals("12", text(screen.binding.amountInput));
        screen.binding.amountInput.setText("1");
        screen.binding.fifthView.performClick();
        screen.binding.fifthView.performClick();
        // Starting from 1, two minus steps stop at 0 instead of going negative, and the screen's
        // amount field follows.
        assertEquals("0", text(screen.binding.amountInput));
        assertEquals(0, screen.amount, 0);

        // nothing to cash out: the server's error (-1)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cashout_error), toastAfterSubmit(screen));

        // the coins were spent elsewhere meanwhile: the server refuses with error 29
        post("https://api.tracker.example/cashout.php", null,
                new JSONObject().put("id_user", screen.token).put("wallet", "w").put("credits", 10));
        // Only 2 of the 12 are left on the server while the screen still shows 12, so asking for 5
        // draws the balance refusal.
        screen.binding.amountInput.setText("5");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cashout_error_balance), toastAfterSubmit(screen));
        // After the refusal the screen keeps its old 12, and the server holds just two
        // transactions: the credit and the outside cash-out.
        assertEquals(12, screen.balance, 0);
        assertEquals(2, serverTransactions(screen.token).length());
    }

    @Test
    public void theStartingFieldTakesFocusAndAnAmountOverABalanceThatRoundsUpIsHeldAtTheBalance() throws Exception {
        CashOutFragment screen = openCashOut("cash_round", 20.5);
        // A fresh screen starts the amount at 0.
        assertEquals("0", text(screen.binding.amountInput));
        screen.binding.walletInput.requestFocus();
        screen.binding.walletInput.setText("0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed");
        screen.binding.amountInput.requestFocus();
        assertTrue(screen.binding.amountInput.hasFocus());
        // Moving focus into the amount field keeps its 0 rather than clearing it.
        assertEquals("0", text(screen.binding.amountInput));
        // a field the user empties is left empty when it takes focus again
        screen.binding.amountInput.setText("");
        screen.binding.walletInput.requestFocus();
        screen.binding.amountInput.requestFocus();
        assertEquals("", text(screen.binding.amountInput));

        screen.binding.amountInput.setText("5");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cashout_sent), toastAfterSubmit(screen));
        // 20.5 minus the 5 sent leaves 15.5.
        waitFor("the lowered balance", () -> screen.balance == 15.5);
        // 25 is over 15,50 (which rounds up to 16): the field is held at the balance's whole part and the whole balance is sent
        screen.binding.amountInput.setText("25");
        assertEquals("15", text(screen.binding.amountInput));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cashout_sent), toastAfterSubmit(screen));
        // Sending the whole balance brings it to exactly 0.
        waitFor("the empty balance", () -> screen.balance == 0);

        JSONArray trans = serverTransactions(screen.token);
        // Newest first: the full 15.5 cash-out, then the earlier 5.
        assertEquals(-15.5, trans.getJSONObject(0).getDouble("amount"), 0);
        assertEquals(-5, trans.getJSONObject(1).getDouble("amount"), 0);
        assertEquals("0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed", trans.getJSONObject(0).getString("pl_bou"));
    }

    @Test
    public void theScreenOpensWhenTheStoredTokenIsNoNumber() throws Exception {
        loggedInUser("cash_texttoken");
        // what a sign-up the server refused leaves stored: the typed password as "token" (SigninFragment.saveSession)
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "secret9").commit();
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_cashout);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CashOutFragment screen = (CashOutFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Even with a non-numeric token the screen builds and shows its default amount of 0.
        assertEquals("0", text(screen.binding.amountInput));
    }

    @Test
    public void anAmountBeyondTheNumberRangeIsNotTakenOverTheBalance() throws Exception {
        CashOutFragment screen = openCashOut("cash_paste", 12);
        // This text is beyond the int range. Whatever the field makes of it, the amount the screen
        // keeps must not exceed the 12 balance.
        screen.binding.amountInput.setText("99999999999");
        assertTrue(screen.amount <= screen.balance);
    }
}
