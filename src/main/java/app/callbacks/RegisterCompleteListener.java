/*
 * Builds the sign-up request when the token task completes and posts it through the request queue.
 * The request merges the form values captured at construction with location fields read from the
 * register screen at that moment. The same object is the success listener, so its onResponse runs
 * on the reply, while request failures go to the separate error listener.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.branotec.movecoin2.ui.RegisterFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import app.requests.RequestQueues;

/**
 * Sends the register screen's sign-up once the token task finishes, using the form values given
 * at construction, and takes the reply; failures go to RegisterResponseListener.
 */
public final class RegisterCompleteListener
implements OnCompleteListener<String>, Response.Listener<JSONObject> {
    public final RegisterFragment fragment;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String password;
    public final String email;
    public final String sponsor;

    public RegisterCompleteListener(RegisterFragment fragment, String name, String password, String email, String sponsor, double latitude, double longitude) {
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
        RegisterFragment fragment = this.fragment;
        // Country, region, city and country code are read from the fragment when the task
        // finishes, not when this listener was built, so they reflect the screen's values at that
        // time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", this.name);
        map.put("email", this.email);
        map.put("password", this.password);
        map.put("Country", fragment.country);
        map.put("Region", fragment.region);
        map.put("City", fragment.address);
        map.put("Idcountry", fragment.countryCode);
        map.put("lati", this.latitude);
        map.put("longi", this.longitude);
        map.put("sponsor", this.sponsor);
        map.put("fbtoken", result);
        ArrayList<Object> list = new ArrayList<>();
        list.add(map);
        // The body is {"signin258":[{...}]}: a one-element array holding the field map, with
        // latitude and longitude as numbers.
        JSONArray array = new JSONArray(list);
        JSONObject object = new JSONObject();
        try {
            object.put("signin258", array);
        }
        catch (Exception ignored) {}
        // Method 1 is Volley's POST; kind 5 marks this call site among the JsonPostRequest users.
        Request request = new JsonPostRequest(1, "https://api.service.example/signin.php", object, this, new RegisterResponseListener(fragment), 5);
        // The request has a 20000 ms timeout, one retry and multiplier 1.0. Volley adds timeout
        // times multiplier before retrying, so the retry waits 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        RequestQueues.getInstance(fragment.getContext()).add(request);
    }

    /**
     * Error 0 keeps the bearer token and opens the welcome dialog with the new user id, whose
     * button stores the user, starts tracking and goes home. Any other code shows the reply's
     * message.
     */
    @Override
    public final void onResponse(JSONObject response) {
        RegisterFragment fragment = this.fragment;
        // The progress bar is hidden before parsing, so it goes away on success, on a server error
        // code and on a malformed reply alike.
        fragment.binding.progressBar.setVisibility(View.GONE);
        try {
            if (response.getInt("error") == 0) {
                // If "bearer" is missing, getString throws before apply and nothing is stored. If
                // only "id_user" is missing, the token is already saved but no dialog opens.
                SharedPreferences.Editor editor = fragment.preferences.edit();
                editor.putString("bearer", response.getString("bearer"));
                editor.apply();
                RegisterFragment.showInfoDialog(fragment, response.getInt("id_user"));
            } else {
                Toast.makeText(fragment.getContext(), response.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply lacking "error", or lacking "message" when the code is non-zero, ends here
            // and shows the parser's message.
            Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
