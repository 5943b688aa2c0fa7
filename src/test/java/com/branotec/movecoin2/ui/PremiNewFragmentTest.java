/*
 * Robolectric test of the prizes screen. It posts one walking track for a new user, opens the
 * prizes entry from the drawer, and checks the balance in the header and the list built by the
 * fragment's adapter.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiNewFragmentTest {

    @Test
    public void thePrizesOfTheUserAreListedUnderTheBalance() throws Exception {
        int id = loggedInUser("premi_list");
        // No key is passed for this post. A dist_walk of 12.4 shows later as "12,40" in the
        // header, with a decimal comma and two places, and as "12" in the first row.
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", id).put("dist_walk", 12.4).put("time_walk", 7200));
        MainActivity main = startApp();
        openDrawerEntry(main, R.string.drawer_prizes);
        PremiNewFragment premi = (PremiNewFragment) NewsFragmentTest.shown(main);
        waitFor("the balance", () -> "12,40".equals(premi.binding.header.scoreText.getText().toString()));
        // The adapter is set only once the prizes arrive, so the test waits for it before counting
        // items.
        waitFor("the prizes", () -> premi.adapter != null);
        assertTrue(premi.adapter.getItemCount() >= 2);
        // The first row is taken with the helper from CalendarioTurniFragmentTest, which reads the
        // first child of the list.
        View row = CalendarioTurniFragmentTest.firstRow(premi.binding.recyclerView);
        assertEquals("12", ((TextView) row.findViewById(R.id.photo_value)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.photo_subtitle)).getText().toString().startsWith("Players, week of "));
    }
}
