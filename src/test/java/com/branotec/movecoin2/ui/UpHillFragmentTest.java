/*
 * Robolectric tests of the route detail screen. record writes route rows straight into the local
 * track table. open navigates to nav_trackmap with an "idroute" argument and then calls onMapReady
 * with the test map. The tests wait for the elevation chart's data, or for a toast, and assert on
 * the chart, the toasts and the screen's views.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.MapEngine;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.utils.BettDatabase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpHillFragmentTest {

    /** Stores a recorded route in the livetrack table as the tracking service does. */
    private static void record(int idRoute, int points) throws Exception {
        // The route starts ten minutes back, with points 10 s apart; eight points span 70 s.
        long start = System.currentTimeMillis() - 600_000L;
        // The inserts run on another thread, and get() blocks until all of them have finished. A
        // failure in them is rethrown as an ExecutionException, which fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < points; i++) {
                TrackPoint p = new TrackPoint();
                p.idRoute = idRoute;
                p.idTrack = 100 + i;
                p.time = start + i * 10_000L;
                p.deltaTime = 10_000L;
                p.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.time));
                p.latitude = 41.9 + i * 0.001;
                p.longitude = 12.5;
                p.speed = 5.0;
                // Altitude is 100 + 2·i, so the first point is at 100, the value the profile's
                // first entry is checked against.
                p.altitude = 100 + 2 * i;
                p.precision = 5;
                p.parziale = 0.1;
                p.distanza = 0.0;
                p.attTipo = 2;
                BettDatabase.getInstance(RuntimeEnvironment.getApplication()).trackDao().insert(p);
            }
            return null;
        }).get();
    }

    private static UpHillFragment open(MainActivity main, int idRoute) {
        Bundle args = new Bundle();
        args.putInt("idroute", idRoute);
        // The route id travels under the key "idroute". idleMainLooper completes the navigation
        // before the fragment is looked up.
        main.navController.navigate(R.id.nav_trackmap, args);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        UpHillFragment upHill = (UpHillFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The map callback is called by hand, as no real map is created here.
        upHill.onMapReady(MapEngine.map());
        return upHill;
    }

    @Test
    public void routeOpensAsAnElevationProfileAndTheMapTypeIconsSwitchTheMap() throws Exception {
        loggedInUser("uphill_a");
        record(41, 8);
        MainActivity main = startApp();
        UpHillFragment upHill = open(main, 41);
        waitFor("the route's profile", () -> upHill.binding.chart.getData() != null);

        LineData data = upHill.binding.chart.getData();
        // The profile has one entry per stored row (8), and the first y is the first altitude,
        // 100.
        assertEquals(8, ((LineDataSet) data.getDataSetByIndex(0)).getValues().size());
        assertEquals(100f, ((LineDataSet) data.getDataSetByIndex(0)).getValues().get(0).getY(), 0.01);
        assertEquals(View.GONE, upHill.binding.map_progress.getVisibility());

        // The toggle shows the second map-type icon. Choosing it sets the map type exactly once
        // and hides the icon again.
        upHill.binding.toggleIcon.performClick();
        assertEquals(View.VISIBLE, upHill.binding.iconTwo.getVisibility());
        upHill.binding.iconTwo.performClick();
        assertEquals(1, MapEngine.count("setMapType"));
        assertEquals(View.GONE, upHill.binding.iconTwo.getVisibility());
    }

    @Test
    public void aRouteWithoutRowsSaysSoAndStopsWaiting() throws Exception {
        loggedInUser("uphill_b");
        MainActivity main = startApp();
        // Route 977 has no rows, since this test records none.
        UpHillFragment upHill = open(main, 977);
        // The test waits for any toast, then checks that it is the "notrr" text and that the
        // progress bar was hidden.
        waitFor("the empty answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(upHill.getString(R.string.notrr), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, upHill.binding.progressBar.getVisibility());
    }

    @Test
    public void tappingTheProfileOfARouteTooShortToDrawShowsThatPoint() throws Exception {
        loggedInUser("uphill_c");
        // A route of only two points.
        record(43, 2);
        MainActivity main = startApp();
        UpHillFragment upHill = open(main, 43);
        waitFor("the route's profile", () -> upHill.binding.chart.getData() != null);
        // the map draws no route (and no marker) for fewer than three points; the profile still shows both
        assertEquals(upHill.getString(2132018483), ShadowToast.getTextOfLatestToast());

        // a tap near the profile's right end
        com.github.mikephil.charting.charts.LineChart chart = upHill.binding.chart;
        // The chart is measured and laid out at 1080×600 by hand so that touch coordinates fall
        // inside its content area.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        long now = android.os.SystemClock.uptimeMillis();
        // DOWN and UP at the same point form a tap at x 1000 of 1080, near the right end of the
        // profile.
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1000f, 300f, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1000f, 300f, 0));
        // Both points were stored with speed 5.0, shown here with a decimal comma and unit.
        assertEquals("5,0 km/h", upHill.binding.speedText.getText().toString());
    }
}
