/*
 * Robolectric tests of the history screen. Each test creates a user through AppTestSupport and
 * posts one recorded walk to the tracking endpoint. It then starts MainActivity, selects the
 * history item in the bottom navigation and reaches the shown fragment as the NavHostFragment's
 * primary navigation fragment. The day page (tag "f0") and the month page (tag "f1") come from the
 * tab fragment's child fragment manager. The tests run pending main-thread work with
 * idleMainLooper and use waitFor for loads that finish later, then assert on views and fields.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.CalendarAdapter;
import app.adapters.DayViewHolder;
import androidx.navigation.fragment.NavHostFragment;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.MapEngine;
import com.branotec.movecoin2.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.branotec.movecoin2.ui.history.StoricoNew;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoricoTabFragmentTest {

    /**
     * Builds one point in the JSON shape the upload expects. created_at is formatted in the
     * default time zone, and longitude, precision, step, atti, chg_atti, velocity and distance are
     * the same for every point. Only the time, latitude and altitude vary between points.
     */
    private static JSONObject point(long ms, double lat, int alt) throws Exception {
        return new JSONObject().put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)))
                .put("lat", lat).put("lng", 12.5).put("precision", 5).put("alt", alt).put("step", 0.05)
                .put("atti", 2).put("chg_atti", 0).put("velocity", 5).put("distance", 0);
    }

    /** Signs the user up with an eight-point walk an hour ago, starts the app and opens the history tab. */
    private static Fragment historyOfAnEightPointWalk(String user) throws Exception {
        int id = loggedInUser(user);
        // The walk starts an hour back, so all eight points, which span seven minutes, lie before
        // the moment the test runs.
        long now = System.currentTimeMillis() - 3600_000;
        JSONArray points = new JSONArray();
        for (int i = 0; i < 8; i++) {
            // Point i is i minutes after the start, at latitude 41.9 + 0.0005·i and altitude 20 +
            // i. The eighth point (i = 7) is at +7 min, latitude 41.9035 and altitude 27.
            points.put(point(now + i * 60_000L, 41.9 + i * 0.0005, 20 + i));
        }
        // The walk goes in as track 1. time_walk 420 s equals the seven minutes between the first
        // and last points (7 · 60 = 420).
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", id).put("lotrack258", points).put("dist_walk", 0.4).put("time_walk", 420));

        MainActivity main = startApp();
        // Selecting the bottom-navigation item only queues the navigation. idleMainLooper runs it
        // so that the destination fragment exists before the lookup below.
        main.bottomNavigationView.setSelectedItemId(R.id.storicoTabFragment);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination currently
        // on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void historyTabShowsTheDaysRoutesAndTotals() throws Exception {
        // The permission is granted before the app starts, so the day page takes the path with
        // location. The second test leaves it out and expects the permission toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment shown = historyOfAnEightPointWalk("hist_day_a");
        assertEquals(StoricoTabFragment.class, shown.getClass());
        // The first tab's page is found by the tag f0.
        StoricoNewDayFragment day = (StoricoNewDayFragment) shown.getChildFragmentManager().findFragmentByTag("f0");
        // No real map exists under Robolectric, so onMapReady is called by hand with the test map.
        // MapEngine.count later reads how many times a map method such as addMarker was called.
        day.onMapReady(MapEngine.map());
        // tracks is filled after an asynchronous load, so the test polls until it is non-null
        // before reading totals.
        waitFor("the day's routes", () -> day.tracks != null);
        // The expected texts use a decimal comma: "0,40" for the posted 0.4 distance, "4,0" for
        // CO2.
        assertEquals("0,40", day.binding.totalText.getText().toString());
        assertEquals("4,0", day.binding.co2Text.getText().toString());
        assertEquals("1", day.binding.markerCountText.getText().toString());
        // tracks holds one entry per posted point (8), while the route list shows the single
        // track.
        assertEquals(8, day.tracks.size());
        assertEquals(1, day.trackAdapter.getItemCount());
        assertEquals(2, MapEngine.count("addMarker"));
        // 7 · 60_000 = 420,000 ms, the same span as the first to eighth point.
        assertEquals(7 * 60_000L, day.pPolyline.get(0).startTime);

        // A new map for the same day (the view made again) gets the same routes and totals.
        day.onMapReady(MapEngine.map());
        // A second onMapReady stands for the view being made again. After the looper runs, the
        // totals and the 8 tracks must be unchanged rather than doubled (for example 16 tracks).
        ShadowLooper.idleMainLooper();
        assertEquals("0,40", day.binding.totalText.getText().toString());
        assertEquals("4,0", day.binding.co2Text.getText().toString());
        assertEquals(8, day.tracks.size());

        StoricoTabFragment tabs = (StoricoTabFragment) shown;
        // Selecting tab index 1 brings the month page into the child manager once the looper has
        // run.
        tabs.binding.control.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        StoricoNew month = (StoricoNew) shown.getChildFragmentManager().findFragmentByTag("f1");
        int before = month.calendar.get(Calendar.MONTH);
        month.binding.previousButton.performClick();
        ShadowLooper.idleMainLooper();
        // The previous button steps back one month. (before + 11) % 12 wraps January to December:
        // before 0 gives 11, and before 5 gives 4.
        assertEquals((before + 11) % 12, month.calendar.get(Calendar.MONTH));
    }

    @Test
    public void withoutLocationPermissionTheDaysRoutesStillLoad() throws Exception {
        // No location permission is granted here, unlike in the first test.
        Fragment shown = historyOfAnEightPointWalk("hist_day_b");
        StoricoNewDayFragment day = (StoricoNewDayFragment) shown.getChildFragmentManager().findFragmentByTag("f0");
        day.onMapReady(MapEngine.map());
        // The toast is checked straight after onMapReady, before the routes finish loading.
        assertTrue(ShadowToast.showedToast(day.getString(R.string.errore_permessi)));
        waitFor("the day's routes", () -> day.tracks != null);
        assertEquals(8, day.tracks.size());
        // The progress bar must be hidden once loading ends, even on the path without permission.
        assertEquals(View.GONE, day.binding.progressBar.getVisibility());
    }

    @Test
    public void monthTabShowsTheDaysActivityAndClimb() throws Exception {
        // Four points at the same latitude, with altitude 20 + 3·i: 20, 23, 26, 29.
        int id = loggedInUser("hist_month_a");
        long now = System.currentTimeMillis() - 3600_000;
        JSONArray points = new JSONArray();
        for (int i = 0; i < 4; i++) {
            points.put(point(now + i * 60_000L, 41.9, 20 + 3 * i));
        }
        // This track carries walk and run distances but no time fields.
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", id).put("lotrack258", points).put("dist_walk", 0.5).put("dist_run", 2.0));
        // The permission is granted after the upload but before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainActivity main = startApp();
        main.bottomNavigationView.setSelectedItemId(R.id.storicoTabFragment);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        StoricoTabFragment tabs = (StoricoTabFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        tabs.binding.control.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        StoricoNew month = (StoricoNew) tabs.getChildFragmentManager().findFragmentByTag("f1");
        // One entry is expected, as all four points belong to one day.
        waitFor("the month's days", () -> month.entries.size() == 1);
        // The title is the current month formatted as "MMM yyyy" in the default locale.
        assertEquals(new SimpleDateFormat("MMM yyyy").format(new Date()), month.binding.title.getText().toString());
        // 9.0 is the climb of the four points: 29 − 20 = 3 + 3 + 3.
        assertEquals(9.0, month.entries.get(0).value, 0);

        RecyclerView grid = (RecyclerView) month.binding.recyclerView;
        // The cell to find is the one for the date of the walk's first point.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        CalendarAdapter cells = (CalendarAdapter) grid.getAdapter();
        int cell = 0;
        // cells.days holds Date objects. The loop relies on the walk's day being in the shown
        // grid.
        while (!new SimpleDateFormat("yyyy-MM-dd").format((Date) cells.days.get(cell)).equals(today)) {
            cell++;
        }
        // Robolectric does no layout pass here, so the grid is scrolled, measured and laid out by
        // hand. findViewHolderForAdapterPosition only finds positions that have been laid out and
        // bound.
        grid.scrollToPosition(cell);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        DayViewHolder holder = (DayViewHolder) grid.findViewHolderForAdapterPosition(cell);
        // getDrawable gives a new Drawable object each call, so the test compares constant states,
        // which drawables from the same resource share.
        assertEquals(month.getResources().getDrawable(R.drawable.images96, null).getConstantState(),
                holder.background.getBackground().getConstantState());
        // "9" is the same climb of 9 as in the month entry above.
        assertEquals("9", holder.amountText.getText().toString());

        // Scrolled to a week without activity, the reused cells show no climb and no icon.
        grid.setItemViewCacheSize(0);
        grid.getRecycledViewPool().setMaxRecycledViews(0, 42);
        for (int week = 2; week <= 4; week += 2) {
            // (cell / 7 + week) % 6 * 7 is the first cell of a row two and then four weeks later,
            // wrapping over six rows. For example, cell 17 is in row 2, which gives position 28,
            // then position 0.
            grid.scrollToPosition((cell / 7 + week) % 6 * 7);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
        }
        // The kept holder must now be bound to some other position, proving it was reused.
        assertTrue(holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() != cell);
        // Binding a cell without activity must clear the text and background left from the day
        // that had activity.
        assertEquals("", holder.amountText.getText().toString());
        assertNull(holder.background.getBackground());
    }
}
