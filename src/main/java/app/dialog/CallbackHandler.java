/*
 * Turns network replies, location task results and action bar requests into state changes on
 * whatever object `target` holds, so one class can serve as a drawer-toggle delegate, a task
 * listener and a response listener. Each method casts `target` to the type it needs: the action
 * bar methods to Activity, onComplete to LocationUpdatesService, onSuccess to MainActivity,
 * enqueueBearerRequest to SharedPreferences, and onResponse to a repository chosen by `kind`.
 * Requests go through enqueueBearerRequest into one lazily created MultiHandler queue, with
 * replies wrapped as TaggedHandler tag 17 and errors as ErrorForwarder tag 22. Callers must pair
 * the constructor and `target` with the method that will run, or the cast throws
 * ClassCastException.
 */
package app.dialog;

import app.users.UserRepository;
import app.api.BearerJsonRequest;
import app.listeners.ClusterResponseListener;
import app.bindings.EmptyStateBinding;
import app.callbacks.ErrorForwarder;
import app.callbacks.TaskDispatcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import app.dispatch2.TaggedHandler;
import app.followers.MarkerItem;
import com.google.android.gms.maps.model.Marker;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import app.network.MultiHandler;
import app.prefs.PreferencesHelper;
import app.repository.TrackRepository;
import com.android.volley.toolbox.Volley;
import app.tracking2.NetworkRepository;
import app.tracking2.AppLog;
import com.google.android.gms.common.internal.Preconditions;
import app.tracking2.GpsPoint;
import app.tracking2.TrackPoint;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.MainActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackHandler implements ActionBarDrawerToggle.Delegate, OnCompleteListener, OnSuccessListener, ClusterResponseListener {

    /**
     * Fixed at construction. Only onResponse and onError branch on it.
     */
    public final int kind;
    /**
     * Its runtime type must match the method that is invoked, because every method that reads it
     * casts it without checking.
     */
    public Object target;

    /**
     * Leaves target null, so it must be assigned through the public field before any method that
     * casts it runs.
     */
    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    public CallbackHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Stores the app preferences as target so that enqueueBearerRequest can read the "bearer"
     * token from them.
     */
    public CallbackHandler(Context context) {
        this.kind = 16;
        this.target = PreferencesHelper.getPreferences(context);
    }

    /**
     * The layout argument is not stored; only the binding is kept.
     */
    public CallbackHandler(ConstraintLayout layout, EmptyStateBinding binding) {
        this.kind = 15;
        this.target = binding;
    }

    private final void handleErrorQuietly(VolleyError networkError) {

    }

    private final void handleErrorSilently(VolleyError networkError) {

    }

    public void onProgress(int i) {

    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        // Each kind expects a different target: 17 and the default a NetworkRepository, 18 a
        // TrackRepository, 19 a UserRepository.
        switch (kind) {
            case 17:
                NetworkRepository apiRepository2 = (NetworkRepository) target;
                Application application2 = (Application) apiRepository2.application;
                try {
                    // Only error 0 and -1 publish from this branch; any other integer publishes
                    // nothing, while a missing or non-integer "error" lands in the catch and
                    // publishes id -1.
                    int errorInt = jSONObject.getInt("error");
                    if (errorInt == 0) {
                        String string5 = application2.getResources().getString(2132018326);
                        TripSummary usertrip5 = new TripSummary();
                        usertrip5.id = 0;
                        usertrip5.label = string5;
                        usertrip5.distance = 0.00d;
                        usertrip5.count = 0;
                        ((androidx.lifecycle.MutableLiveData) apiRepository2.balanceResult).setValue(usertrip5);
                    } else if (errorInt == -1) {
                        String string6 = application2.getResources().getString(2132018821);
                        TripSummary usertrip6 = new TripSummary();
                        usertrip6.id = -1;
                        // The -1 label gets the suffix " 5562" and the parse-failure label below
                        // gets " 5923", so the two cases read differently.
                        usertrip6.label = string6 + " 5562";
                        usertrip6.distance = 0.00d;
                        usertrip6.count = 0;
                        ((androidx.lifecycle.MutableLiveData) apiRepository2.balanceResult).setValue(usertrip6);
                    }
                } catch (JSONException e11) {
                    String string7 = application2.getResources().getString(2132018821);
                    TripSummary usertrip7 = new TripSummary();
                    usertrip7.id = -1;
                    usertrip7.label = string7 + " 5923";
                    usertrip7.distance = 0.00d;
                    usertrip7.count = 0;
                    ((androidx.lifecycle.MutableLiveData) apiRepository2.balanceResult).setValue(usertrip7);
                }
                return;
            case 18:
                TrackRepository trackRepository = (TrackRepository) target;
                // Throws NullPointerException right away if target is null, before any JSON is
                // read.
                trackRepository.getClass();
                try {
                    int errorInt2 = jSONObject.getInt("error");
                    double moveDistance = 0.0;
                    // isNull is true both for an absent key and for JSON null, so either leaves
                    // the distance at 0.0; for {"error":0,"move":3.5} the result is id 0, distance
                    // 3.5, count 10.
                    if (!jSONObject.isNull("move")) {
                        moveDistance = jSONObject.getDouble("move");
                    }
                    TripSummary usertrip8 = new TripSummary();
                    if (errorInt2 == 0) {
                        usertrip8.id = 0;
                        usertrip8.distance = moveDistance;
                        usertrip8.count = 10;
                        trackRepository.moveData.setValue(usertrip8);
                    }
                    // The two ifs are independent and only 0 and -2 publish, so a reply with error
                    // -1 builds a summary and drops it.
                    if (errorInt2 == -2) {
                        usertrip8.id = -2;
                        usertrip8.label = trackRepository.context.getResources().getString(2132018818);
                        usertrip8.distance = 0.00d;
                        usertrip8.count = 0;
                        trackRepository.moveData.setValue(usertrip8);
                    }
                } catch (JSONException e12) {
                    // Reached when "error" is missing or "move" is not numeric; id -3 marks that
                    // case.
                    TripSummary usertrip9 = new TripSummary();
                    usertrip9.id = -3;
                    usertrip9.distance = 0.00d;
                    usertrip9.count = 0;
                    trackRepository.moveData.setValue(usertrip9);
                }
                return;
            case 19:
                Objects.toString(jSONObject);
                UserRepository accountRepository = (UserRepository) target;
                Application application3 = (Application) accountRepository.context;
                try {
                    int errorInt3 = jSONObject.getInt("error");
                    // Creates the LiveData on first use so setValue below always has an object to
                    // write to.
                    if (accountRepository.liveData == null) {
                        accountRepository.liveData = new androidx.lifecycle.MutableLiveData();
                    }
                    if (errorInt3 == 0) {
                        String string8 = application3.getResources().getString(2132018698);
                        TripSummary usertrip10 = new TripSummary();
                        usertrip10.id = 0;
                        usertrip10.label = string8;
                        usertrip10.distance = 0.00d;
                        usertrip10.count = 0;
                        ((androidx.lifecycle.MutableLiveData) accountRepository.liveData).setValue(usertrip10);
                    } else if (errorInt3 < 0) {
                        String string9 = application3.getResources().getString(2132018699);
                        TripSummary usertrip11 = new TripSummary();
                        usertrip11.id = -1;
                        usertrip11.label = string9 + " 2342";
                        usertrip11.distance = 0.00d;
                        usertrip11.count = 0;
                        ((androidx.lifecycle.MutableLiveData) accountRepository.liveData).setValue(usertrip11);
                    }
                } catch (JSONException e13) {
                    String string10 = application3.getResources().getString(2132018699);
                    TripSummary usertrip12 = new TripSummary();
                    usertrip12.id = -1;
                    usertrip12.label = string10 + " 5923";
                    usertrip12.distance = 0.00d;
                    usertrip12.count = 0;
                    ((androidx.lifecycle.MutableLiveData) accountRepository.liveData).setValue(usertrip12);
                    e13.getMessage();
                }
                return;
            default:
                Objects.toString(jSONObject);
                NetworkRepository apiRepository3 = (NetworkRepository) target;
                apiRepository3.getClass();
                try {
                    int errorInt4 = jSONObject.getInt("error");
                    if (errorInt4 == 0) {
                        ArrayList arrayList = new ArrayList();
                        // Each element of "routes" becomes one GpsPoint; a missing "routes" array
                        // or a missing "dayrif" string throws into the outer catch, and then no
                        // list is published at all.
                        JSONArray jSONArray4 = jSONObject.getJSONArray("routes");
                        for (int i9 = 0; i9 < jSONArray4.length(); i9++) {
                            JSONObject jSONObject3 = jSONArray4.getJSONObject(i9);
                            GpsPoint usertrack = new GpsPoint();
                            String string11 = jSONObject3.getString("dayrif");
                            // If parsing fails the point keeps this Date, which is the current
                            // time.
                            Date date = new Date();
                            try {
                                date = ((SimpleDateFormat) apiRepository3.dateFormat).parse(string11);
                            } catch (ParseException e18) {
                                e18.printStackTrace();
                            }
                            usertrack.timestamp = date;
                            // Numeric fields that are absent or JSON null default to 0.
                            usertrack.latitude = jSONObject3.isNull("dwa") ? 0.00d : jSONObject3.getDouble("dwa");
                            usertrack.longitude = jSONObject3.isNull("dru") ? 0.00d : jSONObject3.getDouble("dru");
                            usertrack.speed = jSONObject3.isNull("dbi") ? 0.00d : jSONObject3.getDouble("dbi");
                            // "satori" is scaled by ten, so 1.5 becomes a precision of 15.0.
                            usertrack.precision = jSONObject3.isNull("satori") ? 0.00d : jSONObject3.getDouble("satori") * 10.0d;
                            usertrack.uid = jSONObject3.isNull("var") ? 0 : jSONObject3.getInt("var");
                            usertrack.altitude = jSONObject3.isNull("alt") ? 0 : jSONObject3.getInt("alt");
                            StringBuilder sb3 = new StringBuilder("271:i: ");
                            sb3.append(i9);
                            AppLog.log("storepo", 4, sb3.toString());
                            arrayList.add(usertrack);
                        }
                        ((androidx.lifecycle.MutableLiveData) apiRepository3.results).setValue(arrayList);
                    } else if (errorInt4 == -1) {
                        // Error -1 publishes a one-entry list with latitude -99.0, which sets
                        // it apart from an empty routes list.
                        ArrayList arrayList2 = new ArrayList();
                        GpsPoint usertrack2 = new GpsPoint();
                        usertrack2.latitude = -99.0;
                        arrayList2.add(usertrack2);
                        ((androidx.lifecycle.MutableLiveData) apiRepository3.results).setValue(arrayList2);
                    }
                } catch (JSONException e19) {
                    e19.getMessage();
                }
                return;
        }
    }

    public void onErrorCode(int errorCode) {
    }

    /**
     * Copies every Bundle entry into a "parameters" object; org.json removes a key whose value is
     * null, so null entries vanish. For "open" with {screen: "map"} it returns
     * {"name":"open","parameters":{"screen":"map"}}.
     */
    public static String buildEventJson(String eventName, Bundle eventParams) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : eventParams.keySet()) {
            params.put(key, eventParams.get(key));
        }
        json.put("name", eventName);
        json.put("parameters", params);
        return json.toString();
    }

    @Override
    public Drawable getThemeUpIndicator() {
        // Resolves homeAsUpIndicator from the action bar style of the themed context; the drawable
        // is read before recycle because the array cannot be used after it.
        TypedArray a = getActionBarThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    @Override
    public void setActionBarDescription(int resId) {
        // getActionBar returns null when the activity has no framework action bar; then the call
        // does nothing.
        ActionBar actionBar = ((Activity) target).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(resId);
        }
    }

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        ActionBar actionBar = ((Activity) target).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upDrawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    @Override
    public boolean isNavigationVisible() {
        ActionBar actionBar = ((Activity) target).getActionBar();
        // True only when an action bar exists and its display options include DISPLAY_HOME_AS_UP.
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    public void enqueueBearerRequest(ContextWrapper contextWrapper, JSONObject jSONObject, String str, ClusterResponseListener listener) {
        // The token comes from the SharedPreferences target and is the empty string when no
        // "bearer" entry exists.
        String string = ((SharedPreferences) target).getString("bearer", "");
        Request request = new BearerJsonRequest(str, jSONObject, new TaggedHandler(listener, 17), new ErrorForwarder(listener, 22), string);
        // Volley's DefaultRetryPolicy gives a 10000 ms first attempt and one retry whose timeout
        // grows by 10000 × 1.0 to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        MultiHandler singletonRequestQueue;
        // Lazily creates the shared request queue holder
        synchronized (MultiHandler.class) {
            if (MultiHandler.instance == null) {
                MultiHandler created = new MultiHandler();
                created.context = contextWrapper;
                if ((RequestQueue) created.queue == null) {
                    created.queue = Volley.newRequestQueue(contextWrapper.getApplicationContext());
                }
                created.queue = (RequestQueue) created.queue;
                MultiHandler.instance = created;
            }
            singletonRequestQueue = MultiHandler.instance;
        }
        // Rebuilds the queue from the stored context's application context if it was cleared after
        // the holder was created.
        if ((RequestQueue) singletonRequestQueue.queue == null) {
            singletonRequestQueue.queue = Volley.newRequestQueue(((Context) singletonRequestQueue.context).getApplicationContext());
        }
        ((RequestQueue) singletonRequestQueue.queue).add(request);
    }

    /**
     * Forwards unchanged to enqueueBearerRequest, as do sendRequest and post.
     */
    public void postJson(ContextWrapper contextWrapper, JSONObject jSONObject, String str, ClusterResponseListener listener) {
        enqueueBearerRequest(contextWrapper, jSONObject, str, listener);
    }

    public void sendRequest(ContextWrapper contextWrapper, JSONObject jSONObject, String str, ClusterResponseListener listener) {
        enqueueBearerRequest(contextWrapper, jSONObject, str, listener);
    }

    public void post(ContextWrapper contextWrapper, JSONObject jSONObject, String str, ClusterResponseListener listener) {
        enqueueBearerRequest(contextWrapper, jSONObject, str, listener);
    }

    @Override
    public Context getActionBarThemedContext() {
        Activity activity = (Activity) target;
        ActionBar themedActionBar = activity.getActionBar();
        // Falls back to the activity itself when there is no action bar to give a themed context.
        return themedActionBar != null ? themedActionBar.getThemedContext() : activity;
    }

    @Override
    public void onComplete(Task task) {
        LocationUpdatesService locationService = (LocationUpdatesService) target;
        // Failed tasks and tasks with a null Location are ignored.
        if (task.isSuccessful() && task.getResult() != null) {
            Location location = (Location) task.getResult();
            // For the first fix the service has no lastLocation, so the TaskDispatcher job (tag 5)
            // runs on its own thread while this thread blocks on get.
            if (locationService.lastLocation == null) {
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                Future submit = newSingleThreadExecutor.submit(new TaskDispatcher(this, 5));
                // pass == 0 forces one get; once get returns or throws ExecutionException the
                // future is done and the loop ends, but an interrupt can leave it undone and cause
                // another pass.
                for (int pass = 0; pass == 0 || !submit.isDone(); pass++) {
                    try {
                        TrackPoint track = (TrackPoint) submit.get();
                        // With no stored TrackPoint the seed is the current fix; otherwise it is
                        // the stored point's coordinates.
                        if (track == null) {
                            locationService.lastLocation = new Location("");
                            locationService.lastLocation.setLatitude(location.getLatitude());
                            locationService.lastLocation.setLongitude(location.getLongitude());
                        } else {
                            locationService.lastLocation = new Location("");
                            locationService.lastLocation.setLatitude(track.latitude);
                            locationService.lastLocation.setLongitude(track.longitude);
                        }
                        // Inside the try, so an exception from get skips the stats update for this
                        // fix.
                        locationService.updateStats(location, locationService.computeSpeedPercent(location));
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Shuts down the executor's thread after the one job.
                newSingleThreadExecutor.shutdown();
                return;
            }
            // For every later fix the gap counter is reset to 0 before the stats are updated.
            locationService.lastFixGapMillis = 0L;
            locationService.updateStats(location, locationService.computeSpeedPercent(location));
        }
    }

    @Override
    public void onSuccess(Object o) {
        Void r1 = (Void) o;
        ((MainActivity) target).trackingEnabled = false;
    }

    @Override
    public void onError(VolleyError networkError) {
        // No branch changes any state; the message is read and its value is not kept.
        switch (kind) {
            case 17:
            case 18:
                break;
            case 19:
                networkError.getMessage();
                break;
            default:
                networkError.getMessage();
        }
    }

}
