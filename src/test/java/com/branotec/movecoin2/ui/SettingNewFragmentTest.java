/*
 * Tests the settings screen: the values it shows, the reauthentication dialog, and where each
 * entry and back control navigates. open navigates the host to nav_settings and returns the
 * primary fragment, so tests reach the screen's binding, view model and NavController directly.
 * Returning from a child screen leaves a new settings fragment, so tests look it up again before
 * using its header.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.callbacks.GeoidModel;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.google.android.material.textfield.TextInputEditText;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingNewFragmentTest {

    /**
     * Idling the looper after navigate lets the settings fragment become the primary one before it
     * is read.
     */
    static SettingNewFragment open(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        return (SettingNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theSettingsShowVersionBalanceAndPendingPointsAndLoadTheGeoidGrid() throws Exception {
        loggedInUser("snshow1");
        MainActivity main = startApp();
        SettingNewFragment screen = open(main);
        assertEquals("5.0.08", ((TextView) screen.binding.intArrayB).getText().toString());
        TextView count = (TextView) screen.binding.countText;
        // The pending-point count and the balance load off the main thread, so both are polled. A
        // new user starts with 0 points to send and a balance of 0,00.
        waitFor("the count of points to send", () -> count.getText().toString().equals("0"));
        TextView balance = screen.binding.header.balanceText;
        waitFor("the balance", () -> balance.getText().toString().equals("0,00"));

        // One point with upload 0 is built and inserted; afterwards the shown count must go from 0
        // to 1.
        TrackPoint point = new TrackPoint();
        point.upload = 0;
        point.time = 1L;
        point.deltaTime = 0L;
        point.timestamp = "2026-01-01 10:00:00";
        point.timezone = "UTC";
        point.latitude = 41.9;
        point.longitude = 12.5;
        point.speed = 0.0;
        point.parziale = 0.0;
        point.distanza = 0.0;
        // The repository insert runs on a separate thread, and join waits for it to finish before
        // the count is polled.
        Thread insert = new Thread(() -> screen.viewModel.dataStore.apiRepository.insert(point));
        insert.start();
        insert.join();
        waitFor("one point to send", () -> count.getText().toString().equals("1"));

        // Creates WW15MGH.DAC in the app's files directory at this length, so the grid load
        // started by the intArrayA entry finds a file of that size. Try-with-resources closes the
        // file before the click.
        try (RandomAccessFile grid = new RandomAccessFile(new File(main.getFilesDir(), "WW15MGH.DAC"), "rw")) {
            grid.setLength(2076480);
        }
        ((TextView) screen.binding.intArrayA).performClick();
        // GeoidModel.INSTANCE is a single shared object whose ready flag is polled until the load
        // sets it.
        waitFor("the geoid grid", () -> GeoidModel.INSTANCE.ready);
        GeoidModel.INSTANCE.ready = false;   // the grid is one for the whole JVM: other tests start without it
    }

    @Test
    public void theReauthenticationDialogChecksThePasswordsAndTheButtonsNavigate() throws Exception {
        loggedInUser("snbuttons1");
        MainActivity main = startApp();
        SettingNewFragment screen = open(main);
        // viewHolder holds the screen's NavController. It is kept for the later destination
        // checks, which still run after the settings fragment has been replaced.
        NavController nav = screen.viewHolder;

        ((TextView) screen.binding.database).performClick();
        // The database entry opens the reauthentication dialog. With newpass and oldpass
        // different, edit toasts password_mismatch and the dialog stays open; once they match,
        // edit closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputEditText) dialog.findViewById(R.id.newpass)).setText("secret2");
        ((TextInputEditText) dialog.findViewById(R.id.oldpass)).setText("secret3");
        dialog.findViewById(R.id.edit).performClick();
        assertEquals(main.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextInputEditText) dialog.findViewById(R.id.oldpass)).setText("secret2");
        dialog.findViewById(R.id.edit).performClick();
        assertFalse(dialog.isShowing());
        ((TextView) screen.binding.database).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.cancel).performClick();
        assertFalse(again.isShowing());

        // The header's actionButton opens the navigation drawer, checked with the helper from
        // FollowNewFragmentTest.
        screen.binding.header.actionButton.performClick();
        assertTrue(FollowNewFragmentTest.drawerOpened(main));

        ((TextView) screen.binding.trackDao).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.rulesFragment, nav.getCurrentDestination().getId());
        nav.navigateUp();
        ShadowLooper.idleMainLooper();
        screen = (SettingNewFragment) ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        screen.binding.header.backButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.home2Game, nav.getCurrentDestination().getId());
    }

    @Test
    public void theNotificationsAndGeoidEntriesAndTheTwoBackArrowsEachDoTheirOwnThing() throws Exception {
        loggedInUser("snentries1");
        MainActivity main = startApp();
        SettingNewFragment screen = open(main);
        NavController nav = screen.viewHolder;
        // The notifications entry carries the same label as the drawer's notifications item.
        assertEquals(main.getString(R.string.drawer_notifications), screen.binding.notificText.getText().toString());

        screen.binding.notificText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.notificNew, nav.getCurrentDestination().getId());
        nav.navigateUp();
        ShadowLooper.idleMainLooper();
        // Returning from notificNew again leaves a new settings fragment. Here it is backIcon that
        // is clicked, and it also lands on home2Game.
        screen = (SettingNewFragment) NewsFragmentTest.shown(main);
        screen.binding.header.backIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.home2Game, nav.getCurrentDestination().getId());
    }
}
