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
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransactionsNewTest {

    static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theWalletListsTheUsersTransactionsFromTheServer() throws Exception {
        int id = loggedInUser("trans_list");
        post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", 1234.0).put("typetr", 1));
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_transactions);
        ShadowLooper.idleMainLooper();
        TransactionsNew screen = (TransactionsNew) shown(main);
        RecyclerView list = screen.binding.recycler;
        waitFor("transactions", () -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("1.234", ((TextView) row.findViewById(R.id.detail_view)).getText().toString());
        assertEquals("Coin purchase", ((TextView) row.findViewById(R.id.detail)).getText().toString());
    }
}
