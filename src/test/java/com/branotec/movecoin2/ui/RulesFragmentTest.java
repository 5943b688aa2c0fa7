/*
 * Drives the rules screen under Robolectric. A logged-in user gets a credit of 7.25 on the server,
 * and the rules screen is opened from its settings entry. The test then checks the balance text,
 * checks that a tap on the content frame starts the drawer moving, and checks that the back button
 * returns to settings. ShadowLooper.idleMainLooper runs after each navigation or click so that
 * queued fragment work has landed before the next lookup.
 */
package com.branotec.movecoin2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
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
public class RulesFragmentTest {

    @Test
    public void rulesFromTheSettingsShowTheBalanceAndItsButtonsOpenTheDrawerAndGoBack() throws Exception {
        int id = AppTestSupport.loggedInUser("rulesE1");
        // Posts a transaction of type 1 for 7.25 to this user, so the rules screen has a non-zero
        // balance, shown as 7,25 with a comma decimal and two places.
        AppTestSupport.post("https://api.tracker.example/insertransazioni.php", "rou654",
                new JSONObject().put("id_user", id).put("amount", 7.25).put("typetr", 1));
        MainActivity main = AppTestSupport.startApp();
        NewsFragmentTest.nav(main).navigate(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        SettingNewFragment settings = (SettingNewFragment) NewsFragmentTest.shown(main);
        ((TextView) settings.binding.trackDao).performClick();
        ShadowLooper.idleMainLooper();

        RulesFragment rules = (RulesFragment) NewsFragmentTest.shown(main);
        TextView balance = rules.getView().findViewById(R.id.balanceText);
        // The balance arrives asynchronously, so it is polled with waitFor instead of asserted at
        // once.
        AppTestSupport.waitFor("the balance", () -> "7,25".equals(balance.getText().toString()));
        // The listener records every state the drawer passes through. STATE_SETTLING shows up once
        // the drawer starts animating open, which is all the assert below needs.
        List<Integer> drawerStates = new ArrayList<>();
        ((DrawerLayout) main.findViewById(R.id.my_drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        rules.getView().findViewById(R.id.contentFrame).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the drawer opens", drawerStates.contains(DrawerLayout.STATE_SETTLING));

        // The back button must pop to settingNewFragment, the screen the rules were opened from.
        rules.getView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.settingNewFragment, NewsFragmentTest.nav(main).getCurrentDestination().getId());
    }
}
