/*
 * Drives MainActivity under Robolectric through two flows: granting location, which fetches the
 * geoid file that the Settings screen then loads into the shared GeoidModel, and the navigation
 * drawer, which shifts the main screen sideways while open. Each test signs in its own user
 * through AppTestSupport before starting the app. The geoid flags are cleared before every test
 * because GeoidModel.INSTANCE outlives a single test.
 */
package com.branotec.movecoin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import app.callbacks.GeoidModel;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.ui.SettingNewFragment;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The geoid grid is process-wide: each test starts without one loaded. */
    @Before
    public void noGeoidLoaded() {
        GeoidModel.INSTANCE.ready = false;
        GeoidModel.INSTANCE.loading = false;
    }

    @Test
    public void grantingLocationDownloadsTheGeoidFileThatSettingsLoads() throws Exception {
        AppTestSupport.loggedInUser("geoid1");
        MainActivity main = AppTestSupport.startApp();
        // The app asks for permissions when it starts. The last request must include fine
        // location, and its request code and permission array are replayed below as the user's
        // answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // the user grants: the platform answers the request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One PERMISSION_GRANTED is needed per requested permission, so the results array matches
        // the length of the permission array.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting in the shadow application does not call the activity back, so its callback is
        // invoked by hand. That call is what opens the download dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(main.downloadDialog.isShowing());
        // Reading false despite a default of true shows that the altitude-correction preference is
        // stored as false while the file is still missing.
        assertFalse(PreferencesHelper.getPreferences(main).getBoolean("prefEGM96AltitudeCorrection", true));
        File geoid = new File(main.getFilesDir(), "WW15MGH.DAC");
        // Waits until the file reaches its full expected byte length and the dialog has closed, so
        // Settings below finds a complete file.
        AppTestSupport.waitFor("the geoid file", () -> geoid.length() == 2076480 && !main.downloadDialog.isShowing());

        // Settings: the geoid entry loads the downloaded grid
        main.navController.navigate(R.id.nav_settings);
        // Runs the pending navigation so that Settings becomes the nav host's primary navigation
        // fragment.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        SettingNewFragment settings = (SettingNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((View) settings.requireView().findViewById(2131363175)).performClick();
        // The grid loads after the click returns, so the test polls the ready flag instead of
        // asserting straight away.
        AppTestSupport.waitFor("the grid loaded", () -> GeoidModel.INSTANCE.ready);
        // the stand-in's grid at 0 N 0 E: 25*0 + 5*1*1 + 30*0 - 0 metres = 5 m
        assertEquals(5.0, GeoidModel.INSTANCE.interpolate(0.0, 0.0), 0.01);

        // a second grant finds the file and downloads nothing
        main.downloadDialog = null;
        // With downloadDialog cleared, an identical grant leaves it null, which shows that no
        // dialog is built once the file exists.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(null, main.downloadDialog);
    }

    /** Steps the drawer's slide frame by frame (nothing draws here) until it has settled as asked. */
    private static void slide(MainActivity main, java.util.function.BooleanSupplier settled) {
        // On each poll the main looper clock moves 16 ms and computeScroll advances the drawer one
        // step. Polling continues until the supplied condition holds.
        AppTestSupport.waitFor("the drawer to settle", () -> {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll();
            return settled.getAsBoolean();
        });
    }

    @Test
    public void theOpenDrawerPushesTheScreenAsideAndClosingItBringsItBack() throws Exception {
        AppTestSupport.loggedInUser("drawer1");
        MainActivity main = AppTestSupport.startApp();
        View screen = main.findViewById(R.id.nav_host_fragment);
        View drawer = main.findViewById(R.id.left_drawer);
        main.toggleDrawer();
        slide(main, () -> main.drawerLayout.isDrawerOpen(drawer));
        assertTrue(drawer.getWidth() > 0);
        // When the drawer is fully open, the content is translated left by exactly the drawer's
        // width, within half a pixel.
        assertEquals(-drawer.getWidth(), screen.getTranslationX(), 0.5f);
        main.toggleDrawer();
        // Waits until the drawer is no longer visible at all, so the translation is read only
        // after the slide back has ended.
        slide(main, () -> !main.drawerLayout.isDrawerVisible(drawer));
        assertEquals(0f, screen.getTranslationX(), 0.5f);
    }
}
