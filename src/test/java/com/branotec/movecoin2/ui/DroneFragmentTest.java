/*
 * Robolectric tests of the drone screen, opened from its side drawer entry. They seed the test
 * server through direct posts: a share from an owner to a viewer, and the owner's track and day
 * data. Then they start MainActivity as the viewer and check the list rows, the empty state, the
 * voice preference flags and the buttons that lead to the permission notice, the drawer and the
 * mobility destination. A stored token the server does not know drives the error path. Before
 * reading a row's views, the tests measure and lay out the RecyclerView by hand.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.MapViewHolder;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DroneFragmentTest {

    /**
     * Opens the screen through the drawer entry and idles the looper, so the drone fragment is the
     * primary navigation fragment when it is returned.
     */
    static DroneFragment open(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        openDrawerEntry(main, R.string.drawer_drone);
        ShadowLooper.idleMainLooper();
        return (DroneFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theDroneViewListsTheFriendsWhoShareWithMeAndTurnsTheVoiceMessagesOn() throws Exception {
        // The owner is logged in first and the viewer last, so the app runs as the viewer.
        int friend = loggedInUser("drowner1");
        loggedInUser("drviewer1");
        // The share is posted for the owner's id and names the viewer as follower, for 2 hours
        // with status 1.
        post("https://api.service.example/insertfollower2.php", null, new JSONObject()
                .put("rou855", new JSONArray().put(new JSONObject().put("fw", "drviewer1")))
                .put("id_user", String.valueOf(friend)).put("hours", 2).put("status", 1).put("username", "drowner1"));
        SharedPreferences prefs = PreferencesHelper.getPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        // Both voice flags are cleared first, so the asserts below show that opening the screen
        // turns them on.
        prefs.edit().putBoolean("vocalfriends", false).putBoolean("vocalall", false).commit();

        DroneFragment screen = open(startApp());
        assertTrue(prefs.getBoolean("vocalfriends", false));
        assertTrue(prefs.getBoolean("vocalall", false));
        RecyclerView list = screen.binding.recyclerView;
        waitFor("the friends' rows", () -> list.getAdapter() != null);
        // Exactly one row: the single owner who shares with this viewer.
        assertEquals(1, list.getAdapter().getItemCount());
        // An exact 1000 by 2000 measure and layout make the adapter bind holders. Otherwise
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        assertEquals(View.GONE, screen.binding.emptyText.getVisibility());
        // The row's title is the owner who shares, not the viewing user.
        assertEquals("drowner1", ((MapViewHolder) list.findViewHolderForAdapterPosition(0)).titleLabel.getText().toString());
    }

    @Test
    public void theDroneButtonsShowThePermissionNoticeOpenTheDrawerAndTheMap() throws Exception {
        loggedInUser("drbuttons1");
        MainActivity main = startApp();
        DroneFragment screen = open(main);
        // The NavController is kept from the first fragment, so the destination can still be
        // checked after the fragment is replaced.
        NavController nav = screen.layoutBinding;

        // thirdView opens the permission notice, and its close button must dismiss it.
        screen.binding.thirdView.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.permissions), ((TextView) notice.findViewById(R.id.title_dialog)).getText().toString());
        notice.findViewById(R.id.close_dialog).performClick();
        assertTrue(!notice.isShowing());

        screen.binding.stats.sideButton.performClick();
        // drawerOpened lets the slide animation finish before it checks the drawer state.
        assertTrue(FollowNewFragmentTest.drawerOpened(main));

        // eighthView leads to the mobility destination.
        screen.binding.eighthView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mobility, nav.getCurrentDestination().getId());
        // Coming back through the drawer creates a new fragment with a new binding, so the screen
        // is looked up again before its main button is used.
        openDrawerEntry(main, R.string.drawer_drone);
        ShadowLooper.idleMainLooper();
        screen = (DroneFragment) ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The stats main button leads to mobility too.
        screen.binding.stats.mainButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mobility, nav.getCurrentDestination().getId());
    }

    @Test
    public void anUnknownUserSeesTheNoDroneMessage() throws Exception {
        loggedInUser("drunknown1");
        MainActivity main = startApp();
        // the server no longer knows the account when the screen asks
        PreferencesHelper.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("token", "987654").commit();
        DroneFragment screen = open(main);

        // The progress bar disappears once the server has answered.
        waitFor("the error answer", () -> screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.binding.emptyText.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.emptyImage.getVisibility());
        assertEquals(main.getString(R.string.nodronefound), screen.binding.emptyMessage.getText().toString());
        // On the error path no adapter is ever set on the list.
        assertEquals(null, screen.binding.recyclerView.getAdapter());
    }
    @Test
    public void aFriendsRowShowsTheirPointsKmAndKcalOfTheDay() throws Exception {
        int friend = loggedInUser("drowner2");
        // the friend's day on the server: walk 2 km and run 1 km, and the kcal their app reported
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", friend).put("lotrack258", new JSONArray()).put("dist_walk", 2.0).put("dist_run", 1.0));
        // The owner's day is stored with kcaltot 250, the value the row shows as calories.
        post("https://api.backend.example/upday.php", "rou654", new JSONObject().put("id_user", String.valueOf(friend))
                .put("metab", 1723).put("weight", 70).put("kcaltot", 250));
        loggedInUser("drviewer2");
        // The viewer is logged in before the share is posted, so the viewer is the running user
        // when the screen opens.
        post("https://api.service.example/insertfollower2.php", null, new JSONObject()
                .put("rou855", new JSONArray().put(new JSONObject().put("fw", "drviewer2")))
                .put("id_user", String.valueOf(friend)).put("hours", 2).put("status", 1).put("username", "drowner2"));

        RecyclerView list = open(startApp()).binding.recyclerView;
        waitFor("the friend's row", () -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        MapViewHolder row = (MapViewHolder) list.findViewHolderForAdapterPosition(0);
        // 2 walk points and 1.5 run points, shown ten times
        assertEquals("35,0", row.timeLabel.getText().toString());
        // The distance is walk plus run: 2.0 + 1.0 = 3.0 km.
        assertEquals("3,0 km", row.distanceLabel.getText().toString());
        // The kcal value is kcaltot 250, shown with one decimal after a comma, like the other
        // labels.
        assertEquals("250,0 kcal", row.caloriesLabel.getText().toString());
    }
}
