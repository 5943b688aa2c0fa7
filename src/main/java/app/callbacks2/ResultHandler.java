/*
 * Callback adapter whose behaviour is chosen by the type code passed in with its target object. As
 * a JSON response listener, onResponse switches on that code and casts target to the matching
 * repository: PremiRepository for 12, NetworkRepository for 13, UserRepository for 14,
 * CrashFileUtils for 15 and ViewModelHolder otherwise. It then parses the server reply and
 * publishes results into that repository's LiveData, while onError never publishes anything. As a
 * Task continuation, then runs target as a Callable, and loadTrackStatistics treats target as a
 * LocationSaver and refills the service's pendingList from a database query. Callers must pair
 * each code with a target of the matching class.
 */
package app.callbacks2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import app.users.UserRepository;
import app.followers.ChatUser;
import app.listeners.ClusterResponseListener;
import app.crash.CrashFileUtils;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import app.dispatch2.MarkerClickListener;
import com.google.android.gms.maps.model.Marker;
import misc.ViewModelHolder;
import com.android.volley.VolleyError;
import app.repository.PremiRepository;
import app.tracking2.ApiRepository;
import app.tracking2.NetworkRepository;
import app.tracking2.DayEntry;
import app.tracking2.GpsPoint;
import app.tracking2.LocationSample;
import app.tracking2.StationData;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.LocationUpdatesService;
import com.branotec.movecoin2.utils.BettDatabase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements Continuation, ClusterResponseListener {
    /**
     * Selects the branch in onError and onResponse; codes 12 to 15 have their own cases, and every
     * other value falls to the default case.
     */
    public final int type;
    /**
     * Cast to a different class depending on the method and the type code; a mismatched object
     * throws ClassCastException at the cast.
     */
    public Object target;

    public ResultHandler(Object outerThis, int type) {
        this.type = type;
        this.target = outerThis;
    }

    private final void handleFailure(VolleyError error) {
    }

    private final void handleSuccess(VolleyError error) {
    }

    @Override
    public void onError(VolleyError error) {
        // No branch touches the target or any LiveData, so observers get no update when the
        // request fails.
        switch (this.type) {
            case 12:
                error.getMessage();
                return;
            case 13:
                return;
            case 14:
                error.getMessage();
                return;
            case 15:
                error.getMessage();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (this.type) {
            // A missing error field throws to the catch, while a missing or null inserted field
            // simply counts as 0.
            case 12: {
                Objects.toString(response);
                PremiRepository premiRepository = (PremiRepository) this.target;
                int optInt;
                int postiGuadagnati;
                TripSummary tripSummary;
                try {
                    optInt = response.getInt("error");
                    tripSummary = new TripSummary();
                    if (!response.isNull("inserted")) {
                        postiGuadagnati = response.getInt("inserted");
                    } else {
                        postiGuadagnati = 0;
                    }
                } catch (JSONException jSONException) {
                    // Reached when error or inserted cannot be read; publishes a summary with id
                    // -3 without setting a label.
                    TripSummary failure = new TripSummary();
                    failure.id = -3;
                    failure.distance = 0.0d;
                    failure.count = 0;
                    premiRepository.result.setValue(failure);
                    jSONException.getMessage();
                    return;
                }
                Context context = premiRepository.context;
                // Success needs both error 0 and a positive count. For example, error 0 with
                // inserted 5 publishes id 0 and distance 5.0, while error 0 with inserted 0 falls
                // through to the non-negative branch and publishes nothing.
                if (optInt == 0 && postiGuadagnati > 0) {
                    tripSummary.id = 0;
                    tripSummary.distance = postiGuadagnati;
                    tripSummary.count = 0;
                    tripSummary.label = context.getResources().getString(2132017303);
                    premiRepository.result.setValue(tripSummary);
                    return;
                } else if (optInt == 29) {
                    // Code 29 is tested before the general non-negative check, so it gets its own
                    // summary instead of being dropped.
                    tripSummary.id = -2;
                    tripSummary.distance = 0.0d;
                    tripSummary.count = 0;
                    tripSummary.label = context.getResources().getString(2132017302);
                    premiRepository.result.setValue(tripSummary);
                    return;
                } else if (optInt >= 0) {
                    // Any other non-negative code, including 0 with no inserted entries, returns
                    // without publishing.
                    return;
                } else {
                    // Every negative code shares id -2 and a single message resource.
                    tripSummary.id = -2;
                    tripSummary.distance = 0.0d;
                    tripSummary.count = 0;
                    tripSummary.label = context.getResources().getString(2132017300);
                    premiRepository.result.setValue(tripSummary);
                    return;
                }
            }
            case 13: {
                // Error 0 publishes the parsed list to resultData, error -1 publishes a status -1
                // summary to balanceResult, and any other code publishes nothing.
                NetworkRepository apiRepository = (NetworkRepository) this.target;
                // The repository's context must be an Application, or this cast throws before any
                // parsing happens.
                Context context = (Application) apiRepository.context;
                try {
                    int optInt2 = response.getInt("error");
                    Object result;
                    Object liveData;
                    if (optInt2 == 0) {
                        ArrayList arrayList = new ArrayList();
                        result = arrayList;
                        // A missing kcals array throws here and is reported through the catch as a
                        // status -1 summary.
                        JSONArray jSONArray = response.getJSONArray("kcals");
                        // One entry missing any of its four fields aborts the whole list. The
                        // catch below then reports to balanceResult instead.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            GpsPoint gpsPoint = new GpsPoint();
                            gpsPoint.timezone = jSONObject.getString("date_time");
                            gpsPoint.upload = jSONObject.getInt("kcalassunto");
                            gpsPoint.idRoute = jSONObject.getInt("kcaltot");
                            gpsPoint.idTrack = jSONObject.getInt("metab");
                            arrayList.add(gpsPoint);
                        }
                        // The parsed list goes to foodDataResult; only the -1 and parse-failure
                        // summaries go to balanceResult.
                        liveData = apiRepository.foodDataResult;
                    } else if (optInt2 == -1) {
                        String message = context.getResources().getString(2132018821);
                        TripSummary tripSummary3 = new TripSummary();
                        result = tripSummary3;
                        tripSummary3.id = -1;
                        tripSummary3.distance = 0.0d;
                        tripSummary3.count = 0;
                        // Each status -1 label in this class carries a different suffix (43234
                        // here, 6589 in the catch, and so on), so a shown label identifies which
                        // path produced it.
                        tripSummary3.label = message.concat(" 43234");
                        liveData = apiRepository.balanceResult;
                    } else {
                        return;
                    }
                    ((MutableLiveData) liveData).setValue(result);
                } catch (JSONException e4) {
                    String message = context.getResources().getString(2132018821);
                    TripSummary tripSummary3 = new TripSummary();
                    tripSummary3.id = -1;
                    tripSummary3.distance = 0.0d;
                    tripSummary3.count = 0;
                    tripSummary3.label = message.concat(" 6589");
                    ((MutableLiveData) apiRepository.balanceResult).setValue(tripSummary3);
                }
                return;
            }
            case 14: {
                Objects.toString(response);
                UserRepository authRepository = (UserRepository) this.target;
                Context context = (Application) authRepository.context;
                try {
                    // Only codes 0 and -1 publish, both to resultData: 0 with a success string and
                    // id 0, -1 with id -1 and the suffixed message. Other codes return silently.
                    int optInt3 = response.getInt("error");
                    TripSummary tripSummary4;
                    MutableLiveData liveData;
                    if (optInt3 == 0) {
                        String message = context.getResources().getString(2132018326);
                        tripSummary4 = new TripSummary();
                        tripSummary4.id = 0;
                        tripSummary4.distance = 0.0d;
                        tripSummary4.count = 0;
                        tripSummary4.label = message;
                        liveData = (MutableLiveData) authRepository.resultData;
                    } else if (optInt3 == -1) {
                        String message = context.getResources().getString(2132018821);
                        tripSummary4 = new TripSummary();
                        tripSummary4.id = -1;
                        tripSummary4.distance = 0.0d;
                        tripSummary4.count = 0;
                        tripSummary4.label = message.concat(" 5325");
                        liveData = (MutableLiveData) authRepository.resultData;
                    } else {
                        return;
                    }
                    liveData.setValue(tripSummary4);
                } catch (JSONException jSONException2) {
                    // Parse failures also publish id -1 to resultData, so observers can tell them
                    // apart from error -1 only by the label suffix.
                    String message = context.getResources().getString(2132018821);
                    TripSummary tripSummary4 = new TripSummary();
                    tripSummary4.id = -1;
                    tripSummary4.distance = 0.0d;
                    tripSummary4.count = 0;
                    tripSummary4.label = message.concat(" 5923");
                    ((MutableLiveData) authRepository.resultData).setValue(tripSummary4);
                    jSONException2.getMessage();
                }
                return;
            }
            case 15: {
                Objects.toString(response);
                CrashFileUtils crashFileUtils = (CrashFileUtils) this.target;
                try {
                    // teamsData is reset before parsing. It is created if null and otherwise set
                    // to null, so observers see a cleared value before the new lists arrive.
                    MutableLiveData mutableLiveData = (MutableLiveData) crashFileUtils.teamsData;
                    if (mutableLiveData == null) {
                        crashFileUtils.teamsData = new MutableLiveData();
                    } else {
                        mutableLiveData.setValue(null);
                    }
                    Objects.toString(response);
                    int optInt4 = response.getInt("error");
                    ArrayList arrayList2 = new ArrayList();
                    double d;
                    double d2 = 0.0d;
                    ArrayList arrayList3 = new ArrayList();
                    // Missing coordinates default to 0.0, and the pair is stored as floats before
                    // the error code is checked. The stored pair is therefore overwritten even
                    // when the map and team data are absent or the code is -1.
                    if (!response.isNull("latitude")) {
                        d = response.getDouble("latitude");
                    } else {
                        d = 0.0d;
                    }
                    if (!response.isNull("longitude")) {
                        d2 = response.getDouble("longitude");
                    }
                    SharedPreferences.Editor edit = ((SharedPreferences) crashFileUtils.preferences).edit();
                    edit.putFloat("mylatitude", (float) d);
                    edit.putFloat("mylongitude", (float) d2);
                    edit.apply();
                    if (!response.isNull("map")) {
                        // The map list is published only for error 0. A bad entry stops the loop,
                        // and the catch then skips publishing mapData, unlike the teams loop
                        // below. Error -1 clears teamsData, not mapData.
                        if (optInt4 == 0) {
                            try {
                                JSONArray jSONArray2 = response.getJSONArray("map");
                                for (int i = 0; i < jSONArray2.length(); i++) {
                                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
                                    StationData stationData = new StationData();
                                    stationData.latitude = jSONObject2.getDouble("latitude");
                                    stationData.longitude = jSONObject2.getDouble("longitude");
                                    stationData.points = jSONObject2.getDouble("points");
                                    stationData.username = jSONObject2.getString("username");
                                    arrayList2.add(stationData);
                                }
                                ((MutableLiveData) crashFileUtils.mapData).setValue(arrayList2);
                                arrayList2.size();
                            } catch (JSONException e5) {
                                e5.getMessage();
                            }
                        } else if (optInt4 == -1) {
                            ((MutableLiveData) crashFileUtils.teamsData).setValue(null);
                        }
                    }
                    // Without teams the method stops here, so myplact is never read. teamsData
                    // then keeps the value from the reset, or null again for error -1.
                    if (response.isNull("teams")) {
                        if (optInt4 == -1) {
                            ((MutableLiveData) crashFileUtils.teamsData).setValue(null);
                        }
                        return;
                    }
                    try {
                        JSONArray jSONArray3 = response.getJSONArray("teams");
                        // Each entry becomes a ChatUser holding the team position and the manager
                        // position as two LatLng values. Any missing field in an entry, including
                        // nazione, throws.
                        for (int i = 0; i < jSONArray3.length(); i++) {
                            JSONObject jSONObject3 = jSONArray3.getJSONObject(i);
                            String obj = jSONObject3.getString("manager");
                            double d3 = jSONObject3.getDouble("manlat");
                            double d4 = jSONObject3.getDouble("manlong");
                            String obj2 = jSONObject3.getString("username");
                            String string = jSONObject3.getString("city");
                            jSONObject3.getString("nazione");
                            double d5 = jSONObject3.getDouble("latitude");
                            double d6 = jSONObject3.getDouble("longitude");
                            double d7 = jSONObject3.getDouble("avgglobalwalk");
                            double d8 = jSONObject3.getDouble("avgglobalrun");
                            double d9 = jSONObject3.getDouble("avgglobalbike");
                            String string2 = jSONObject3.getString("teamname");
                            LatLng latLng = new LatLng(d5, d6);
                            LatLng latLng2 = new LatLng(d3, d4);
                            arrayList3.add(new ChatUser(obj2, string, latLng, d7, d8, d9, string2, obj, latLng2));
                        }
                    } catch (JSONException e7) {
                        // A bad entry stops the loop but keeps the entries parsed so far, and the
                        // list is still published below whatever the error code was.
                        e7.getMessage();
                    }
                    if (!response.isNull("myplact")) {
                        // myplact is appended last, as a ChatUser with an empty name, the literal
                        // city and the place number in the slot the loop fills from avgglobalwalk.
                        // A non-integer value throws to the outer catch and skips publishing.
                        arrayList3.add(new ChatUser("", "city", null, response.getInt("myplact"), 0.0d, 0.0d, null, null, null));
                    }
                    arrayList3.size();
                    ((MutableLiveData) crashFileUtils.teamsData).setValue(arrayList3);
                    return;
                } catch (JSONException e8) {
                    // Reached for a missing error code, non-numeric coordinates or a bad myplact.
                    // By then teamsData has already been reset, and for bad coordinates the
                    // preferences have not been written.
                    e8.getMessage();
                    return;
                }
            }
            default: {
                Objects.toString(response);
                // Error 0 publishes the parsed shifts to tournamentData, error -1 publishes a status
                // -1 summary to teamData, and other codes publish nothing.
                ViewModelHolder shiftRepository = (ViewModelHolder) this.target;
                Context context = (Application) shiftRepository.application;
                try {
                    int optInt5 = response.getInt("error");
                    if (optInt5 == 0) {
                        ArrayList arrayList4 = new ArrayList();
                        // A missing turni array, or a missing startdate, enddate or id_turno in
                        // any entry, throws to the catch, which publishes a status -1 summary
                        // instead of a partial list.
                        JSONArray jSONArray4 = response.getJSONArray("turni");
                        for (int i2 = 0; i2 < jSONArray4.length(); i2++) {
                            JSONObject jSONObject4 = jSONArray4.getJSONObject(i2);
                            DayEntry dayEntry = new DayEntry();
                            dayEntry.startDate = jSONObject4.getString("startdate");
                            dayEntry.endDate = jSONObject4.getString("enddate");
                            dayEntry.id = jSONObject4.getInt("id_turno");
                            // posizionelive and scorelive are optional. For example, an entry with
                            // only dates and id_turno 7 gets livePosition 0 and liveScore 0.0.
                            if (!jSONObject4.isNull("posizionelive")) {
                                dayEntry.livePosition = jSONObject4.getInt("posizionelive");
                            } else {
                                dayEntry.livePosition = 0;
                            }
                            if (!jSONObject4.isNull("posizionelive")) {
                                jSONObject4.getInt("posizionelive");
                            }
                            if (!jSONObject4.isNull("scorelive")) {
                                dayEntry.liveScore = jSONObject4.getDouble("scorelive");
                            } else {
                                dayEntry.liveScore = 0.0d;
                            }
                            if (!jSONObject4.isNull("scorelive")) {
                                dayEntry.liveScore = jSONObject4.getDouble("scorelive");
                            }
                            arrayList4.add(dayEntry);
                        }
                        ((MutableLiveData) shiftRepository.tournamentData).setValue(arrayList4);
                    } else if (optInt5 == -1) {
                        String message = context.getResources().getString(2132018821);
                        TripSummary tripSummary6 = new TripSummary();
                        tripSummary6.id = -1;
                        tripSummary6.distance = 0.0d;
                        tripSummary6.count = 0;
                        tripSummary6.label = message.concat(" 5874");
                        ((MutableLiveData) shiftRepository.teamData).setValue(tripSummary6);
                    }
                } catch (JSONException e9) {
                    // Parse failures go to teamData with suffix 5900, the same LiveData that error
                    // -1 uses.
                    String message = context.getResources().getString(2132018821);
                    TripSummary tripSummary7 = new TripSummary();
                    tripSummary7.id = -1;
                    tripSummary7.distance = 0.0d;
                    tripSummary7.count = 0;
                    tripSummary7.label = message.concat(" 5900");
                    ((MutableLiveData) shiftRepository.teamData).setValue(tripSummary7);
                    e9.getMessage();
                }
                return;
            }
        }
    }

    /**
     * target must be a LocationSaver whose own target is the LocationUpdatesService. The query
     * runs synchronously on the calling thread, and its result replaces the service's pendingList.
     */
    public final void loadTrackStatistics() {
        List list;
        LocationSaver locationSaver = (LocationSaver) this.target;
        LocationUpdatesService locationUpdatesService = (LocationUpdatesService) locationSaver.target;
        ApiRepository s = BettDatabase.getInstance(locationUpdatesService.getApplicationContext()).apiRepository();
        // Only rows with time at or after midnightCal's instant are counted; that value is the
        // query's single bound argument.
        long timeInMillis = ((LocationUpdatesService) locationSaver.target).midnightCal.getTimeInMillis();
        // Groups by att_tipo and keeps only rows with precision below 200, deltatime below 120000,
        // parziale below 0.2, positive speed and idtrack above 60. For each type it returns the
        // summed parziale and the summed deltatime.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(parziale) as total, att_tipo as tipo,SUM(deltatime) as durata FROM livetrack where time >= ? and precision<200  and deltatime<120000 and parziale<0.2 and speed>0 and idtrack>60 group by att_tipo", 1);
        acquire.bindLong(1, timeInMillis);
        BettDatabase trackDatabase = (BettDatabase) s.database;
        trackDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(trackDatabase, acquire, false);
        try {
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LocationSample locationSample = new LocationSample();
                // Columns are read by position, so the SELECT order of total, tipo and durata must
                // not change.
                locationSample.total = query.getDouble(0);
                locationSample.activityType = query.getInt(1);
                locationSample.duration = query.getLong(2);
                arrayList.add(locationSample);
            }
            list = arrayList;
        } finally {
            // The cursor is closed and the query released even if reading fails. The exception
            // then skips the assignment, leaving pendingList unchanged.
            query.close();
            acquire.release();
        }
        locationUpdatesService.pendingList = list;
    }

    /**
     * Ignores the finished task and returns whatever target's call produces. target must be a
     * Callable, and any exception from call propagates into the Task chain.
     */
    @Override
    public final Object then(Task task) throws Exception {
        return ((Callable) this.target).call();
    }
}
