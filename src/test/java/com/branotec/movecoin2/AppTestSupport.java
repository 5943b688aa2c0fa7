package com.branotec.movecoin2;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import app.dialog.CallbackHandler;
import app.listeners.ClusterResponseListener;
import app.prefs.PreferencesHelper;
import com.android.volley.VolleyError;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** What the job tests share: the stand-in server, a signed-up user, the app started, waiting for replies. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** Posts a body (wrapped in a one-element array under wrapper, if given) through the app's CallbackHandler. */
    public static JSONObject post(String url, String wrapper, JSONObject fields) throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        JSONObject body = wrapper == null ? fields : new JSONObject().put(wrapper, new JSONArray().put(fields));
        final Object[] reply = new Object[1];
        new CallbackHandler(app).enqueueBearerRequest(app, body, url, new ClusterResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                reply[0] = response;
            }

            @Override
            public void onError(VolleyError error) {
                reply[0] = error;
            }
        });
        waitFor("reply from " + url, () -> reply[0] != null);
        assertTrue("reply from " + url + ": " + reply[0], reply[0] instanceof JSONObject);
        return (JSONObject) reply[0];
    }

    /**
     * Signs a user up on the stand-in server and stores what a login stores (MyLoginNew's CalendarHolder):
     * username, Dbid_user, token (the user id) and bearer; the welcome pages count as seen. Returns the user id.
     */
    public static int loggedInUser(String name) throws Exception {
        JSONObject user = post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", name).put("email", name + "@mail.example").put("password", "secret1")
                .put("Country", "Italy").put("Region", "Lazio").put("City", "Roma"));
        int id = user.getInt("id_user");
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication()).edit();
        editor.putBoolean("onboarding", true).putString("username", name).putInt("Dbid_user", id)
                .putString("token", String.valueOf(id)).putString("bearer", user.getString("bearer")).commit();
        return id;
    }

    /** Starts the app as the launcher does and lets its first screen settle. */
    public static MainActivity startApp() {
        StubServer.start();
        // The library keeps its first AndroidViewModelFactory (with that test's Application) in a static;
        // each test has its own Application, so a view model must not get an earlier test's one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Pauses the shown screen and resumes it with its view kept, as leaving the app and coming back does. */
    public static void pauseAndResume(MainActivity main) {
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment host = manager.findFragmentById(R.id.nav_host_fragment);
        manager.beginTransaction().setMaxLifecycle(host, Lifecycle.State.STARTED).commitNow();
        manager.beginTransaction().setMaxLifecycle(host, Lifecycle.State.RESUMED).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the drawer and taps the entry with that text (its group expanded first), as a user reaches a screen there. */
    public static void openDrawerEntry(MainActivity main, int text) {
        main.toggleDrawer();
        ExpandableListView list = main.findViewById(R.id.left_drawer);
        ExpandableListAdapter entries = list.getExpandableListAdapter();
        for (int group = 0; group < entries.getGroupCount(); group++) {
            for (int child = 0; child < entries.getChildrenCount(group); child++) {
                if (main.getString(text).equals(entries.getChild(group, child))) {
                    list.expandGroup(group);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no drawer entry " + main.getString(text));
    }
}
