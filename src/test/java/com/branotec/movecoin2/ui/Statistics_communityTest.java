/*
 * Tests the community statistics screen, reached from the home screen's primary button with fine
 * location granted. One test drives the toggle: the first tap shows the search field and list and
 * hides the map, and the second hides the search, clears the typed text and shows the map again.
 * The other test posts a track for the user, reads the user's place from getstatistics, and checks
 * that the screen shows that place and the user's station with its points and latitude.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.tracking2.StationData;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.MapEngine;
import com.branotec.movecoin2.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Statistics_communityTest {

    /**
     * Returns the host's primary fragment, the destination on screen. It is only current once the
     * looper has idled past a navigation.
     */
    private static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void homeOpensTheCommunityMapAndTheSearchToggleSwapsMapAndSearch() throws Exception {
        loggedInUser("stats_a");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        ((Home2Game) shown(main)).binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        Statistics_community stats = (Statistics_community) shown(main);
        // The test hands the screen its map by calling onMapReady with MapEngine.map() before it
        // uses the toggle.
        stats.onMapReady(MapEngine.map());
        ShadowLooper.idleMainLooper();

        stats.binding.searchToggle.performClick();
        assertEquals(View.VISIBLE, stats.binding.searchText.getVisibility());
        assertEquals(View.VISIBLE, stats.binding.listLayout.getVisibility());
        assertEquals(View.GONE, stats.binding.mapContainer.getVisibility());

        // Text typed before the search closes must be gone once the toggle hides the field.
        stats.binding.searchText.setText("Roma");
        stats.binding.searchToggle.performClick();
        assertEquals(View.GONE, stats.binding.searchText.getVisibility());
        assertEquals("", stats.binding.searchText.getText().toString());
        assertEquals(View.VISIBLE, stats.binding.mapContainer.getVisibility());
    }

    @Test
    public void theCommunityMapShowsTheUsersPlaceAndPoints() throws Exception {
        int id = loggedInUser("stats_place");
        // created_at is the current time in yyyy-MM-dd HH:mm:ss. One point with walk distance 3
        // and run distance 2 is posted as track 1, with null as the second argument to post.
        JSONObject point = new JSONObject().put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("lat", 45.07).put("lng", 7.68).put("alt", 240).put("atti", 2);
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", id).put("lotrack258", new JSONArray().put(point)).put("dist_walk", 3).put("dist_run", 2));
        // myplact in the statistics reply is the user's place, which totalText must show as the
        // same number.
        int place = post("https://api.tracker.example/getstatistics.php", "rou654",
                new JSONObject().put("iduser", id).put("filter", "")).getInt("myplact");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        ((Home2Game) shown(main)).binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        Statistics_community stats = (Statistics_community) shown(main);
        // The data points and the stations load asynchronously, and the screen is read only once
        // both are set.
        waitFor("the community figures", () -> stats.dataPoints != null && stats.stations != null);

        assertEquals(String.valueOf(place), stats.binding.totalText.getText().toString());
        // Finds the user's own station by user name; get throws if none matches. The entry must
        // hold exactly 6 points and the posted latitude 45.07.
        StationData mine = (StationData) stats.dataPoints.stream()
                .filter(p -> ((StationData) p).username.equals("stats_place")).findFirst().get();
        assertEquals(6.0, mine.points, 0);
        assertEquals(45.07, mine.latitude, 0);
    }
}
