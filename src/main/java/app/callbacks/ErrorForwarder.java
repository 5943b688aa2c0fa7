package app.callbacks;

import app.listeners.ClusterResponseListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of CallbackHandler.enqueueBearerRequest: passes the Volley error on to the request's
 * listener.
 */
public final class ErrorForwarder implements Response.ErrorListener {
    public final int kind;
    public final ClusterResponseListener listener;

    public ErrorForwarder(ClusterResponseListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error);
    }
}
