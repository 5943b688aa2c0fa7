package app.misc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import app.callbacks.AppViewModel2;
import app.callbacks.DeferredCall2;
import app.callbacks.QueryCallable;
import app.listeners.ClusterResponseListener;
import app.tracking2.RouteItem;
import app.tracking2.StatsRecord;
import app.tracking2.TrackPoint;
import model.FeedEntry;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.branotec.movecoin2.ui.SigninFragment;
import com.branotec.movecoin2.ui.Statistics_community;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler type serves several callbacks: kind picks the branch and target holds the object it
 * acts on. As a request listener: kind 1 takes the follower list of getfollowerdata_new3 for an
 * AppViewModel2, kind 5 the reply of ProfiloFrag's checkuser and kind 6 the reply of signin for
 * SigninFragment. As the last-location listener: kind 3 ends the recording started on the home
 * screen, kind 7 centres the statistics map. Kind 8 takes the marker taps of the day history map.
 */
public final class DispatchHelper implements ClusterResponseListener, Response.Listener<Object>, OnCompleteListener<Location>,
        GoogleMap.OnMarkerClickListener {
    public final int kind;
    public Object target;

    public DispatchHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1. Error 0 publishes one RouteItem per entry of "followers" (follower name as title,
     * startdate as start time, the day's points, km and kcal as score, minutes and hours); any
     * other code, or a reply that does not parse, publishes null, which the screen shows as its
     * empty state.
     */
    @Override
    public void onResponse(JSONObject response) {
        AppViewModel2 model = (AppViewModel2) target;
        try {
            int error = response.getInt("error");
            if (error == 0) {
                ArrayList list = new ArrayList();
                JSONArray followers = response.getJSONArray("followers");
                for (int i = 0; i < followers.length(); i++) {
                    JSONObject item = followers.getJSONObject(i);
                    RouteItem route = new RouteItem();
                    route.title = item.getString("follower");
                    route.startTime = item.getString("startdate");
                    route.latitude = item.isNull("latitude") ? 0.0 : item.getDouble("latitude");
                    route.longitude = item.isNull("longitude") ? 0.0 : item.getDouble("longitude");
                    route.score = item.getDouble("satori");
                    route.minutes = item.getDouble("disttot");
                    route.hours = item.getDouble("kcaltot");
                    list.add(route);
                }
                model.followersLiveData.setValue(list);
            } else {
                model.followersLiveData.setValue(null);
            }
        } catch (JSONException e) {
            model.followersLiveData.setValue(null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Kind 1: a failed request shows the empty state.
        ((AppViewModel2) target).followersLiveData.setValue(null);
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        switch (kind) {
            case 5: {
                // checkuser from the profile's onResume, sent while the stored e-mail, city or
                // creation date is missing: the reply's data of the user is stored under the keys
                // the profile reads, and the next resume shows it.
                ProfiloFrag fragment = (ProfiloFrag) target;
                fragment.binding.progress.setVisibility(View.GONE);
                SharedPreferences.Editor editor = fragment.prefs.edit();
                String[][] keys = {{"email", "myemail"}, {"City", "mycity"}, {"Country", "mynation"},
                        {"created_at", "created_at"}, {"walletkey", "walletkey"}};
                for (String[] key : keys) {
                    if (response.has(key[0])) {
                        editor.putString(key[1], response.optString(key[0]));
                    }
                }
                editor.apply();
                return;
            }
            default: {
                // signin: error 0 keeps the bearer token and opens the data notice with the new
                // user id, whose OK button stores the user and starts tracking. Any other code
                // shows the reply's message.
                SigninFragment fragment = (SigninFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                try {
                    int error = response.getInt("error");
                    if (error == 0) {
                        SharedPreferences.Editor editor = fragment.prefs.edit();
                        editor.putString("bearer", response.getString("bearer"));
                        editor.apply();
                        SigninFragment.showInfoDialog(fragment, response.getInt("id_user"));
                    } else {
                        Toast.makeText(fragment.getContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onComplete(Task<Location> task) {
        switch (kind) {
            case 3: {
                // The home screen stopped recording: the last fix is stored as a closing point
                // with the recent activity figures, the stored tracks are sent and the location
                // service is stopped. A failed task or no fix does none of this.
                Home2Game game = (Home2Game) target;
                Location location = task.isSuccessful() ? task.getResult() : null;
                if (location == null) {
                    return;
                }
                long currentTime = System.currentTimeMillis() + 1;
                int attStatus = 0;
                int attType = 0;
                ExecutorService executorcalc = Executors.newSingleThreadExecutor();
                Future calcFuture = executorcalc.submit(new QueryCallable(1));
                try {
                    StatsRecord stats = (StatsRecord) calcFuture.get();
                    if (stats != null) {
                        attStatus = (int) (Math.sqrt(stats.variance) * 100);
                        attType = (int) (stats.average * 100);
                    }
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                executorcalc.shutdown();
                TrackPoint point = new TrackPoint();
                point.upload = 0;
                point.idTrack = 102;
                point.idRoute = game.preferences.getInt("tracknr", 0);
                point.time = currentTime;
                point.deltaTime = -2L;
                point.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTime));
                point.timezone = TimeZone.getDefault().getID();
                point.latitude = location.getLatitude();
                point.longitude = location.getLongitude();
                point.speed = Math.round(location.getSpeed() * 3.6 * 100.0) / 100.0;
                point.altitude = (int) location.getAltitude();
                point.precision = (int) location.getAccuracy();
                point.parziale = 0.0;
                point.distanza = (double) game.preferences.getFloat("distanza", 0.0F);
                point.attStatus = attStatus;
                point.attTipo = 0;
                point.chgAtt = attType;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DeferredCall2(point, 0));
                executor.shutdown();
                // Tracks are sent and the service stopped only while the screen is attached to an
                // activity; sendTracks reads the activity.
                android.app.Activity activity = game.getActivity();
                if (activity != null) {
                    game.sendTracks();
                    Intent serviceIntent = new Intent(activity, LocationUpdatesService.class);
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    activity.startService(serviceIntent);
                }
                return;
            }
            default: {
                // Kind 7: the statistics map moves to the last fix; without one it stays where
                // it is.
                Statistics_community screen = (Statistics_community) target;
                if (task.isSuccessful() && task.getResult() != null) {
                    Location location = task.getResult();
                    screen.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), screen.defaultZoom));
                }
            }
        }
    }

    /**
     * Kind 8: the day history's start and end markers carry no information window, so a tap is
     * consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    /**
     * A voice-notification row's play, toggle or duration control (PlayButtonListener,
     * ItemClickListener) with the row's position and the control's code. The rows play and
     * toggle by themselves; the list takes no further action on it.
     */
    public void handleRecordingAction(FeedEntry item, int position, int code) {
    }
}
