/*
 * Tests a team's rounds list for a championship and the salary screen against server endpoints
 * reached through AppTestSupport.post. teamOf looks up a user's team in the server's prize grid,
 * openRounds navigates to the rounds screen with the arguments it reads, and firstRow forces a
 * layout so the list has child views to inspect. Each test signs in its own user and starts the
 * app. It then waits for the asynchronous load before asserting.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.openDrawerEntry;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.prefs.PreferencesHelper;
import app.tracking2.ChartEntry;
import app.tracking2.TeamEntry;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.history.SalaryNew;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarioTurniFragmentTest {

    /** The id of the user's team, as the server's prize grid lists it. */
    static int teamOf(String name, int id) throws Exception {
        // Scans the satores rows of championship 7's grid for the given username and returns that
        // row's id_team.
        JSONArray rows = post("https://api.scoreboard.example/getgriddata.php", "rou654",
                new JSONObject().put("iduser", id).put("id_champ", 7)).getJSONArray("satores");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("username").equals(name)) {
                return rows.getJSONObject(i).getInt("id_team");
            }
        }
        // A user missing from the grid fails the test here instead of passing an id of 0 on.
        throw new AssertionError(name + " has no team");
    }

    /** Opens the rounds of championship 7 for a team, with the arguments the screen reads. */
    static CalendarioTurniFragment openRounds(MainActivity main, int team) {
        // Every call uses championship 7 and id_turno 0; only the team differs between tests.
        Bundle args = new Bundle();
        args.putInt("id_champ", 7);
        args.putInt("id_turno", 0);
        args.putInt("id_team", team);
        args.putString("torneo", "Spring Cup");
        main.navController.navigate(R.id.calendarioTurniFragment, args);
        // Runs the navigation so the rounds screen becomes the primary navigation fragment read
        // below.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (CalendarioTurniFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View firstRow(RecyclerView list) {
        // Nothing draws under Robolectric, so the list is measured and laid out by hand at a fixed
        // 1080 by 1920. Without this the RecyclerView has no children and getChildAt(0) returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void theRoundsOfTheTeamAreListed() throws Exception {
        int id = loggedInUser("rounds_list");
        int team = teamOf("rounds_list", id);
        CalendarioTurniFragment rounds = openRounds(startApp(), team);
        assertEquals("Spring Cup", rounds.viewHolder.title.getText().toString());
        // The adapter stays null until the rounds arrive, so the test waits for it before counting
        // items.
        waitFor("the rounds", () -> rounds.adapter != null);
        assertTrue(rounds.adapter.getItemCount() >= 1);
        assertEquals(View.GONE, rounds.viewHolder.progressBar.getVisibility());
        View row = firstRow(rounds.viewHolder.recyclerView);
        // The first row's title is the round number, the degree sign and the localized label, for
        // example 1° followed by the round word.
        assertEquals("1\u00b0 " + rounds.getString(R.string.round_label),
                ((TextView) row.findViewById(R.id.stats_title_view)).getText().toString());
    }

    @Test
    public void anUnknownTeamShowsTheServersError() throws Exception {
        loggedInUser("rounds_noteam");
        ShadowToast.reset();
        // Team 0 matches no team. The toast shows the generic error text followed by the code the
        // server returns, and the progress bar is hidden afterwards.
        CalendarioTurniFragment rounds = openRounds(startApp(), 0);
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(rounds.getString(R.string.generic_error) + " 5874", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rounds.viewHolder.progressBar.getVisibility());
    }

    @Test
    public void theSalaryScreenChartsTheMonthsCoinsAndListsTheGrid() throws Exception {
        int id = loggedInUser("salary_month");
        // A single tracked point timestamped now, so it falls within the current month.
        JSONObject point = new JSONObject().put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("lat", 41.9).put("lng", 12.5).put("atti", 2);
        // The point goes up with dist_walk 3 and dist_run 2, and the chart below expects one entry
        // of 6.0 for it.
        post("https://api.tracker.example/insertrackOneShot.php", null, new JSONObject().put("tracknr", 1)
                .put("iduser", id).put("lotrack258", new JSONArray().put(point)).put("dist_walk", 3).put("dist_run", 2));
        MainActivity main = startApp();
        // The salary screen's championship comes from this preference and is checked below as
        // champId 7.
        PreferencesHelper.getPreferences(main).edit().putInt("id_champ", 7).commit();
        openDrawerEntry(main, R.string.drawer_salary);
        SalaryNew salary = (SalaryNew) NewsFragmentTest.shown(main);
        assertEquals(7, salary.champId);
        // The chart and the team list fill in asynchronously, so the test waits until the
        // adapter's teams are non-empty.
        waitFor("the prize grid", () -> !salary.adapter.teams.isEmpty());

        assertEquals(1, salary.items.size());
        assertEquals(6.0, ((ChartEntry) salary.items.get(0)).value, 0);
        // The prize grid must include the team managed by this test's own user.
        assertTrue(((List<TeamEntry>) salary.adapter.teams).stream().anyMatch(t -> t.manager.equals("salary_month")));
        assertEquals(View.GONE, ((ProgressBar) salary.binding.progressBar).getVisibility());
    }
}
