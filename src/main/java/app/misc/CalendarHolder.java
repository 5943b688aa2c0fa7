package app.misc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.ClusterResponseListener;

import com.android.volley.VolleyError;
import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.MyLoginNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a fragment and the value that goes with it: the calendar screen and its entries, or the
 * login screen and the username sent, whose login2 reply it handles.
 */
public final class CalendarHolder implements ClusterResponseListener {
    public final Object fragment;
    public final Object items;

    public CalendarHolder(Object fragment, Object items) {
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * Error 0 stores the reply's username, the user id (also as "token") and the bearer token, starts
     * tracking and goes to the home screen, the graph's start destination, as a start with a
     * stored username does. Any other code shows the reply's message under the form.
     */
    @Override
    public void onResponse(JSONObject response) {
        MyLoginNew login = (MyLoginNew) fragment;
        ((ProgressBar) login.views.progress).setVisibility(View.GONE);
        try {
            int error = response.getInt("error");
            if (error == 0) {
                int userId = response.getInt("id_user");
                SharedPreferences.Editor editor = login.prefs.edit();
                editor.putString("username", response.getString("username"));
                editor.putInt("Dbid_user", userId);
                editor.putString("token", String.valueOf(userId));
                editor.putString("bearer", response.getString("bearer"));
                editor.apply();
                ((MainActivity) login.getActivity()).startTracking();
                login.binding.navigate(R.id.choose_to_game, (Bundle) null);
            } else {
                ((TextView) login.views.messageText).setText(response.getString("message"));
                ((TextView) login.views.messageText).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            ((TextView) login.views.messageText).setText(e.getMessage());
            ((TextView) login.views.messageText).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        MyLoginNew login = (MyLoginNew) fragment;
        ((ProgressBar) login.views.progress).setVisibility(View.GONE);
        ((TextView) login.views.messageText).setText(error.toString());
        ((TextView) login.views.messageText).setVisibility(View.VISIBLE);
    }
}
