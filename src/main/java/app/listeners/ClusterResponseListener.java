package app.listeners;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback of the app's JSON requests: CallbackHandler hands the parsed reply to onResponse and a
 * failed request to onError.
 */
public interface ClusterResponseListener {

    void onResponse(JSONObject response);

    void onError(VolleyError error);
}
