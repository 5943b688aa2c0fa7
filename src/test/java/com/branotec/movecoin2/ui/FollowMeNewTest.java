/*
 * Robolectric tests of the screen where the user picks followers and a number of hours to share
 * their position. The toggle button's tag holds the mode. Tag "0" shows the list of shares with
 * the search input hidden. Tag "1" shows users to pick, with checkboxes and the search input. Tag
 * "2" means at least one user is picked, and the next click opens the hours dialog. rowOf polls
 * for a user's bound row and find digs widgets out of the dialog. After a share, the server's
 * follower data is read back with a direct post.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.HistoryAdapter2;
import app.prefs.PreferencesHelper;
import java.util.List;
import model.FeedEntry;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowMeNewTest {

    /**
     * Follows the navigation action to the send destination and idles the looper, so the new
     * fragment is primary.
     */
    static FollowMeNew open(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        nav.navigate(R.id.action_nav_setting_to_navigation_send);
        ShadowLooper.idleMainLooper();
        return (FollowMeNew) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown row of that user: the list scrolls to it as a user would. */
    static View rowOf(RecyclerView list, String name) {
        // Returns null while the adapter is missing or of another type, so waitFor callers keep
        // polling until the picking list is set.
        if (!(list.getAdapter() instanceof HistoryAdapter2)) {
            return null;
        }
        List<FeedEntry> items = ((HistoryAdapter2) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            // The first item whose follower field equals the name wins.
            if (name.equals(items.get(i).follower)) {
                list.scrollToPosition(i);
                // After scrolling, a measure and layout at a fixed size are needed to bind the
                // holder at i. A holder that is still unbound gives null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 2000);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match. In the dialogs it picks the NumberPicker and the first Button, and the tests treat
     * that Button as the confirm button.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickAFollowerAndHoursSharesMyPosition() throws Exception {
        // The viewer is logged in first and the owner last, so the screen runs as the owner.
        loggedInUser("fmviewer1");
        int me = loggedInUser("fmowner1");
        FollowMeNew screen = open(startApp());
        RecyclerView list = (RecyclerView) screen.binding.recycler;
        waitFor("the list", () -> list.getAdapter() != null);

        ((ImageView) screen.binding.toggleButton).performClick();
        // The first toggle click switches to picking mode, where the other users are listed with
        // checkboxes.
        waitFor("the users to pick", () -> rowOf(list, "fmviewer1") != null);
        CheckBox box = rowOf(list, "fmviewer1").findViewById(R.id.check_download);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        // One pick moves the tag to "2", so the next toggle click opens the hours dialog.
        assertEquals("2", ((ImageView) screen.binding.toggleButton).getTag());

        ((ImageView) screen.binding.toggleButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        Button ok = find(dialog.getWindow().getDecorView(), Button.class);
        // setValue does not fire the change listener, so the listener is called by hand with old
        // value 1 and new value 3, as a user's scroll would.
        picker.setValue(3);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 3);
        ok.performClick();

        // A share counts as listed when the row is back and its checkbox is hidden again, as in
        // list mode.
        waitFor("the share listed", () -> rowOf(list, "fmviewer1") != null
                && ((CheckBox) rowOf(list, "fmviewer1").findViewById(R.id.check_download)).getVisibility() == View.GONE);
        JSONArray shares = post("https://api.service.example/getfollowerdata.php", "rou654",
                new JSONObject().put("id_user", String.valueOf(me)).put("playername", "").put("filter", "0"))
                .getJSONArray("followers");
        assertEquals(1, shares.length());
        assertEquals("fmviewer1", shares.getJSONObject(0).getString("follower"));
        assertEquals(1, shares.getJSONObject(0).getInt("status"));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Picking 3 hours gives 3 × 3,600,000 = 10,800,000 ms between the start and end dates,
        // read in the server's yyyy-MM-dd HH:mm:ss format.
        assertEquals(3 * 3600_000L, format.parse(shares.getJSONObject(0).getString("enddate")).getTime()
                - format.parse(shares.getJSONObject(0).getString("startdate")).getTime());
    }

    @Test
    public void uncheckingTheLastPickReturnsToPickingAndTheToggleBackToTheList() throws Exception {
        loggedInUser("fmviewer2");
        loggedInUser("fmowner2");
        FollowMeNew screen = open(startApp());
        RecyclerView list = (RecyclerView) screen.binding.recycler;
        ImageView toggle = (ImageView) screen.binding.toggleButton;
        // List mode starts with the search input hidden.
        assertEquals(View.GONE, screen.binding.searchInput.getVisibility());

        toggle.performClick();
        assertEquals("1", toggle.getTag());
        assertEquals(View.VISIBLE, screen.binding.searchInput.getVisibility());
        waitFor("the users to pick", () -> rowOf(list, "fmviewer2") != null);
        CheckBox box = rowOf(list, "fmviewer2").findViewById(R.id.check_download);
        box.performClick();
        assertEquals("2", toggle.getTag());
        // Unchecking the only pick empties selectedFollowers and drops the tag back to "1", not
        // "2".
        box.performClick();
        assertEquals(0, screen.selectedFollowers.size());
        assertEquals("1", toggle.getTag());

        toggle.performClick();
        // With tag "1", a toggle click returns to list mode ("0") and hides the search input.
        assertEquals("0", toggle.getTag());
        assertEquals(View.GONE, screen.binding.searchInput.getVisibility());
        // No share was sent, so the list of shares ends up with zero rows.
        waitFor("the list without picks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);
    }
    @Test
    public void aShareTheServerRefusesIsShownAndThePickStays() throws Exception {
        loggedInUser("fmviewer3");
        loggedInUser("fmowner3");
        FollowMeNew screen = open(startApp());
        RecyclerView list = (RecyclerView) screen.binding.recycler;
        ImageView toggle = (ImageView) screen.binding.toggleButton;
        waitFor("the list", () -> list.getAdapter() != null);
        toggle.performClick();
        waitFor("the users to pick", () -> rowOf(list, "fmviewer3") != null);
        rowOf(list, "fmviewer3").findViewById(R.id.check_download).performClick();
        // the server no longer knows the account when the share is sent
        PreferencesHelper.getPreferences(screen.getActivity()).edit().putString("token", "987654").commit();

        toggle.performClick();
        // Toasts are cleared after the dialog opens, so the wait below sees only the toast from
        // the share answer.
        ShadowToast.reset();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // After the refusal the pick is kept and the tag stays "2", so the share can be sent
        // again.
        assertEquals(1, screen.selectedFollowers.size());
        assertEquals("2", toggle.getTag());
    }
}
