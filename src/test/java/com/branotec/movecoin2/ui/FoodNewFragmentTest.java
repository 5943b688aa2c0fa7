/*
 * Robolectric tests of the food diary screen, opened through the activity's navController. They
 * cover four cases. A meal choice is saved to the server and preferences. Today's track points in
 * the local database give the burned kcal. A profile without the stored values leads to a dialog
 * and the profile screen. Meal rows, step buttons and a server refusal change the assumed kcal.
 * The profile values are put into preferences before the app starts. The food_c test stores none
 * and gets the profile dialog.
 */
package com.branotec.movecoin2.ui;

import static com.branotec.movecoin2.AppTestSupport.loggedInUser;
import static com.branotec.movecoin2.AppTestSupport.pauseAndResume;
import static com.branotec.movecoin2.AppTestSupport.post;
import static com.branotec.movecoin2.AppTestSupport.startApp;
import static com.branotec.movecoin2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import app.tracking2.TrackPoint;
import com.branotec.movecoin2.utils.BettDatabase;
import java.util.concurrent.Executors;
import org.robolectric.shadows.ShadowDialog;
import androidx.navigation.fragment.NavHostFragment;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodNewFragmentTest {

    private static FoodNewFragment open(MainActivity main) {
        // Navigating without arguments, then idling the looper, makes the diary fragment primary.
        main.navController.navigate(R.id.output, null);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FoodNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aChosenMealIsStoredOnTheServerAndComesBackInTheDiary() throws Exception {
        int id = loggedInUser("food_a");
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("birthyear", 1990).putInt("userweight", 70).putInt("userheight", 175).commit();
        MainActivity main = startApp();
        FoodNewFragment food = open(main);
        // records is set once the diary answer has arrived.
        waitFor("the diary", () -> food.records != null);
        // Two pause and resume cycles come before the save, and the assert below expects exactly
        // one toast from it. Each resume must not add another saved toast.
        pauseAndResume(main);
        pauseAndResume(main);
        // The toast count is taken now, so only toasts from the save are counted.
        int toasts = ShadowToast.shownToastCount();

        food.binding2.toggleButton.performClick();
        assertEquals(View.VISIBLE, food.binding2.kcalPanel.container.getVisibility());
        food.binding2.kcalPanel.hotMealRow.root.performClick();
        // The hot meal row sets the assumed kcal to minTarget.
        assertEquals(food.minTarget, food.assumedKcal);
        food.binding2.confirmButton.performClick();
        waitFor("the meal saved", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("one toast after two resumes", toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, food.binding2.confirmButton.getVisibility());
        // The saved value is written to kcalassumed; the default 0 would show a missing save.
        assertEquals(food.minTarget, PreferencesHelper.getPreferences(food.getActivity()).getInt("kcalassumed", 0));
        assertEquals(food.getString(R.string.data_saved), ShadowToast.getTextOfLatestToast());

        JSONObject diary = post("https://api.tracker.example/getfooddata.php", "rou654", new JSONObject().put("iduser", id));
        // The server's first diary entry holds the same kcal value.
        assertEquals(food.minTarget, diary.getJSONArray("kcals").getJSONObject(0).getInt("kcalassunto"));
    }

    @Test
    public void todaysRecordedPointsGiveTheBurnedEnergyStoredAsKcalburned() throws Exception {
        loggedInUser("food_b");
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("birthyear", 1985).commit();
        // Eight points 30,000 ms apart, starting 600,000 ms ago. The last point is 390,000 ms
        // before now.
        long start = System.currentTimeMillis() - 600_000L;
        // The inserts run on a background thread, and get() blocks until all eight are stored
        // before the screen opens.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (int i = 0; i < 8; i++) {
                TrackPoint p = new TrackPoint();
                p.idRoute = 5;
                p.time = start + i * 30_000L;
                p.deltaTime = 30_000L;
                p.latitude = 41.9 + i * 0.0005;
                p.longitude = 12.5;
                p.speed = 5.0;
                p.altitude = 50;
                p.parziale = 0.06;
                p.attTipo = 4;
                BettDatabase.getInstance(RuntimeEnvironment.getApplication()).trackDao().insert(p);
            }
            return null;
        }).get();

        FoodNewFragment food = open(startApp());
        // The default -1 tells a missing key apart from a stored value. A value above 0 shows the
        // points were used.
        int burned = PreferencesHelper.getPreferences(food.getActivity()).getInt("kcalburned", -1);
        assertTrue(burned > 0);
        // The screen shows the same number as text.
        assertEquals(String.valueOf(burned), food.binding2.burnedKcalText.getText().toString());
    }

    @Test
    public void anIncompleteProfileAsksForItAndLeadsToTheProfile() throws Exception {
        loggedInUser("food_c");
        MainActivity main = startApp();
        open(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.profilo_diario), ((TextView) dialog.findViewById(R.id.textbody)).getText().toString());
        // The save button of the dialog closes it and leads to the profile screen.
        dialog.findViewById(R.id.savediet).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(ProfiloFrag.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }

    @Test
    public void mealChoicesSetTheKcalAndAreRememberedStepsMoveBy50AndAnUnknownUserIsRefused() throws Exception {
        loggedInUser("food_d");
        PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("birthyear", 1980).commit();
        MainActivity main = startApp();
        // from here on the stored user id is one the server does not know
        PreferencesHelper.getPreferences(main).edit().putString("token", "987654").commit();
        FoodNewFragment food = open(main);
        String refused = food.getString(R.string.generic_error);
        // The refusal toast is the generic error, a space and a number. The number differs between
        // loading the diary here and saving below.
        waitFor("the diary refused", () -> (refused + " 43234").equals(ShadowToast.getTextOfLatestToast()));
        food.binding2.toggleButton.performClick();

        // Low calorie sets maxTarget and stores choice 1. High protein sets targetKcal and stores
        // 0. Hot meal stores -1. Reading with default 9 makes a missing key fail.
        food.binding2.kcalPanel.lowCalorieRow.root.performClick();
        assertEquals(food.maxTarget, food.assumedKcal);
        assertEquals(1, food.prefs.getInt("mealchoice", 9));
        food.binding2.kcalPanel.highProteinRow.root.performClick();
        assertEquals(food.targetKcal, food.assumedKcal);
        assertEquals(0, food.prefs.getInt("mealchoice", 9));
        food.binding2.kcalPanel.hotMealRow.root.performClick();
        assertEquals(-1, food.prefs.getInt("mealchoice", 9));
        // After hot meal the value is minTarget. Two back clicks then one forward click end at
        // minTarget + 50.
        food.binding2.kcalPanel.backImage.performClick();
        food.binding2.kcalPanel.backImage.performClick();
        food.binding2.kcalPanel.forwardImage.performClick();
        assertEquals(food.minTarget + 50, food.assumedKcal);
        // The text shows the value through integerFormat.
        assertEquals(food.integerFormat.format(food.minTarget + 50), food.binding2.kcalText.getText().toString());

        food.binding2.confirmButton.performClick();
        waitFor("the meal refused", () -> (refused + " 5562").equals(ShadowToast.getTextOfLatestToast()));
        // After a refused save the confirm button stays visible and kcalassumed stays at its
        // default 0.
        assertEquals(View.VISIBLE, food.binding2.confirmButton.getVisibility());
        assertEquals(0, food.prefs.getInt("kcalassumed", 0));
    }
}
