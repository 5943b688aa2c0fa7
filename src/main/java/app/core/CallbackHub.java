/*
 * Uses one object whose integer kind chooses what its shared listener methods do. onResponse
 * parses a JSON reply into lists of MealItem, UserProfile2 or EventRecord objects and publishes
 * each list to a LiveData field of the NetworkRepository or PremiRepository held in target.
 * onError only reads the error message, and onSuccess sets a tracking flag on a MainActivity
 * target. storeFilteredDistance instead reads a LocationSaver target: it copies per-activity
 * totals from its service's pending list into service fields and saves a summed distance to shared
 * preferences. Each method casts target to the type it needs, so target must have that runtime
 * type or a ClassCastException is thrown.
 */
package app.core;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.bindings.EmptyStateBinding;
import app.callbacks2.LocationSaver;
import app.dispatch2.InfoWindowClickListener;
import app.listeners.ClusterResponseListener;
import com.google.android.gms.maps.model.Marker;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import app.repository.PremiRepository;
import app.tracking2.NetworkRepository;
import app.tracking2.EventRecord;
import app.tracking2.LocationSample;
import app.tracking2.MealItem;
import app.tracking2.UserProfile2;
import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.MainActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackHub implements OnSuccessListener, ClusterResponseListener {
    // Selects which behaviour the shared callback methods perform
    public final int kind;
    /**
     * The object every callback acts on; which type it must be depends on kind and on the method
     * being run, and it is cast without a type check.
     */
    public final Object target;

    private void ignoreError(VolleyError networkError) {
    }

    /**
     * Walks the service's pendingList in order, and each sample overwrites the time and distance
     * fields for its activityType. If two samples share a type, the later one wins. Fields for
     * types that do not appear keep whatever values they already held.
     */
    public void storeFilteredDistance() {
        for (int i = 0; i < ((LocationUpdatesService) ((LocationSaver) this.target).service).pendingList.size(); i++) {
            int activityType = ((LocationSample) ((LocationUpdatesService) ((LocationSaver) this.target).service).pendingList.get(i)).activityType;
            double distance = ((LocationSample) ((LocationUpdatesService) ((LocationSaver) this.target).service).pendingList.get(i)).total;
            long duration = ((LocationSample) ((LocationUpdatesService) ((LocationSaver) this.target).service).pendingList.get(i)).duration;
            // Types 1 to 5 map to drive, bike, still, walk and run. Any other activityType falls
            // through with no effect.
            switch (activityType) {
                case 1:
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).timeDrive = duration;
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).kmDrive = distance;
                    break;
                case 2:
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).timeBike = duration;
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).kmBike = distance;
                    break;
                case 3:
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).timeStill = duration;
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).kmStill = distance;
                    break;
                case 4:
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).timeWalk = duration;
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).kmWalk = distance;
                    break;
                case 5:
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).timeRun = duration;
                    ((LocationUpdatesService) ((LocationSaver) this.target).service).kmRun = distance;
                    break;
            }
        }
        // Only bike, run and walk are summed, so drive and still are left out. For example, kmBike
        // 2.0, kmRun 1.5, kmWalk 0.5 and kmDrive 10 store 4.0. The double sum is narrowed to
        // float.
        float distFilt= (float) (((LocationUpdatesService) ((LocationSaver) this.target).service).kmBike+ ((LocationUpdatesService) ((LocationSaver) this.target).service).kmRun +((LocationUpdatesService) ((LocationSaver) this.target).service).kmWalk);
        ((SharedPreferences.Editor) ((LocationSaver) target).editor).putFloat("dist_filtered", distFilt);
        ((SharedPreferences.Editor) ((LocationSaver) target).editor).apply();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Kind 16 fills dailyTracksResult on a NetworkRepository. Kinds 17 and 18 fill a
        // PremiRepository's results and tracks. Every other kind, including 15, takes the default
        // branch.
        switch (kind) {
            case 16:
                NetworkRepository apiRepository = (NetworkRepository) this.target;
                // Dereferencing target here throws NullPointerException at once when target is
                // null, before any parsing starts.
                apiRepository.getClass();
                try {
                    // A list is built only when error is 0. A missing error key throws
                    // JSONException, which is caught below, so the LiveData keeps its previous
                    // value.
                    if (jsonObject.getInt("error") == 0) {
                        ArrayList arrayList = new ArrayList();
                        JSONArray jsonArray = jsonObject.getJSONArray("routes");
                        // Every key read in the loop is required. One missing key in any element
                        // aborts the whole response, and nothing is published.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            MealItem mealItem = new MealItem();
                            mealItem.date = object.getString("dat");
                            mealItem.stti = object.getInt("stti");
                            mealItem.latitude = object.getDouble("lat");
                            mealItem.longitude = object.getDouble("lng");
                            mealItem.steps = object.getDouble("step");
                            mealItem.speed = object.getDouble("vel");
                            mealItem.altitude = object.getInt("alt");
                            mealItem.ppr = object.getInt("ppr");
                            mealItem.att = object.getInt("att");
                            mealItem.timeSeconds = object.getInt("timesec");
                            arrayList.add(mealItem);
                        }
                        // A summary item is appended after the route items, with the reply's
                        // totals stored in reused MealItem fields. So n routes yield n+1 elements,
                        // and readers must treat the last one as the summary; for example, 3
                        // routes give 4 items, with the summary at index 3.
                        MealItem mlIt = new MealItem();
                        mlIt.latitude = jsonObject.getDouble("distbike");
                        mlIt.longitude = jsonObject.getDouble("distwalk");
                        mlIt.steps = jsonObject.getDouble("distrun");
                        mlIt.ppr = jsonObject.getInt("tempbike");
                        mlIt.walkTime = jsonObject.getInt("tempwalk");
                        mlIt.timeSeconds = jsonObject.getInt("temprun");
                        mlIt.speed = jsonObject.getDouble("satori");
                        mlIt.altitude = jsonObject.getInt("fantavalue");
                        arrayList.add(mlIt);
                        ((androidx.lifecycle.MutableLiveData) apiRepository.dailyTracksResult).setValue(arrayList);
                        return;
                    }
                } catch (JSONException e) {
                }
                return;
            case 17:
                Objects.toString(jsonObject);
                PremiRepository premi= (PremiRepository) this.target;
                premi.getClass();

                try {
                    if (jsonObject.getInt("error") == 0) {
                        ArrayList list = new ArrayList();
                        JSONArray premArra = jsonObject.getJSONArray("premi");
                        for (int i = 0; i < premArra.length(); i++) {
                            JSONObject jsonObject2 = premArra.getJSONObject(i);
                            UserProfile2 myPrize = new UserProfile2();
                            // This value is not stored, but the key must still exist, because
                            // getString throws JSONException when it is absent and that drops the
                            // whole list.
                            jsonObject2.getString("dayrif");
                            // Prize data is kept in UserProfile2 fields as mapped here, and
                            // readers must use the same mapping.
                            myPrize.age = jsonObject2.getInt("posizione");
                            myPrize.height = jsonObject2.getDouble("valbett");
                            myPrize.email = jsonObject2.getString("premio");
                            myPrize.username = jsonObject2.getString("descrizione");
                            myPrize.token = jsonObject2.getString("imgurl");
                            list.add(myPrize);
                        }
                        premi.results.setValue(list);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                return;

            case 18:
                Objects.toString(jsonObject);
                PremiRepository premi2 = (PremiRepository) this.target;
                premi2.getClass();
                try {
                    if (jsonObject.getInt("error") == 0) {
                        ArrayList listUsers = new ArrayList();
                        // A new formatter is made for each response, so no SimpleDateFormat
                        // instance is shared between calls.
                        SimpleDateFormat datFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        JSONArray routes = jsonObject.getJSONArray("routes");
                        for (int i = 0; i < routes.length(); i++) {
                            JSONObject jsonObject2 = routes.getJSONObject(i);
                            MealItem mlIt = new MealItem();
                            mlIt.date = jsonObject2.getString("dat");
                            // The date is parsed in the device's default time zone into epoch
                            // milliseconds. A string that does not match the pattern raises
                            // ParseException and abandons the list.
                            mlIt.timestamp = datFormat.parse(mlIt.date).getTime();
                            mlIt.routeId = jsonObject2.getInt("id_route");
                            mlIt.stti = jsonObject2.getInt("stti");
                            mlIt.latitude = jsonObject2.getDouble("lat");
                            mlIt.longitude = jsonObject2.getDouble("lng");
                            mlIt.steps = jsonObject2.getDouble("step");
                            mlIt.speed = jsonObject2.getDouble("vel");
                            mlIt.altitude = jsonObject2.getInt("alt");
                            mlIt.ppr = jsonObject2.getInt("ppr");
                            mlIt.att = jsonObject2.getInt("att");
                            // Unlike kind 16, timesec is read as a long here.
                            mlIt.timeSeconds = jsonObject2.getLong("timesec");

                            listUsers.add(mlIt);
                        }

                        // The summary item uses the same field layout as in kind 16 and is again
                        // the final element.
                        MealItem mlIt = new MealItem();
                        mlIt.latitude = jsonObject.getDouble("distbike");
                        mlIt.longitude = jsonObject.getDouble("distwalk");
                        mlIt.steps = jsonObject.getDouble("distrun");
                        mlIt.ppr = jsonObject.getInt("tempbike");
                        mlIt.walkTime = jsonObject.getInt("tempwalk");
                        mlIt.timeSeconds = jsonObject.getInt("temprun");
                        mlIt.speed = jsonObject.getDouble("satori");
                        mlIt.altitude = jsonObject.getInt("fantavalue");
                        listUsers.add(mlIt);

                        premi2.tracks.setValue(listUsers);
                    }
                } catch (JSONException | ParseException e2) {
                    e2.getMessage();
                }
                break;
            // Requires a PremiRepository target and publishes its transaction list.
            default:
                Objects.toString(jsonObject);
                PremiRepository premi3 = (PremiRepository) this.target;
                premi3.getClass();
                try {
                    if (jsonObject.getInt("error") == 0) {
                        ArrayList arrays = new ArrayList();
                        JSONArray trans = jsonObject.getJSONArray("trans");
                        for (int i = 0; i < trans.length(); i++) {
                            JSONObject jsonObject3 = trans.getJSONObject(i);
                            EventRecord event = new EventRecord();
                            event.day = jsonObject3.getString("dayrif");
                            event.amount = jsonObject3.getDouble("amount");
                            event.transactionType = jsonObject3.getInt("typetr");
                            // The keys read above are required; the three read below are optional.
                            event.descriptionCode = jsonObject3.getInt("descrizione");


                            // isNull is true both for a missing key and for a JSON null, so either
                            // case yields an empty string and these three fields are never null.
                            if (!jsonObject3.isNull("description")) {
                                event.description = jsonObject3.getString("description");
                            } else {
                                event.description = "";
                            }
                            if (!jsonObject3.isNull("torneo")) {
                                event.tournament = jsonObject3.getString("torneo");
                            } else {
                                event.tournament = "";
                            }
                            if (!jsonObject3.isNull("pl_bou")) {
                                event.plBou = jsonObject3.getString("pl_bou");
                            } else {
                                event.plBou = "";
                            }
                            arrays.add(event);
                        }
                        premi3.transactions.setValue(arrays);
                    }
                } catch (JSONException e3) {
                    e3.getMessage();
                }
                break;
        }
    }

    /**
     * Sets the flag whatever obj or kind is, so target must be a MainActivity for this listener.
     */
    @Override
    public void onSuccess(Object obj) {
        ((MainActivity) this.target).trackingEnabled = true;
    }

    @Override
    public void onError(VolleyError networkError) {
        // No branch changes any state, so after a network failure every LiveData keeps its earlier
        // value.
        switch (kind) {
            case 16:
                break;
            case 17:
                networkError.getMessage();
                break;
            case 18:
                networkError.getMessage();
                break;
            default:
                networkError.getMessage();
                break;
        }
    }

    /**
     * Fixes kind at 15 and keeps the binding as target. The ConstraintLayout argument is not
     * stored.
     */
    public CallbackHub(ConstraintLayout constraintLayout, EmptyStateBinding emptyStateBinding) {
        this.kind = 15;
        this.target = emptyStateBinding;
    }

    /**
     * Does not check kind, so any value other than 16, 17 or 18 follows the default branches.
     */
    public CallbackHub(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
