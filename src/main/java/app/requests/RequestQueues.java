package app.requests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the whole app, built on the application context of the first caller.
 */
public final class RequestQueues {
    private static RequestQueues instance;
    private final RequestQueue requestQueue;

    private RequestQueues(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueues getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueues(context);
        }
        return instance;
    }

    public void add(Request request) {
        requestQueue.add(request);
    }
}
