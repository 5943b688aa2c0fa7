/*
 * Posts the sign-up request once a string-valued task completes, storing its result as the
 * fragment's pendingToken. The constructor captures the form values and coordinates. onComplete
 * merges them with location fields held on the SigninFragment into one map and wraps it as a
 * one-element JSON array under "signin258". It then posts the result through the shared Volley
 * queue.
 */
package app.callbacks;

import com.branotec.movecoin2.ui.SigninFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.misc.DispatchHelper;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import app.requests.RequestQueues;

public final class SigninCompleteListener
implements OnCompleteListener<String> {
    public final SigninFragment fragment;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String password;
    public final String email;
    public final String sponsor;

    public SigninCompleteListener(SigninFragment fragment, String name, String password, String email, String sponsor, double latitude, double longitude) {
        this.fragment = fragment;
        this.name = name;
        this.password = password;
        this.email = email;
        this.sponsor = sponsor;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed task still sends the sign-up, with an empty "fbtoken".
        String result = task.isSuccessful() ? task.getResult() : "";
        // pendingToken must be set before the map is built, since "fbtoken" reads it back from the
        // fragment.
        fragment.pendingToken = result;
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", this.name);
        map.put("email", this.email);
        map.put("password", this.password);
        map.put("Country", fragment.hostedDomain);
        map.put("Region", fragment.extraScopes);
        map.put("City", fragment.serverClientId);
        map.put("Idcountry", fragment.sessionId);
        map.put("lati", this.latitude);
        map.put("longi", this.longitude);
        map.put("sponsor", this.sponsor);
        map.put("fbtoken", fragment.pendingToken);
        ArrayList<Object> list = new ArrayList<>();
        list.add(map);
        JSONArray array = new JSONArray(list);
        JSONObject object = new JSONObject();
        // If wrapping fails, the object stays empty and an empty JSON body is still posted.
        try {
            object.put("signin258", array);
        }
        catch (Exception ignored) {}
        object.toString();
        // Method 1 is a POST in Volley's numbering.
        Request request = new JsonPostRequest(1, "https://api.service.example/signin.php", object, new DispatchHelper(fragment, 6), new SigninResultHandler(fragment), 5);
        // A 20-second timeout with one retry and a backoff multiplier of 1, so the retry also
        // waits 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        // The request is queued through the instance for the fragment's activity. Responses
        // go to DispatchHelper and failures to SigninResultHandler.
        RequestQueues.getInstance(fragment.activity).add(request);
    }
}
