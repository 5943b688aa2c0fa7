/*
 * Robolectric test for the news screen. A logged-in user gets one transaction on the server, then
 * the news entry is opened from the drawer and the test checks the balance text and the two header
 * icons. The shown and nav helpers are package visible so that other tests here can reuse them;
 * PremiNewFragmentTest and ProfiloFragTest call NewsFragmentTest.shown.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static NavController nav(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    @Test
    public void newsShowsTheBalanceAndItsButtonsOpenTheDrawerAndGoBack() throws Exception {
        int id = AppTestSupport.loggedInUser("newsE1");
        // The single transaction of 1234.5 with typetr 1 becomes the balance. The screen renders
        // it with a dot for thousands and a comma with two decimals, giving "1.234,50".
        AppTestSupport.post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", 1234.5).put("typetr", 1));
        MainActivity main = AppTestSupport.startApp();
        AppTestSupport.openDrawerEntry(main, R.string.drawer_news_list);
        // Picking the entry closes the drawer before the news screen is checked.
        assertFalse("the drawer closes", FollowNewFragmentTest.drawerOpened(main));
        ShadowLooper.idleMainLooper();

        NewsFragment news = (NewsFragment) shown(main);
        TextView balance = news.getView().findViewById(R.id.balanceText);
        AppTestSupport.waitFor("the balance", () -> "1.234,50".equals(balance.getText().toString()));
        // The listener records each drawer state change. STATE_SETTLING is reported while the
        // drawer animates, so seeing it proves that trailIcon began opening the drawer, without
        // waiting for the animation to finish.
        List<Integer> drawerStates = new ArrayList<>();
        ((DrawerLayout) main.findViewById(R.id.my_drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        news.getView().findViewById(R.id.trailIcon).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the drawer opens", drawerStates.contains(DrawerLayout.STATE_SETTLING));

        // leadIcon leads back, and the expected destination is home2Game.
        news.getView().findViewById(R.id.leadIcon).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.home2Game, nav(main).getCurrentDestination().getId());
    }
}
