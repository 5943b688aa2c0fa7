package app.tracking2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dialog.CallbackHandler;

/**
 * Server repository of the home, food, history and salary screens: it holds the application, the
 * handler the requests go through and the LiveData the parsers (CallbackHandler, CallbackHub,
 * ResultHandler, TaggedHandler) publish to. A screen that sends a request creates the LiveData it
 * then observes.
 */
public final class NetworkRepository {
    public int kind;

    public Application application;

    public Application context;

    public CallbackHandler handler;

    public CallbackHandler callbackHandler;

    public Object client;

    /** Parses the "dayrif" day of the history answer. */
    public Object dateFormat;

    public MutableLiveData results;

    public MutableLiveData resultLiveData;

    public MutableLiveData balanceResult;

    public MutableLiveData dailyTracksResult;

    public MutableLiveData foodDataResult;

    public NetworkRepository(int kind) {
        this.kind = kind;
    }

    public NetworkRepository(Application application) {
        this.application = application;
        this.context = application;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
    }

    /**
     * The history of one month, published by CallbackHandler's routes parser (a list of GpsPoint,
     * one a day). Each request gets a new LiveData, so an observer receives only later answers.
     */
    public MutableLiveData fetchHistory(int month, int year, int tokenId, int type, int idChamp) {
        this.results = new MutableLiveData();
        this.callbackHandler = new CallbackHandler(this.application);
        HashMap hashMap = new HashMap();
        hashMap.put("iduser", Integer.valueOf(tokenId));
        hashMap.put("month", Integer.valueOf(month));
        hashMap.put("year", Integer.valueOf(year));
        hashMap.put("type", Integer.valueOf(type));
        hashMap.put("id_champ", Integer.valueOf(idChamp));
        // The sources hold no address for this request: the project chose the day request's host and gethistory.php.
        this.callbackHandler.enqueueBearerRequest(this.application, body(hashMap), "https://api.tracks-service.example/gethistory.php", new CallbackHandler(this, 20));
        return this.results;
    }

    /**
     * The salaries of one month, published like fetchHistory.
     */
    public MutableLiveData fetchSalaries(int month, int year, int tokenId, int selectedIndex, int type) {
        this.results = new MutableLiveData();
        this.callbackHandler = new CallbackHandler(this.application);
        HashMap hashMap = new HashMap();
        hashMap.put("iduser", Integer.valueOf(tokenId));
        hashMap.put("month", Integer.valueOf(month));
        hashMap.put("year", Integer.valueOf(year));
        hashMap.put("period", Integer.valueOf(selectedIndex));
        hashMap.put("id_champ", Integer.valueOf(type));
        // The sources hold no address for this request: the project chose the prize grid's host and getsalaries.php.
        this.callbackHandler.enqueueBearerRequest(this.application, body(hashMap), "https://api.scoreboard.example/getsalaries.php", new CallbackHandler(this, 20));
        return this.results;
    }

    /** The app's request body: the fields in a one-element array under "rou654". */
    private static JSONObject body(HashMap hashMap) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(hashMap);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("rou654", new JSONArray(arrayList));
        } catch (Exception unused) {
        }
        return jSONObject;
    }
}
