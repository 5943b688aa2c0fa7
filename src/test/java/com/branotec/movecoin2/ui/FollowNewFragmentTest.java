/*
 * Robolectric tests of the screen that lists the users the logged-in user shares with. One test
 * seeds a share on the test server and checks the header name and the follower row. One presses
 * the header buttons that open the drawer, the follow-me screen and home, and toggles the info
 * panel. One gives the app a token the server does not know and expects the info panel instead of
 * rows. The helpers firstRow and drawerOpened are also used by DroneFragmentTest.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import app.prefs.PreferencesHelper;
import layouts.EmptyStateBinding;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FollowNewFragmentTest {

    /**
     * Lays the list out at a fixed 1000 by 2000 so rows are bound. It returns the first child, or
     * null when the list has no rows.
     */
    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /** Lets the drawer's slide run to its end: time passes and a frame is drawn (that moves the drawer). */
    static boolean drawerOpened(MainActivity main) {
        // Moves the clock one second, so the drawer's slide has time to complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View window = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size. Bitmap.createBitmap rejects a zero width or
        // height, so the window must already be laid out.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        // The drawer checked is the one at the END edge.
        return main.drawerLayout.isDrawerOpen(Gravity.END);
    }

    @Test
    public void theFollowerListShowsTheUsersIShareWith() throws Exception {
        loggedInUser("fnviewer1");
        int me = loggedInUser("fnowner1");
        // The share goes from the owner to the viewer for 2 hours with status 1, so the owner's
        // list has one row.
        post("https://api.service.example/insertfollower2.php", null, new JSONObject()
                .put("rou855", new JSONArray().put(new JSONObject().put("fw", "fnviewer1")))
                .put("id_user", String.valueOf(me)).put("hours", 2).put("status", 1).put("username", "fnowner1"));
        MainActivity main = startApp();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        nav.navigate(R.id.action_nav_setting_to_navigation_receive);
        ShadowLooper.idleMainLooper();
        FollowNewFragment screen = (FollowNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The header shows the logged-in user's own name.
        assertEquals("fnowner1", ((TextView) screen.binding.teamMemberList).getText().toString());

        RecyclerView list = (RecyclerView) screen.binding.recyclerView;
        waitFor("the follower rows", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = firstRow(list);
        // tv_status_2 holds the follower's name in the row.
        assertEquals("fnviewer1", ((TextView) row.findViewById(R.id.tv_status_2)).getText().toString());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
    }

    @Test
    public void theHeaderButtonsOpenFollowMeTheDrawerAndGoBack() throws Exception {
        loggedInUser("fnbuttons1");
        MainActivity main = startApp();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        nav.navigate(R.id.action_nav_setting_to_navigation_receive);
        ShadowLooper.idleMainLooper();
        FollowNewFragment screen = (FollowNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        EmptyStateBinding bar = screen.binding.emptyState;

        // The search icon in the header opens the side drawer.
        bar.searchIcon.performClick();
        assertTrue(drawerOpened(main));

        // screen is reassigned further down, so the lambda needs this effectively final copy.
        FollowNewFragment shown = screen;
        waitFor("the empty list", () -> shown.binding.progressBar.getVisibility() == View.GONE);
        // After an empty answer the panel tag is "1", and each click flips it between "1" and "0".
        assertEquals("1", screen.binding.infoPanel.panel.getTag());
        screen.binding.infoPanel.panel.performClick();
        assertEquals("0", screen.binding.infoPanel.panel.getTag());
        screen.binding.infoPanel.panel.performClick();
        assertEquals("1", screen.binding.infoPanel.panel.getTag());

        // The mic icon leads to the follow-me screen. navigateUp then creates a new list fragment,
        // which is why it is looked up again.
        bar.micIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.followMeNew, nav.getCurrentDestination().getId());
        nav.navigateUp();
        ShadowLooper.idleMainLooper();
        screen = (FollowNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The primary icon leads to the home destination.
        screen.binding.emptyState.primaryIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.home2Game, nav.getCurrentDestination().getId());
    }

    @Test
    public void anUnknownUserGetsTheInfoPanelInsteadOfRows() throws Exception {
        loggedInUser("fnunknown1");
        MainActivity main = startApp();
        // the server no longer knows the account when the screen asks
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "987654").commit();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.action_nav_setting_to_navigation_receive);
        ShadowLooper.idleMainLooper();
        FollowNewFragment screen = (FollowNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The info panel turns visible when the error answer arrives.
        waitFor("the error answer", () -> screen.binding.infoPanel.panel.getVisibility() == View.VISIBLE);
        // The message is three string resources, given by raw resource ids, joined with no
        // separator. The detail line is one more resource.
        assertEquals(main.getString(2132017251) + main.getString(2132017252) + main.getString(2132017253),
                screen.binding.infoPanel.messageText.getText().toString());
        assertEquals(main.getString(2132017249), screen.binding.infoPanel.detailText.getText().toString());
        // On the error path no adapter is set.
        assertEquals(null, ((RecyclerView) screen.binding.recyclerView).getAdapter());
    }
}
