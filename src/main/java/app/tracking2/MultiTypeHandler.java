package app.tracking2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.NotificationsViewModel;
import app.callbacks.TrackViewModel3;
import app.callbacks.TracksResponseListener;
import app.callbacks.UserSelectionListener;
import app.adapters.ItemActionListener;
import app.followers.ChatUser;
import app.followers.MarkerItem;
import app.listeners.ClusterResponseListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.branotec.movecoin2.ui.FollowMeNew;
import com.branotec.movecoin2.ui.Mobility;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.branotec.movecoin2.ui.RegisterFragment;
import com.branotec.movecoin2.ui.Statistics_community;
import com.branotec.movecoin2.ui.StoricoNewDayFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import model.FeedEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler type serves several callbacks: kind picks the branch and target holds the object it
 * acts on. Kind 1 takes the follower rows' checks and dialogs of FollowMeNew; as a request
 * listener kind 3 takes the upday reply after a track upload, kind 5 the getdronedata points and
 * kind 6 the notifications; kinds 7 and 8 take the network error of the checkuser call of the
 * profile and the register screen; kind 4 takes a tap on a team marker of the map screen, kind 9
 * a tap on the searched station's marker and kind 10 a tap on a track row of the day history.
 */
public final class MultiTypeHandler<T extends ClusterItem> implements ClusterResponseListener, Response.ErrorListener,
        ClusterManager.OnClusterItemClickListener<T>, GoogleMap.OnMarkerClickListener, ItemActionListener {
    public final int kind;
    public Object target;

    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 3: {
                // The day's totals after an upload go to the map screen like its own upday call.
                Mobility mobility = (Mobility) ((TracksResponseListener) target).mobility;
                mobility.applyStatsResponse(response);
                return;
            }
            case 5: {
                // Error 0 publishes the followed user's route points in server order; any other
                // code, or a reply that does not parse, publishes nothing.
                TrackViewModel3 model = (TrackViewModel3) target;
                try {
                    if (response.getInt("error") == 0) {
                        ArrayList list = new ArrayList();
                        JSONArray routes = response.getJSONArray("routes");
                        for (int i = 0; i < routes.length(); i++) {
                            JSONObject row = routes.getJSONObject(i);
                            MealItem point = new MealItem();
                            point.date = row.getString("dat");
                            point.routeId = row.getInt("id_route");
                            point.stti = row.getInt("stti");
                            point.latitude = row.getDouble("lat");
                            point.longitude = row.getDouble("lng");
                            point.steps = row.getDouble("step");
                            point.speed = row.getDouble("vel");
                            point.altitude = row.getInt("alt");
                            point.ppr = row.getInt("ppr");
                            point.att = row.getInt("att");
                            point.timeSeconds = row.getLong("timesec");
                            list.add(point);
                        }
                        ((MutableLiveData) model.pointsLiveData).setValue(list);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                return;
            }
            default: {
                // Kind 6: error 0 replaces the notification list and stores its size as
                // "countnoti"; a missing duration counts 20 and missing coordinates 0.
                NotificationsViewModel model = (NotificationsViewModel) target;
                try {
                    if (response.getInt("error") == 0) {
                        ArrayList<FeedEntry> list = new ArrayList<>();
                        JSONArray noti = response.getJSONArray("noti");
                        for (int i = 0; i < noti.length(); i++) {
                            JSONObject row = noti.getJSONObject(i);
                            FeedEntry entry = new FeedEntry();
                            entry.type = row.getInt("mediatype");
                            entry.duration = row.isNull("duration") ? 20 : row.getInt("duration");
                            row.getInt("status");
                            entry.date = row.getString("dayrif");
                            entry.follower = row.getString("follower");
                            entry.vocalName = row.getString("vocalname");
                            entry.source = row.getInt("fwsource");
                            entry.country = row.getString("nazione");
                            entry.city = row.getString("city");
                            entry.friendId = row.getInt("id_friend");
                            entry.latitude = row.isNull("latitude") ? 0.0 : row.getDouble("latitude");
                            entry.longitude = row.isNull("longitude") ? 0.0 : row.getDouble("longitude");
                            list.add(entry);
                        }
                        SharedPreferences.Editor editor = model.prefs.edit();
                        editor.putInt("countnoti", list.size());
                        editor.apply();
                        model.notifications.setValue(list);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Kinds 3, 5 and 6 keep what they showed before.
        error.getMessage();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 7: {
                // The profile's check ended in a network error: the progress goes and the error
                // is shown.
                ProfiloFrag fragment = (ProfiloFrag) target;
                fragment.binding.progress.setVisibility(View.GONE);
                Toast.makeText(fragment.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                // Kind 8: the same for the register screen's check.
                RegisterFragment fragment = (RegisterFragment) target;
                fragment.binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(fragment.getContext(), error.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Kind 4: a team marker of the cluster view draws that team's members with lines from the
     * marker.
     */
    @Override
    public boolean onClusterItemClick(T item) {
        Mobility.handleFollowerSelection((Mobility) target, (MarkerItem) item, 1, item.getTitle(), item.getSnippet(), item.getPosition());
        return true;
    }

    /**
     * Kind 9: the marker of the station picked in the search list opens that station's dialog.
     * Other markers keep the map's own handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Statistics_community screen = ((UserSelectionListener) target).screen;
        Object tag = marker.getTag();
        if (tag instanceof StationData && screen.stations != null) {
            for (ChatUser station : screen.stations) {
                if (station.name.equals(((StationData) tag).username)) {
                    screen.showStationDialog(station);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kind 10: a tapped track row (99) recomputes the day's climb and energy for that route alone.
     */
    @Override
    public void onItemAction(TrackSummary trackEntry, int actionCode) {
        if (actionCode == 99) {
            StoricoNewDayFragment fragment = (StoricoNewDayFragment) target;
            fragment.computeStatistics(trackEntry.upload, fragment.tracks);
        }
    }

    /**
     * Kind 1. A follower row's check box sends 40 (checked) or -40; the row's dialog sends 20
     * with the hours to share the position with that follower alone, or -20 with -1 hours.
     */
    public void onNotificationAction(FeedEntry message, int value, int code) {
        FollowMeNew fragment = (FollowMeNew) target;
        if (code == 40 || code == -40) {
            FollowMeNew.setFollowerSelected(fragment, message, code == 40 ? 1 : 0);
        } else {
            FollowMeNew.insertFollowers(fragment, message.follower, value, 0);
        }
    }

    /**
     * Kind 2. A tap on a field of a FollowNewFragment row (TransactionAdapter's DurationClickListener)
     * with the row's position and the field's number; the follow list takes no action on it.
     */
    public void scheduleAction(int position, int value) {
    }
}
