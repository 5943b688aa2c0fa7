/*
 * Robolectric tests that drive the home screen, the foreground location recorder and the track
 * upload through the whole app started by AppTestSupport, then check views, preferences, started
 * intents and the livetrack table. A @Before step clears two process-wide statics, the view-model
 * factory and the database instance, so each test runs as a fresh install would. Helpers find the
 * home fragment as the nav host's primary fragment and set the running-service list the app reads.
 * Recording starts with a click on the chrono, and the service is then built from the intent the
 * app sent. Synthetic GPS fixes go straight to the service's location callback, and each one is
 * waited for until it is stored. The upload tests then ask the server for the day's routes and
 * compare their number with the rows marked sent and the "senttrack" preference.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import app.dispatch2.TaggedHandler;
import app.misc.DispatchHelper;
import app.prefs.PreferencesHelper;
import app.repository.PremiRepository;
import app.tracking2.TeamInfo;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Home2GameTest {

    /**
     * Each test starts as a fresh install in its own process would: an empty database and a
     * view-model factory holding this test's Application (both are statics, one app per process).
     */
    @org.junit.Before
    public void freshProcessState() throws Exception {
        // Setting the static factory field to null makes the next request build a new factory, so
        // view models are not created against the previous test's Application.
        java.lang.reflect.Field shared = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        // The previous test's instance is closed and then dropped, so the getInstance calls below,
        // such as the one in livetrack, open this test's database instead of reusing it.
        if (BettDatabase.instance != null) {
            BettDatabase.instance.close();
            BettDatabase.instance = null;
        }
    }

    /**
     * The cast only holds while the home screen is the primary destination; tests that navigate
     * away pop the back stack before calling this again.
     */
    private static Home2Game home(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (Home2Game) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Each call reads the app's preferences through the same helper the app uses, so the values
     * the tests assert are the ones the app wrote.
     */
    private static SharedPreferences prefs() {
        return PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static void grantLocation() {
        // All three runtime permissions are granted at application level before the chrono is
        // clicked, because recording needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
    }

    /** What the platform reports while the recorder runs (getRunningServices), as Home and MainActivity ask. */
    private static void serviceRunning(boolean running) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, LocationUpdatesService.class);
        // Passing false sets an empty list, so the app sees the recorder as stopped; the second
        // upload test does this between its two recordings.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    private static Location fix(double lat, long time) {
        // Only latitude and time vary between fixes. Longitude, speed (1.5 m/s) and accuracy (8 m)
        // are fixed, so the distance the service adds comes from the latitude step alone.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(12.5);
        location.setTime(time);
        location.setSpeed(1.5f);
        location.setAccuracy(8f);
        return location;
    }

    /** The livetrack rows, read off the main thread as Room requires. */
    private static List<TrackPoint> livetrack() throws Exception {
        // Each call runs query(0) on a new single-thread executor, and get() blocks until the rows
        // arrive; a failure in the query comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor()
                .submit(() -> (List<TrackPoint>) BettDatabase.getInstance(RuntimeEnvironment.getApplication()).apiRepository().query(0))
                .get();
    }

    /** Home's chrono starts the recorder; the platform then creates the service from the intent the app sent. */
    private static LocationUpdatesService startRecording(MainActivity main) {
        home(main).binding.chronoText.performClick();
        // Idling the main looper runs the work the click posted, so the start-service intent is
        // recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), started.getComponent().getClassName());
        // The service is reported as running before it is created, because Home and MainActivity
        // read getRunningServices to decide what state the recorder is in.
        serviceRunning(true);
        // create() and startCommand(0, 1) call onCreate and then onStartCommand with flags 0 and
        // start id 1, the order the platform would use for this intent.
        return Robolectric.buildService(LocationUpdatesService.class, started).create().startCommand(0, 1).get();
    }

    /** Fixes 10 s apart, 0.001 degrees (about 111 m) north each, each waited for until the service has stored it. */
    private static void walk(LocationUpdatesService service, int fixes) throws Exception {
        // Backdating the start puts the last fix just before now. For example, with fixes = 3 the
        // start is now minus 30 s, and the fixes are stamped now minus 30, 20 and 10 s.
        long start = System.currentTimeMillis() - fixes * 10000L;
        // The baseline count lets walk run again on a table that already holds rows, as the second
        // upload test does.
        int before = livetrack().size();
        for (int k = 0; k < fixes; k++) {
            service.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix(41.9 + k * 0.001, start + k * 10000L))));
            // Each fix is waited for before the next one is sent, so fix k is stored before fix k
            // + 1 arrives and the expected count grows by exactly one per step.
            int expected = before + k + 1;
            AppTestSupport.waitFor("stored fix " + k, () -> {
                try {
                    return livetrack().size() == expected;
                } catch (Exception e) {
                    // The supplier cannot throw checked exceptions, so a failed query is rethrown
                    // unchecked and fails the test.
                    throw new AssertionError(e);
                }
            });
        }
    }

    /** Lets the drawer's slide run its frames (nothing draws here, so the scroll is stepped as drawing would). */
    private static void settle(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Sixty 16 ms steps advance about 960 ms of looper time, and computeScroll moves the
        // drawer's scroller once per step.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void homeShowsTheServerDayAndItsButtonsOpenTheirScreensAndPages() throws Exception {
        // The returned user id is reused in the upload body and in the expected page links below.
        int id = AppTestSupport.loggedInUser("homeday1");
        String bearer = prefs().getString("bearer", "");
        // a walk of 2.4 km uploaded earlier today: 2.4 points and 2.4 coins on the server
        AppTestSupport.post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject()
                .put("tracknr", 5).put("iduser", String.valueOf(id)).put("dist_walk", 2.4).put("time_walk", 1800000)
                .put("lotrack258", new JSONArray()));
        MainActivity main = AppTestSupport.startApp();
        assertEquals(R.id.home2Game, main.navController.getCurrentDestination().getId());

        // The expected texts use a comma as the decimal separator: the 2.4 of the upload appears
        // with one decimal in the secondary value and as "2,40" in the primary value.
        AppTestSupport.waitFor("the day from uphome3", () -> "2,4".equals(home(main).binding.stats.secondaryValue.getText().toString()));
        AppTestSupport.waitFor("the stored balance", () -> "2,40".equals(((TextView) home(main).binding.stats.primaryValue).getText().toString()));
        assertEquals(2.4f, prefs().getFloat("gtsport", 0), 0.001);
        Home2Game home = home(main);
        // The sync progress indicator is hidden once the day has loaded.
        assertEquals(android.view.View.GONE, home.binding.syncProgress.getVisibility());

        // getNextStartedActivity consumes the started intents in order, so the three reads below
        // see the history, detail and wallet pages one after another.
        home.binding.historyButton.performClick();
        assertEquals("https://www.appserver.example//dashboard?idUserMob=" + id + "&tokenMob=" + bearer
                + "&playerNameMob=homeday1&action=1&goToTeams=1", shadowOf(main).getNextStartedActivity().getDataString());
        home.binding.detailButton.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("&playerNameMob=homeday1&action=0"));
        home.binding.secondaryButton.performClick();
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertTrue(wallet.getDataString().startsWith("https://www.appserver.example//wallet?idUserMob=" + id + "&tokenMob=" + bearer));

        // The chart toggle shows a popup with the popupMessage text, and the popup's own button
        // dismisses it.
        home.binding.chartToggleButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(main.getString(R.string.popupMessage), ((TextView) popup.getContentView().findViewById(R.id.popupText)).getText().toString());
        popup.getContentView().findViewById(R.id.popupBtn).performClick();
        assertFalse(popup.isShowing());

        ((android.view.View) home.binding.emptyState.helpIcon).performClick();
        settle(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.END));
        main.toggleDrawer();
        settle(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.END));

        // Each pair holds a navigation action id and the destination id expected after the
        // matching button is clicked.
        int[][] buttonsAndScreens = {{R.id.game_to_stats, R.id.profiloFrag}, {R.id.game_to_team, R.id.storicoTabFragment},
                {R.id.game_to_statistics, R.id.statisticsCommunity}};
        for (int[] pair : buttonsAndScreens) {
            // The home fragment is looked up again in each round, after the previous round's
            // popBackStack has returned to it.
            Home2Game shown = home(main);
            // The button is chosen by action id: the empty-state profile icon for game_to_stats,
            // the link text for game_to_team, and the primary button otherwise.
            android.view.View button = pair[0] == R.id.game_to_stats ? (android.view.View) shown.binding.emptyState.profileIcon
                    : pair[0] == R.id.game_to_team ? shown.binding.linkText : shown.binding.primaryButton;
            button.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pair[1], main.navController.getCurrentDestination().getId());
            main.navController.popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aUserTheServerDoesNotKnowGetsTheErrorToast() throws Exception {
        AppTestSupport.loggedInUser("homeday2");
        // The stored token is replaced with a value the server holds no user for, so the home
        // screen's day request fails.
        prefs().edit().putString("token", "999999").commit();
        MainActivity main = AppTestSupport.startApp();
        // The expected message is read by its raw resource id.
        String error = main.getString(2132018486);
        AppTestSupport.waitFor("the error toast", () -> ShadowToast.showedToast(error));
        // The progress indicator is hidden on failure as well.
        assertEquals(android.view.View.GONE, home(main).binding.syncProgress.getVisibility());
    }

    @Test
    public void chronoStartsTheForegroundRecorderThatStoresFixesAndItsStopActionEndsIt() throws Exception {
        AppTestSupport.loggedInUser("tracker1");
        grantLocation();
        MainActivity main = AppTestSupport.startApp();
        LocationUpdatesService service = startRecording(main);
        assertEquals(R.id.mobility, main.navController.getCurrentDestination().getId());
        // The service drew a track number between 1000 and 100000 inclusive, and the stored rows
        // below carry it as their idRoute.
        int trackNr = prefs().getInt("tracknr", 0);
        assertTrue(trackNr >= 1000 && trackNr <= 100000);
        assertTrue(prefs().getBoolean("chronostarted", false));
        assertTrue(prefs().getBoolean("serviceactive", false));
        // initime was set when recording started, so it lies less than a minute in the past.
        assertTrue(System.currentTimeMillis() - prefs().getLong("initime", 0) < 60000);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The service runs in the foreground, and its notification is posted under the fixed id
        // asserted here.
        assertEquals(12345678, shadowOf(service).getLastForegroundNotificationId());

        // Three fixes 0.001° apart give two steps of about 0.111 km each, so distanza reaches
        // about 0.222 km.
        walk(service, 3);
        List<TrackPoint> rows = livetrack();
        assertEquals(3, rows.size());
        // The first stored row carries idTrack 101, the value MobilityTest's record helper also
        // gives its opening row.
        assertEquals(101, rows.get(0).idTrack);
        assertEquals(trackNr, rows.get(2).idRoute);
        // The third fix lies at 41.9 + 2 × 0.001 = 41.902.
        assertEquals(41.902, rows.get(2).latitude, 1e-9);
        assertEquals(0.222, prefs().getFloat("distanza", 0), 0.001);
        assertEquals(0.222, rows.get(2).distanza, 0.001);

        // the notification's stop action
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
        // The stop intent is delivered straight to the service, with start id 2 after the first
        // start command.
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(prefs().getBoolean("chronostarted", true));
        assertFalse(prefs().getBoolean("serviceactive", true));
        // Stopping also drops the service's transitions receiver.
        assertNull(service.transitionsReceiver);
    }

    @Test
    public void aRecordingCountsOnlyTheTimeBetweenItsOwnFixes() throws Exception {
        AppTestSupport.loggedInUser("tracktime1");
        grantLocation();
        MainActivity main = AppTestSupport.startApp();
        // The app starts fresh, with no earlier fix, so the time counted comes only from this
        // recording's three fixes.
        walk(startRecording(main), 3);
        // three fixes 10 s apart: 20 s, not the time since an earlier fix (none on a fresh install)
        assertEquals(20000L, prefs().getLong("time_glob", -1));
    }

    @Test
    public void withoutGpsTheChronoOnlyAsksToEnableIt() throws Exception {
        AppTestSupport.loggedInUser("tracker2");
        grantLocation();
        MainActivity main = AppTestSupport.startApp();
        // GPS is switched off after the app has started and before the chrono is clicked, so it is
        // the click's own check that fails.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home(main).binding.chronoText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please enable GPS to use the location tracking feature.", ShadowToast.getTextOfLatestToast());
        // No service intent was sent, the chronostarted flag stays false, and the screen stays on
        // home.
        assertNull(shadowOf(main).getNextStartedService());
        assertFalse(prefs().getBoolean("chronostarted", false));
        assertEquals(R.id.home2Game, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void stoppingAtHomeUploadsTheRecordedTrackToTheServer() throws Exception {
        int id = AppTestSupport.loggedInUser("uploader1");
        grantLocation();
        MainActivity main = AppTestSupport.startApp();
        LocationUpdatesService service = startRecording(main);
        walk(service, 3);
        // Popping the back stack leaves the recording screen and returns to home while the service
        // is still running.
        main.navController.popBackStack();
        ShadowLooper.idleMainLooper();
        Home2Game home = home(main);
        // The chrono text is read by its raw resource id; it shows the recording state while the
        // service runs.
        assertEquals(main.getString(2132018468), home.binding.chronoText.getText().toString());

        // A second click stops recording: the flag clears at once and the text goes back to the
        // start label.
        home.binding.chronoText.performClick();
        assertFalse(prefs().getBoolean("chronostarted", true));
        assertEquals(main.getString(R.string.starttexttracking), home.binding.chronoText.getText().toString());
        // the last fix the location client hands to the app's listener (Play services are absent here)
        new DispatchHelper(home, 3).onComplete(Tasks.forResult(fix(41.903, System.currentTimeMillis())));
        List<Intent> started = shadowOf(main).getAllStartedServices();
        // The last service intent the app sent is the stop action.
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", started.get(started.size() - 1).getAction());
        // The upload is complete once senttrack reaches 3; the check uses at least 3 because a
        // closing point may make the count 4.
        AppTestSupport.waitFor("the upload", () -> prefs().getInt("senttrack", 0) >= 3);
        JSONObject day = AppTestSupport.post("https://api.tracks-service.example/getdailytracks.php", "rou654", new JSONObject()
                .put("iduser", String.valueOf(id)).put("giorno", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).put("atti", 0));
        JSONArray routes = day.getJSONArray("routes");
        // the three recorded fixes, and the closing point at the stop's fix when it was stored before the upload read the table
        assertEquals(prefs().getInt("senttrack", 0), routes.length());
        // The first and third routes are the walked fixes at 41.9 and 41.902.
        assertEquals(41.9, routes.getJSONObject(0).getDouble("lat"), 1e-6);
        assertEquals(41.902, routes.getJSONObject(2).getDouble("lat"), 1e-6);
    }
    @Test
    public void aSecondUploadTheSameDaySendsOnlyTheRowsRecordedSinceTheFirst() throws Exception {
        int id = AppTestSupport.loggedInUser("uploader2");
        grantLocation();
        MainActivity main = AppTestSupport.startApp();
        // firstSent keeps how many rows were marked sent after the first upload, so the second
        // upload's share can be derived at the end.
        int firstSent = 0;
        for (int upload = 1; upload <= 2; upload++) {
            // Each round starts a new recording of three fixes, returns home and stops it, using
            // the same steps as the single-upload test.
            walk(startRecording(main), 3);
            main.navController.popBackStack();
            ShadowLooper.idleMainLooper();
            home(main).binding.chronoText.performClick();
            new DispatchHelper(home(main), 3).onComplete(Tasks.forResult(fix(41.91, System.currentTimeMillis())));
            // the rows the server took are marked sent (upload=1) in one statement; this recording's fixes are among them
            int walked = 3 * upload;
            // walked counts every fix walked so far, 3 after the first round and 6 after the
            // second, and each is marked sent along with any closing points.
            AppTestSupport.waitFor("the sent rows marked", () -> sentRows() >= walked);
            if (upload == 1) {
                firstSent = sentRows();
            }
            // The recorder is reported stopped and the recorded service intents are cleared, so
            // the next startRecording reads its own start intent and not an earlier one.
            serviceRunning(false);
            shadowOf(main).clearStartedServices();
        }
        // senttrack holds only the second upload's count. For example, if 4 rows were marked after
        // the first upload and 8 after the second, it must be 4.
        assertEquals(sentRows() - firstSent, prefs().getInt("senttrack", 0));
        JSONObject day = AppTestSupport.post("https://api.tracks-service.example/getdailytracks.php", "rou654", new JSONObject()
                .put("iduser", String.valueOf(id)).put("giorno", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).put("atti", 0));
        // The server holds the rows of both uploads, so its day has as many routes as the table
        // has rows marked sent.
        assertEquals(sentRows(), day.getJSONArray("routes").length());
    }

    /**
     * Counts the livetrack rows whose upload flag is 1; a failed query fails the test.
     */
    private static int sentRows() {
        try {
            return (int) livetrack().stream().filter(row -> row.upload == 1).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTeamReplyWithNoParticipantsCountsNoneInsteadOfFailing() throws Exception {
        PremiRepository repo = new PremiRepository();
        // The repository's context and LiveData fields are set directly, so this test runs without
        // starting the app.
        repo.context = RuntimeEnvironment.getApplication();
        repo.liveData = new MutableLiveData();
        // The reply sets every error field to 0 and gives an empty partec array, which the handler
        // turns into a TeamInfo posted to the LiveData.
        new TaggedHandler(repo, 19).onResponse(new JSONObject().put("errorplayer", 0).put("errormanager", 0)
                .put("erroratti", 0).put("errortorneo", 0).put("erroratticapt", 0).put("partec", new JSONArray()));
        TeamInfo info = (TeamInfo) repo.liveData.getValue();
        assertEquals(0, info.error);
        // Slots 11 and 12 of intValues come out as 0 instead of the handler failing on the empty
        // array.
        assertEquals(0, info.intValues[11]);
        assertEquals(0, info.intValues[12]);
    }
}
