package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomSQLiteQuery;

import app.callbacks.FollowMeViewModel;
import app.followers.MarkerItem;
import app.listeners.ClusterResponseListener;
import app.tracking2.ApiRepository;
import app.tracking2.QueryCallable;
import app.tracking2.RouteItem;
import app.tracking2.TripSummary;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.DroneFragment;
import com.branotec.movecoin2.ui.SigninFragment;
import com.branotec.movecoin2.ui.Statistics_community;
import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler type serves several callbacks: kind picks the branch and target holds the object it
 * acts on. As a request listener: kind 2 takes the reply of insertfollower2 for a
 * FollowMeViewModel, kind 3 the reply of upday for Home2Game; kind 6 takes the error of the
 * sign-in screen's availability check. Kind 1 takes the row taps of the drone list, kind 4 the end
 * of the login screen's Google sign-out, kind 7 a tap on a group member of the statistics map and
 * kind 8 holds the salary screen for its team rows. Built with a Context it gives the screens the
 * livetrack table (dao, repository) and the rows still to upload.
 */
public final class ActionHandler implements ClusterResponseListener, Response.ErrorListener, OnCompleteListener,
        ClusterManager.OnClusterItemClickListener<ClusterItem> {
    public final int kind;
    public Object target;
    public ApiRepository dao;
    public ApiRepository repository;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionHandler(Context context) {
        this.kind = 0;
        this.dao = BettDatabase.getInstance(context).trackDao();
        this.repository = this.dao;
    }

    /** The livetrack rows not uploaded yet, oldest first. */
    public List fetchAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM livetrack where upload=0 order by time asc", 0);
        return (List) new QueryCallable(this.dao, query, 2).call();
    }

    /**
     * Kind 1: a row of the drone list opens the map in follow mode on that follower, from the
     * start date and position the row shows.
     */
    public void handleDroneAction(int position, int value) {
        DroneFragment drone = (DroneFragment) target;
        RouteItem route = (RouteItem) drone.followers.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("myscelta", 12);
        bundle.putString("followname", route.title);
        bundle.putDouble("lat", route.latitude);
        bundle.putDouble("lng", route.longitude);
        bundle.putString("startdate", route.startTime);
        NavHostFragment.findNavController(drone).navigate(R.id.MobM, bundle);
    }

    /**
     * Kind 1: the expand icon of a drone row was switched on (1) or off (-1). The icon's tag keeps
     * the state; the drone screen takes no further action on it.
     */
    public void onSelectionChanged(int position, int value) {
    }

    /** Kind 4: the login screen needs nothing once the Google sign-out has finished. */
    @Override
    public void onComplete(Task task) {
        task.isSuccessful();
    }

    /** Kind 7: a group member on the statistics map opens its station dialog. */
    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        Statistics_community.handleSelection((Statistics_community) target, (MarkerItem) item, 0, null, null, item.getPosition());
        return true;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 2: {
                // Error 0 publishes id 0, any other code publishes that code, and a reply
                // without "error" publishes -1 with the exception message.
                FollowMeViewModel viewModel = (FollowMeViewModel) target;
                TripSummary result = new TripSummary();
                try {
                    result.id = response.getInt("error");
                } catch (JSONException e) {
                    result.id = -1;
                    result.label = e.getMessage();
                }
                viewModel.insertResult.setValue(result);
                return;
            }
            default:
                // Home2Game keeps nothing from the upday reply.
                Objects.toString(response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        switch (kind) {
            case 2: {
                FollowMeViewModel viewModel = (FollowMeViewModel) target;
                TripSummary result = new TripSummary();
                result.id = -1;
                result.label = error.getMessage();
                viewModel.insertResult.setValue(result);
                return;
            }
            default:
                error.getMessage();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 6: the check ended in a network error, so the progress bar goes and the error is
        // shown.
        SigninFragment fragment = (SigninFragment) target;
        fragment.progressBar.setVisibility(8);
        Toast.makeText(fragment.getContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
