package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.MapEngine;
import com.branotec.movecoin2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Statistics_communityTest {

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
        stats.onMapReady(MapEngine.map());
        ShadowLooper.idleMainLooper();

        stats.binding.searchToggle.performClick();
        assertEquals(View.VISIBLE, stats.binding.searchText.getVisibility());
        assertEquals(View.VISIBLE, stats.binding.listLayout.getVisibility());
        assertEquals(View.GONE, stats.binding.mapContainer.getVisibility());

        stats.binding.searchText.setText("Roma");
        stats.binding.searchToggle.performClick();
        assertEquals(View.GONE, stats.binding.searchText.getVisibility());
        assertEquals("", stats.binding.searchText.getText().toString());
        assertEquals(View.VISIBLE, stats.binding.mapContainer.getVisibility());
    }
}
