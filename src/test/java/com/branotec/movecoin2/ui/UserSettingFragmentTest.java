/*
 * Robolectric tests of the user settings screen. Preferences are written before the app starts.
 * open navigates to nav_settinguser through the host's NavController and returns the shown
 * fragment. The tests click the voice switch and check the stored flag, watch the header's balance
 * text, and follow the header icons to other destinations and to the drawer.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.location.LocationHelper;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserSettingFragmentTest {

    /**
     * Navigates, runs the looper so that the transaction completes, then returns the destination
     * now on screen.
     */
    static UserSettingFragment open(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.nav_settinguser);
        ShadowLooper.idleMainLooper();
        return (UserSettingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theVoiceSwitchStoresVocalallAndTheHeaderShowsTheBalance() throws Exception {
        loggedInUser("usvoice1");
        SharedPreferences prefs = PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the values are stored before the screen reads them at
        // start.
        prefs.edit().putBoolean("vocalall", false).putBoolean("droneactive", true).commit();
        UserSettingFragment screen = open(startApp());
        assertFalse(screen.binding.vocalSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.binding.emptyState.menuIcon.getVisibility());

        // Each click flips the switch and writes vocalall. The second read defaults to true, so it
        // passes only if false is actually stored.
        screen.binding.vocalSwitch.performClick();
        assertTrue(prefs.getBoolean("vocalall", false));
        screen.binding.vocalSwitch.performClick();
        assertFalse(prefs.getBoolean("vocalall", true));

        // A new user's balance shows "0". After updateBalance(1234.0) the header must show
        // "1.234", with a dot as the grouping separator. waitFor is used because the text changes
        // after a delay.
        waitFor("the parametri row", () -> screen.binding.header.balanceText.getText().toString().equals("0"));
        new LocationHelper(RuntimeEnvironment.getApplication()).updateBalance(1234.0);
        waitFor("the new balance", () -> screen.binding.header.balanceText.getText().toString().equals("1.234"));
    }

    @Test
    public void theHeaderIconsOpenFollowMeTheFollowersAndTheDrawer() throws Exception {
        loggedInUser("usicons1");
        MainActivity main = startApp();
        UserSettingFragment screen = open(main);
        // The fragment's recordStore NavController is kept to read the current destination after
        // each click.
        NavController nav = screen.recordStore;

        // The close icon opens the drawer, as checked by FollowNewFragmentTest.drawerOpened.
        screen.binding.emptyState.closeIcon.performClick();
        assertTrue(FollowNewFragmentTest.drawerOpened(main));
        screen.binding.emptyState.refreshIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.followMeNew, nav.getCurrentDestination().getId());
        // Going back returns to settings. The fragment is fetched again so that the next click
        // uses its current binding.
        nav.navigateUp();
        ShadowLooper.idleMainLooper();
        screen = (UserSettingFragment) ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        screen.binding.emptyState.searchIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.followNewFragment, nav.getCurrentDestination().getId());
    }
}
