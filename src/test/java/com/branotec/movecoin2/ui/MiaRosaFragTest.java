/*
 * Checks that tapping the icon of a rounds-calendar row opens the roster screen for that row's
 * championship, listing only that championship's entries. Roster rows are written into the
 * database on a separate thread before the app starts. The rounds screen is opened and its first
 * row is found with helpers from CalendarioTurniFragmentTest, and the roster fragment is then read
 * as the nav host's primary fragment.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import app.misc.TrackApi;
import app.tracking2.ChampionshipEntry;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.utils.BettDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MiaRosaFragTest {

    /**
     * Builds one entry with fixed figures for its points, card, tokens, country and dates. The
     * email comes from the name, lowercased with spaces turned into dots.
     */
    static ChampionshipEntry member(int champ, String name, boolean titolare) {
        ChampionshipEntry e = new ChampionshipEntry();
        e.idChamp = champ;
        e.nome = name;
        e.email = name.toLowerCase().replace(' ', '.') + "@mail.example";
        e.titolare = titolare;
        e.puntiWeek = 12.0;
        e.cartellino = 3.0;
        e.gettoni = 5.0;
        e.nazione = "Italia";
        e.dayRif = "2026-01-05";
        e.insertedAt = "2026-01-05 08:00:00";
        e.modifyAt = "2026-01-06 09:00:00";
        return e;
    }

    /** The roster as the app's database holds it: rows of the fantaRosa table. */
    static void storeRoster(ChampionshipEntry... rows) throws Exception {
        BettDatabase db = BettDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The insert runs on a new thread because Room rejects database work on the main thread,
        // and join() makes sure the rows are stored before the app starts.
        Thread writer = new Thread(() -> new TrackApi(db, 14).insert(java.util.Arrays.asList(rows)));
        writer.start();
        writer.join();
    }

    @Test
    public void theRoundsRowOpensTheRosterOfTheChampionship() throws Exception {
        int id = loggedInUser("roster_user");
        // Championship 7 gets three entries, one of them with titolare true, and championship 8
        // gets one. The count of 2 asserted below matches the two entries of championship 7 with
        // titolare false.
        storeRoster(member(7, "Anna Rossi", false), member(7, "Bruno Verdi", false),
                member(7, "Carla Neri", true), member(8, "Dario Blu", false));
        MainActivity main = startApp();
        CalendarioTurniFragment rounds = CalendarioTurniFragmentTest.openRounds(main,
                CalendarioTurniFragmentTest.teamOf("roster_user", id));
        // The click has to wait until the rounds adapter exists, since the first row is read from
        // the recycler view that adapter fills.
        waitFor("the rounds", () -> rounds.adapter != null);
        CalendarioTurniFragmentTest.firstRow(rounds.viewHolder.recyclerView).findViewById(R.id.icon_view).performClick();
        ShadowLooper.idleMainLooper();

        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        MiaRosaFrag roster = (MiaRosaFrag) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(7, roster.champId);
        waitFor("the roster", () -> roster.adapter != null);
        assertEquals("2", roster.binding.countText.getText().toString());
        assertEquals(2, roster.adapter.getItemCount());
        View row = CalendarioTurniFragmentTest.firstRow(roster.binding.recyclerView);
        // The first row shows the name split onto two lines at the space.
        assertEquals("Anna\nRossi", ((TextView) row.findViewById(R.id.detail_date_text)).getText().toString());
    }
}
