/*
 * Drives the app's request path end to end against StubServer: a sign-up, a failed and a
 * successful login, a one-shot track upload and a daily-track read. Each step feeds the next
 * through the user id and the current date. Every call goes through AppTestSupport.post, which
 * waits for the reply and fails unless it is a JSON object.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.branotec.movecoin2.AppTestSupport.post;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The app's request code against the stand-in server: sign up, log in, upload a track, read it back. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {

    @BeforeClass
    public static void server() {
        // Started once before the tests run; post also starts it on every call.
        StubServer.start();
    }

    @Test
    public void signsUpLogsInAndReadsBackAnUploadedTrack() throws Exception {
        JSONObject signedUp = post("https://api.service.example/signin.php", "signin258", new JSONObject()
                .put("name", "roundtrip").put("email", "roundtrip@mail.example").put("password", "secret1")
                .put("Country", "Italy").put("Region", "Lazio").put("City", "Roma"));
        assertEquals(0, signedUp.getInt("error"));
        // The id from sign-up keys every later request: login must return it, and both the upload
        // and the daily read are filed under it.
        int id = signedUp.getInt("id_user");

        JSONObject wrong = post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", "roundtrip").put("password", "nope"));
        // For the wrong password, only a non-zero error is required, not a particular code.
        assertTrue(wrong.getInt("error") != 0);
        JSONObject loggedIn = post("https://api.service.example/login2.php", "login333",
                new JSONObject().put("email", "roundtrip").put("password", "secret1"));
        assertEquals(0, loggedIn.getInt("error"));
        assertEquals(id, loggedIn.getInt("id_user"));

        // The point's time is now. Its first ten characters, yyyy-MM-dd, pick the day read back
        // below, so the upload and the query fall on the same date.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JSONObject point = new JSONObject().put("created_at", now).put("lat", 41.9).put("lng", 12.5).put("atti", 7);
        JSONObject upload = new JSONObject().put("tracknr", 4242).put("iduser", id)
                .put("lotrack258", new JSONArray().put(point)).put("dist_walk", 1.5).put("time_walk", 900000);
        // Posted with a null wrapper, so the upload object is sent as is, with its points under
        // lotrack258.
        assertEquals(0, post("https://api.tracker.example/insertrackOneShot.php", null, upload).getInt("error"));

        JSONObject day = post("https://api.tracks-service.example/getdailytracks.php", "rou654",
                new JSONObject().put("iduser", id).put("giorno", now.substring(0, 10)).put("atti", 0));
        JSONArray routes = day.getJSONArray("routes");
        // Exactly one route is expected, because this fresh user uploaded a single point.
        assertEquals(1, routes.length());
        assertEquals(41.9, routes.getJSONObject(0).getDouble("lat"), 1e-9);
        // The 1.5 sent as dist_walk must come back under the key distwalk.
        assertEquals(1.5, day.getDouble("distwalk"), 1e-9);
    }
}
