/*
 * Robolectric tests of the wallet's transaction list. The first test posts two transactions to the
 * server, opens the list from the drawer and checks the rows' amount, label, time and day against
 * the server's data. The second opens the list for a user with no transactions. It waits on the
 * Volley queue for the list request to finish, then checks that the list is empty.
 */
package com.branotec.movecoin2.ui.history;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.network.MultiHandler;
import com.android.volley.RequestQueue;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import java.text.SimpleDateFormat;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransactionsNewTest {

    /**
     * Returns the destination fragment currently on screen in the main NavHostFragment.
     */
    static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theWalletListsTheUsersTransactionsFromTheServer() throws Exception {
        int id = loggedInUser("trans_list");
        // Two transactions of type 1: 1234.0 and 56.0.
        post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", 1234.0).put("typetr", 1));
        post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", 56.0).put("typetr", 1));
        // The server's list is read directly to get the "dayrif" of its second entry, which the
        // second row's time and day are compared with.
        String dayrif = post("https://api.service.example/getTransactions.php", "rou654",
                new JSONObject().put("id_user", id)).getJSONArray("trans").getJSONObject(1).getString("dayrif");
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_transactions);
        ShadowLooper.idleMainLooper();
        TransactionsNew screen = (TransactionsNew) shown(main);
        RecyclerView list = screen.binding.recycler;
        // The list fills after a network answer, so the test waits for both rows.
        waitFor("transactions", () -> list.getAdapter().getItemCount() == 2);
        // Layout is run by hand so that the RecyclerView creates and binds its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // rows are as tall as their content, so both show
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        // 1234.0 appears as "1.234", with a dot for grouping and no decimals.
        assertEquals("1.234", ((TextView) row.findViewById(R.id.detail_view)).getText().toString());
        assertEquals("Coin purchase", ((TextView) row.findViewById(R.id.detail)).getText().toString());
        // the time and the day of the server's "yyyy-MM-dd HH:mm:ss"
        assertEquals(dayrif.substring(11), ((TextView) row.findViewById(R.id.giorno)).getText().toString());
        // SimpleDateFormat.parse(String) reads from the start and ignores the trailing time,
        // giving the day that is then formatted as "dd MMM".
        assertEquals(new SimpleDateFormat("dd MMM").format(new SimpleDateFormat("yyyy-MM-dd").parse(dayrif)),
                ((TextView) row.findViewById(R.id.mese)).getText().toString());
    }

    @Test
    public void aNewUserWithoutTransactionsSeesAnEmptyList() throws Exception {
        loggedInUser("trans_new");
        MainActivity main = startApp();
        boolean[] answered = new boolean[1];
        ((RequestQueue) MultiHandler.instance.queue).addRequestEventListener((request, event) -> answered[0] |=
                event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith("/getTransactions.php"));
        main.navController.navigate(R.id.transactionsNew);
        ShadowLooper.idleMainLooper();
        TransactionsNew screen = (TransactionsNew) shown(main);
        // the server answers an account without transactions with an error code: the list stays empty
        waitFor("the server's answer", () -> answered[0]);
        assertEquals(0, screen.binding.recycler.getAdapter().getItemCount());
    }
}
