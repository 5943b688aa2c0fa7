/*
 * Robolectric test of the notifications list. chatTo logs in a sender and posts a chat entry
 * addressed to a receiver. The receiver is then logged in and opens notifications from the drawer.
 * The test waits for the adapter count, forces a layout so that rows exist as child views, reads
 * the name in each row, and then types into the search field to check the filtering.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;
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
public class NotificNewTest {


    /**
     * tableroom joins both names, so ntAnna writing to ntReader gives "ntAnnantReader". The zero
     * values for id_team and tipo are sent as they are.
     */
    private static void chatTo(String from, String to) throws Exception {
        int id = loggedInUser(from);
        post("https://api.backend.example/insertchat.php", "rou654", new JSONObject().put("id_user", id)
                .put("username", from).put("friend", to).put("id_team", 0).put("tableroom", from + to).put("tipo", 0));
    }

    private static NotificNew open(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        openDrawerEntry(main, R.string.drawer_notifications);
        // Idling completes the navigation the drawer entry started, so the primary fragment read
        // next is the notifications screen.
        ShadowLooper.idleMainLooper();
        return (NotificNew) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String row(RecyclerView list, int i) {
        // Returns the text of the view with the given id inside the i-th child. Children exist
        // only after the list has been measured and laid out.
        return ((TextView) list.getChildAt(i).findViewById(2131363188)).getText().toString();
    }

    @Test
    public void theListShowsWhatFollowersSentAndTheSearchFiltersIt() throws Exception {
        chatTo("ntAnna", "ntReader");
        chatTo("ntBruno", "ntReader");
        loggedInUser("ntReader");
        NotificNew screen = open(startApp());
        RecyclerView list = screen.binding.recycler;

        waitFor("two rows", () -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at an exact 1000 by 2000 size before its rows are read.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // ntBruno posted after ntAnna yet sits at index 0, so the rows come in reverse order of
        // posting.
        assertEquals("ntBruno", row(list, 0));
        assertEquals("ntAnna", row(list, 1));

        ((EditText) screen.binding.searchInput).setText("anna");
        waitFor("one row", () -> list.getAdapter().getItemCount() == 1);
    }
}
