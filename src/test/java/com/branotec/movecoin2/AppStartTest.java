/*
 * Checks MainActivity's two first-start routes with StubServer running. Without the onboarding
 * flag, it finishes into WelcomeActivity, whose continue tap sets the flag and returns to
 * MainActivity. With the flag set and no stored user, it shows the login fragment in the
 * navigation host.
 */
package com.branotec.movecoin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.ui.MyLoginNew;
import com.branotec.movecoin2.ui.WelcomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void firstStartShowsTheWelcomePagesAndContinueLeadsToTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken right after setup, so this is the intent MainActivity started while it was being
        // created.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());

        // WelcomeActivity is built from the very intent MainActivity started, so any extras it
        // carries reach it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, started).setup().get();
        assertTrue(welcome.viewPager.getAdapter().getItemCount() > 0);
        welcome.findViewById(R.id.tvContinua).performClick();

        // The tap must persist onboarding as true; reading with a default of false makes the check
        // fail if the key was never written.
        assertTrue(PreferencesHelper.getPreferences(welcome).getBoolean("onboarding", false));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startWithoutAUserShowsTheLoginScreen() {
        // Marks the welcome pages as seen so MainActivity takes the login route. commit writes
        // synchronously, before the activity reads it.
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboarding", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued navigation run so the login destination is in place before the host is
        // inspected.
        ShadowLooper.idleMainLooper();

        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The host's primary navigation fragment is the destination currently shown.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown);
        assertEquals(MyLoginNew.class, shown.getClass());
        // Checks the navigation graph as well as the fragment class: the current destination must
        // be LoginActivity.
        assertEquals(R.id.LoginActivity, host.getNavController().getCurrentDestination().getId());
    }
}
