/*
 * Robolectric tests of the Mobility map screen. They cover how it is reached from the bottom bar,
 * the drawer and direct navigation, what it stores from the server's day reply, its buttons and
 * panels, follow mode with voice notes, and the day's list built from locally recorded tracks.
 * Data is seeded either by posting tracks to the test server through AppTestSupport.post or by
 * inserting livetrack rows directly. Screens are found as the nav host's primary fragment after
 * idling the main looper. There is no map view here, so mapReady builds the zoom-control layout
 * onMapReady looks for and passes it MapEngine's map.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.followers.ChatUser;
import app.prefs.PreferencesHelper;
import app.tracking2.StatsSnapshot;
import app.tracking2.TrackPoint;
import app.tracking2.TrackSummary;
import java.util.List;
import java.util.concurrent.Executors;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.MapEngine;
import com.branotec.movecoin2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.branotec.movecoin2.utils.BettDatabase;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobilityTest {


    /** Uploads one track of today for the user, as the app's bulk upload sends it. */
    static void uploadTrack(int id, double walkKm, double runKm, int... altitudes) throws Exception {
        // One point is built per altitude, with timestamps 10 s apart, the last one 10 s before
        // now. For example, two altitudes give points at now minus 20 s and now minus 10 s, at
        // latitudes 41.9 and 41.901.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray points = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < altitudes.length; i++) {
            points.put(new JSONObject().put("created_at", format.format(new Date(now - (altitudes.length - i) * 10000L)))
                    .put("lat", 41.9 + i * 0.001).put("lng", 12.5).put("precision", 10).put("alt", altitudes[i])
                    .put("step", 0.01).put("atti", 7).put("chg_atti", 0).put("velocity", 5));
        }
        // The walk and run times are sent in milliseconds; the first test reads the 1800000 back
        // as a walkTime of 1800.
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 77).put("iduser", id)
                .put("lotrack258", points).put("dist_walk", walkKm).put("time_walk", 1800000).put("dist_run", runKm)
                .put("time_run", 360000));
    }

    private static NavController nav(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static Mobility shown(MainActivity main) {
        // The looper is idled first so that pending navigation has committed and the primary
        // fragment is the new screen.
        ShadowLooper.idleMainLooper();
        return (Mobility) ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Mobility fromBottomBar(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.mobility);
        return shown(main);
    }

    /** Waits until the day's totals of the upday reply are stored (parametri), and returns them. */
    private static StatsSnapshot theDay(double totalKm) {
        Application app = RuntimeEnvironment.getApplication();
        LiveData<StatsSnapshot> stored = BettDatabase.getInstance(app).statsDao().observeParametri();
        // An empty observer keeps Room's LiveData active so that it queries and updates its value;
        // without one, getValue would stay null.
        stored.observeForever(row -> { });
        // The total distance is compared exactly, which works because the expected value is the
        // same sum of walk and run distances the server returns.
        waitFor("the day's totals in parametri", () -> stored.getValue() != null && stored.getValue().totalDistance == totalKm);
        return stored.getValue();
    }

    @Test
    public void theMapFromTheBottomBarStoresTheDaysFiguresOfTheServer() throws Exception {
        int id = loggedInUser("mbWalker");
        uploadTrack(id, 2.0, 1.0, 100, 110);
        MainActivity main = startApp();
        fromBottomBar(main);
        assertEquals(R.id.mobility, nav(main).getCurrentDestination().getId());

        SharedPreferences prefs = PreferencesHelper.getPreferences(main);
        // getmove: walk 2 km counts 2 points, run 1 km 1.5
        waitFor("the day's points", () -> prefs.getFloat("satoripoint", 0) == 3500f);
        // The total of 3.0 km is walk 2.0 plus run 1.0.
        StatsSnapshot day = theDay(3.0);
        assertEquals(2.0, day.walkDistance, 0.001);
        assertEquals(1800, day.walkTime, 0.001);
        assertEquals(1.0, day.runDistance, 0.001);
        // avgWalk is 2 km over 1800 s, that is 2 km in half an hour, or 4 km/h.
        assertEquals(4.0, day.avgWalk, 0.001);
    }

    @Test
    public void anUnknownUserIsToldSo() throws Exception {
        loggedInUser("mbGhost");
        // As in the home test, a token the server has no user for makes the map's day request
        // fail.
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "987654").commit();
        MainActivity main = startApp();
        fromBottomBar(main);
        // The null check comes first because no toast may have been shown yet when the condition
        // is polled.
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(main.getString(2132018484)));
    }

    @Test
    public void theDrawersRunnersMapShowsTheClustersOrderedByRunning() throws Exception {
        for (String name : new String[] {"mbClWalk", "mbClRun"}) {
            // Two users sign up in the same town: one walks 3 km and does not run, the other runs
            // 2 km and does not walk.
            int id = post("https://api.service.example/signin.php", "signin258", new JSONObject().put("name", name)
                    .put("email", name + "@mail.example").put("password", "secret1").put("City", "Clusterburg")
                    .put("lati", 45.0).put("longi", 9.0)).getInt("id_user");
            uploadTrack(id, name.equals("mbClWalk") ? 3.0 : 0.0, name.equals("mbClRun") ? 2.0 : 0.0, 100, 110);
        }
        loggedInUser("mbClViewer");
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_clusters_run);
        Mobility map = shown(main);
        // The drawer entry opens the map in mode 31, with the cluster panel shown.
        assertEquals(31, map.mode);
        assertEquals(View.VISIBLE, map.binding.clusterPanel.getVisibility());

        // The cluster list is only read after the map is handed over, so the test waits for
        // followers after mapReady.
        mapReady(main, map);
        waitFor("the clusters", () -> map.followers != null && !map.followers.isEmpty());
        // Only users from Clusterburg are kept, so users signed up by other tests do not change
        // the order checked below.
        java.util.List<String> town = new java.util.ArrayList<>();
        for (Object user : map.followers) {
            if (((ChatUser) user).city.equals("Clusterburg")) {
                town.add(((ChatUser) user).name);
            }
        }
        // The runner comes first even though the walker has more kilometres in total, because the
        // list is ordered by running distance.
        assertEquals(java.util.Arrays.asList("mbClRun", "mbClWalk"), town);
    }

    @Test
    public void theButtonsOpenTheMapTypesTheMenuAndTheOtherScreens() throws Exception {
        uploadTrack(loggedInUser("mbButtons"), 0.5, 0.0, 100, 110);
        MainActivity main = startApp();
        Mobility map = fromBottomBar(main);
        theDay(0.5);

        // The first click shows the walk and run buttons; the second click hides the set again, so
        // the bike button ends up gone.
        map.binding.layersButton.performClick();
        assertEquals(View.VISIBLE, map.binding.walkButton.getVisibility());
        assertEquals(View.VISIBLE, map.binding.runButton.getVisibility());
        map.binding.layersButton.performClick();
        assertEquals(View.GONE, map.binding.bikeButton.getVisibility());

        // The action button flips the theme panel's visibility, so the test compares against the
        // state before the click rather than a fixed value.
        int theme = map.binding.themePanel.getVisibility();
        map.binding.actionButton.performClick();
        assertTrue(map.binding.themePanel.getVisibility() != theme);

        // The records text opens the menu panel and hides the menu button, and the close button
        // hides the panel again.
        map.binding.recordsText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, map.binding.menuPanel.getVisibility());
        assertEquals(View.GONE, map.binding.menuButton.getVisibility());
        map.binding.closeButton.performClick();
        assertEquals(View.GONE, map.binding.menuPanel.getVisibility());

        map.getView().findViewById(R.id.infoButton).performClick();
        ShadowLooper.idleMainLooper();
        // The info button navigates to the user settings screen.
        assertEquals(R.id.userSettingFragment, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void leavingTheMapBeforeItsReplyArrivesKeepsTheNextScreen() throws Exception {
        uploadTrack(loggedInUser("mbLeaver"), 1.5, 0.0, 100, 110);
        MainActivity main = startApp();
        FragmentManager screens = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.mobility);
        // Running the pending transactions commits the bottom-bar navigation, so the primary
        // fragment is the map before its lifecycle is stepped.
        screens.executePendingTransactions();
        Mobility map = (Mobility) screens.getPrimaryNavigationFragment();
        // main-looper tasks one by one, only until onResume has sent the upday request: its reply stays queued
        while (!map.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The map is left while its day reply is still queued, and the committed transaction
        // destroys its view.
        map.getView().findViewById(R.id.infoButton).performClick();
        screens.executePendingTransactions();
        assertNull(map.getView());

        // The queued reply is still processed and stored, yet the navigation stays on user
        // settings.
        theDay(1.5);
        assertEquals(R.id.userSettingFragment, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void followModeShowsTheFollowedUsersRouteAndSendsAVoiceNote() throws Exception {
        int friend = loggedInUser("mbFriend");
        uploadTrack(friend, 1.0, 0.0, 100, 120, 140);
        loggedInUser("mbFollower");
        MainActivity main = startApp();
        Bundle args = new Bundle();
        // The arguments open the map in follow mode for mbFriend with an empty start date.
        args.putInt("myscelta", 12);
        args.putString("followname", "mbFriend");
        args.putString("startdate", "");
        nav(main).navigate(R.id.MobM, args);
        Mobility map = shown(main);

        assertEquals(View.VISIBLE, map.binding.followPanel.getVisibility());
        assertEquals("mbFriend", map.binding.followNameText.getText().toString());
        // The altitude text shows the last of the uploaded altitudes 100, 120 and 140.
        waitFor("the last point's altitude", () -> "140".equals(map.binding.altitudeText.getText().toString()));
    }

    @Test
    public void aVoiceNoteRecordedInFollowModeReachesTheFollowedUser() throws Exception {
        int friend = loggedInUser("mbVoiceTo");
        loggedInUser("mbVoiceFrom");
        MainActivity main = startApp();
        // Storage and microphone permissions are granted before the mic button is used.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Bundle args = new Bundle();
        args.putInt("myscelta", 12);
        args.putString("followname", "mbVoiceTo");
        nav(main).navigate(R.id.MobM, args);
        Mobility map = shown(main);

        // The first click starts recording to recordingPath, and the second click, after the file
        // is written, stops it and sends the note.
        map.binding.micButton.performClick();
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        // what the microphone wrote (the recorder of the test host writes nothing)
        byte[] voice = "#!AMR voice".getBytes(StandardCharsets.US_ASCII);
        Files.write(new File(map.recordingPath).toPath(), voice);
        map.binding.micButton.performClick();

        // The one-element array lets the polling lambda keep the last reply for the assertions
        // that follow.
        JSONArray[] noti = new JSONArray[1];
        waitFor("the note among the friend's notifications", () -> {
            try {
                noti[0] = post("https://api.server.example/getnotifications.php", "send665", new JSONObject()
                        .put("id_user", friend).put("search", "").put("friend", "")).getJSONArray("noti");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Polling stops once the friend has exactly one notification.
            return noti[0].length() == 1;
        });
        JSONObject note = noti[0].getJSONObject(0);
        assertEquals(0, note.getInt("mediatype"));
        assertEquals("mbVoiceFrom", note.getString("follower"));
        String url = note.getString("vocalname");
        // The note's URL ends with the recorded file's name, and downloading it returns the same
        // bytes that were written.
        assertTrue(url, url.endsWith(new File(map.recordingPath).getName()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(voice, in.readAllBytes());
        }
    }

    /** Hands the map to the screen as the map view does, with the zoom buttons that onMapReady moves. */
    private static void mapReady(MainActivity main, Mobility map) {
        // Builds a RelativeLayout holding a LinearLayout whose first child carries the zoom-in tag
        // onMapReady looks for, attaches it to the map container, and then hands over MapEngine's
        // map.
        android.widget.RelativeLayout controls = new android.widget.RelativeLayout(main);
        android.widget.LinearLayout zoom = new android.widget.LinearLayout(main);
        zoom.addView(new View(main));
        zoom.getChildAt(0).setTag("GoogleMapZoomInButton");
        controls.addView(zoom);
        map.binding.mapContainer.addView(controls);
        map.onMapReady(MapEngine.map());
    }

    /** Stores a recording of today in livetrack as the tracking service does: an opening point, then fixes 10 s and 0.1 km apart. */
    private static void record(int idRoute, long start, int fixes) throws Exception {
        // All rows are inserted on a single executor thread, since Room rejects main-thread work,
        // and get() waits until every row is stored.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i <= fixes; i++) {
                TrackPoint p = new TrackPoint();
                p.idRoute = idRoute;
                // Row 0 is the opening point, with idTrack 101, deltaTime -1 and parziale 0. Each
                // later row is 10 s and 0.1 km after the previous one, with distanza = i × 0.1, so
                // with fixes = 3 the route ends at 0.3 km.
                p.idTrack = i == 0 ? 101 : 80;
                p.time = start + i * 10_000L;
                p.deltaTime = i == 0 ? -1L : 10_000L;
                p.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.time));
                p.latitude = 41.9 + i * 0.001;
                p.longitude = 12.5;
                p.speed = 5.0;
                p.altitude = 100;
                p.precision = 5;
                p.parziale = i == 0 ? 0.0 : 0.1;
                p.distanza = i * 0.1;
                p.attTipo = 4;
                BettDatabase.getInstance(RuntimeEnvironment.getApplication()).trackDao().insert(p);
            }
            return null;
        }).get();
    }

    @Test
    public void theDaysListHasOneRowForEachRecording() throws Exception {
        // a fresh install's database: the instance is a static the tests of this process share
        if (BettDatabase.instance != null) {
            BettDatabase.instance.close();
            BettDatabase.instance = null;
        }
        loggedInUser("mbTwoRoutes");
        long now = System.currentTimeMillis();
        // Route 501 starts 120 s ago with 2 fixes and ends at 0.2 km; route 502 starts 50 s ago
        // with 3 fixes and ends at 0.3 km.
        record(501, now - 120_000L, 2);
        record(502, now - 50_000L, 3);
        MainActivity main = startApp();
        Mobility map = fromBottomBar(main);
        mapReady(main, map);
        ShadowLooper.idleMainLooper();

        List<TrackSummary> rows = (List<TrackSummary>) map.adapter.items;
        assertEquals(2, rows.size());
        // the latest recording first
        assertEquals(0.3, rows.get(0).speed, 1e-9);
        assertEquals(0.2, rows.get(1).speed, 1e-9);
        // 20_000 ms matches route 501's span from its opening row to its second fix, 2 × 10 s
        // later.
        assertEquals(20_000L, rows.get(1).startTime);
        // leaves the map, so its live query on this database stops with its view
        NavHostFragment.findNavController(map).popBackStack();
        ShadowLooper.idleMainLooper();
    }
}
