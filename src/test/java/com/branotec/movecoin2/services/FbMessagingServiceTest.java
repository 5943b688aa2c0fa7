/*
 * Feeds FbMessagingService messages shaped as FCM delivers them and checks the notification it
 * posts, the preferences it updates and where the notification's action leads. Each action's
 * PendingIntent is unwrapped to its saved intent and handed to a running MainActivity through
 * newIntent. That must start a view of the matching portal page, with the user's id, token and
 * name in the query. A last loop checks that MyNewsReceiver relays its broadcast actions into an
 * activity start.
 */
package com.branotec.movecoin2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import app.prefs.PreferencesHelper;
import com.branotec.movecoin2.AppTestSupport;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.google.firebase.messaging.RemoteMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FbMessagingServiceTest {

    /** Hands the service a message built as FCM builds it: the JSON payload under the data key "data". */
    private static Notification receive(JSONObject payload) throws Exception {
        // The payload is nested twice: it sits under the key payload inside a JSON object, which
        // is stringified into the data entry named data.
        RemoteMessage message = new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("data", new JSONObject().put("payload", payload).toString()).build();
        // Each call builds and creates a new service instance before delivering the message.
        Robolectric.buildService(FbMessagingService.class).create().get().onMessageReceived(message);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message kind in these tests is read back under this same notification id.
        return shadowOf(manager).getNotification(4458788);
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into the text null, so a failed lookup shows up as
        // a mismatch rather than an exception.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void salaryAndAuctionPushesOpenTheirDashboardPages() throws Exception {
        int id = AppTestSupport.loggedInUser("push E1");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferencesHelper.getPreferences(app);

        Notification salary = receive(new JSONObject().put("salary", 1500.5));
        // The salary is kept as a float preference, and 1500.5 is exact in float, which is why the
        // tolerance can be so tight.
        assertEquals(1500.5f, prefs.getFloat("salary", 0f), 0.001f);
        assertEquals(app.getString(R.string.notification_title_game), text(salary, Notification.EXTRA_TITLE));
        // The amount is formatted with a dot for thousands and a comma for decimals, so 1500.5
        // becomes 1.500,5 followed by the unit.
        assertEquals(app.getString(R.string.notification_salary) + " 1.500,5 SATORI", text(salary, Notification.EXTRA_TEXT));
        PendingIntent open = salary.actions[0].actionIntent;
        assertTrue(shadowOf(open).isActivityIntent());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        // Clears the starts made while the activity launched, so getNextStartedActivity below
        // returns only the start caused by the notification intent.
        shadowOf(main).clearNextStartedActivities();
        controller.newIntent(shadowOf(open).getSavedIntent());
        // The query mirrors the stored session: the user id, the bearer preference and the user
        // name URL-encoded, with the space written as %20.
        String query = "idUserMob=" + id + "&tokenMob=" + prefs.getString("bearer", "") + "&playerNameMob=push%20E1";
        // The salary action's page is the dashboard with action=1&goToTeams=1 appended after the
        // session query.
        assertEquals("https://www.portal.example//dashboard?" + query + "&action=1&goToTeams=1",
                shadowOf(main).getNextStartedActivity().getDataString());

        Notification auction = receive(new JSONObject().put("type", 2).put("idchamp", 7).put("idTable", 3).put("bid", "150")
                .put("wallet", 20.5).put("player", "Rossi").put("id_player", "55").put("oldbuyer", "Bianchi")
                .put("id_buyer", "9").put("cardnumber", "12"));
        assertEquals(app.getString(R.string.notification_auction), text(auction, Notification.EXTRA_TITLE));
        assertEquals("Rossi", text(auction, Notification.EXTRA_TEXT));
        Intent bid = shadowOf(auction.actions[0].actionIntent).getSavedIntent();
        // The auction action carries the player name as the Auction extra, and on newIntent the
        // championship 7 and table 3 from the payload appear as idChamp and idTable.
        assertEquals("Rossi", bid.getStringExtra("Auction"));
        controller.newIntent(bid);
        assertEquals("https://www.portal.example//auction?" + query + "&idChamp=7&idTable=3",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSharedPositionNotifiesAndItsActionOpensTheAppWithoutATrampoline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification shared = receive(new JSONObject().put("shareloc", "anna"));
        assertEquals(app.getString(R.string.notification_title_follow), text(shared, Notification.EXTRA_TITLE));
        assertEquals("anna", text(shared, Notification.EXTRA_TEXT));

        // Android 12 blocks an activity start from a receiver behind a notification action.
        PendingIntent action = shared.actions[0].actionIntent;
        // The action is an activity PendingIntent aimed straight at MainActivity, carrying the
        // shareloc extra set to follower.from.
        assertTrue(shadowOf(action).isActivityIntent());
        Intent started = shadowOf(action).getSavedIntent();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("follower.from", started.getStringExtra("shareloc"));

        // Each pair holds a broadcast action and the extra key under which the receiver passes
        // that action on to the activity it starts.
        for (String[] sent : new String[][] {{"Salary.rec", "Salary"}, {"Auction", "Auction"}}) {
            new MyNewsReceiver().onReceive(app, new Intent(sent[0]));
            assertEquals(sent[0], shadowOf(app).getNextStartedActivity().getStringExtra(sent[1]));
        }
    }
}
