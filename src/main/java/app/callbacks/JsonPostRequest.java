package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * JSON request without a token (checkuser, signin, insertrackOneShot). kind tells the call sites
 * apart.
 */
public class JsonPostRequest extends JsonObjectRequest {
    public final int kind;

    public JsonPostRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, body, listener, errorListener);
        this.kind = kind;
    }
}
