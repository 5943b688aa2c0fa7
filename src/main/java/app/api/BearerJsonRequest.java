/*
 * Sends a JSON body by POST and adds an Authorization header built from the token given at
 * construction; Volley calls getHeaders when it sends the request.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON POST that carries the stored token as "Authorization: Bearer <token>".
 */
public class BearerJsonRequest extends JsonObjectRequest {
    public final String bearer;

    public BearerJsonRequest(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String bearer) {
        // Method code 1 is Volley's POST.
        super(1, url, body, listener, errorListener);
        this.bearer = bearer;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The returned map holds only this header.
        headers.put("Authorization", "Bearer " + bearer);
        return headers;
    }
}
