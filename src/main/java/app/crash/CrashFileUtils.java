package app.crash;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks2.ResultHandler;
import app.dialog.CallbackHandler;

/**
 * Server repository of the community statistics map (StatisticsViewModel.repository). Its reply
 * is parsed by ResultHandler kind 15, which stores the user's position in preferences and
 * publishes the teams (ChatUser rows, the last one carrying myplact) to teamsData and the map
 * points (StationData rows) to mapData.
 */
public final class CrashFileUtils {
    public String label;
    public CallbackHandler lruCache;
    public Application context;
    public SharedPreferences preferences;
    public MutableLiveData teamsData;
    public MutableLiveData mapData;

    /**
     * Loads the statistics for the given search text ("" for everyone).
     */
    public void load(String filter) {
        label = filter;
        if (teamsData == null) {
            teamsData = new MutableLiveData();
        }
        if (mapData == null) {
            mapData = new MutableLiveData();
        }
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("iduser", preferences.getString("token", ""));
        hashMap.put("filter", filter);
        arrayList.add(hashMap);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("rou654", new JSONArray(arrayList));
        } catch (Exception unused) {
        }
        // The sources hold no address for this request: the project chose the clusters request's host and getstatistics.php.
        lruCache.enqueueBearerRequest(context, jSONObject, "https://api.tracker.example/getstatistics.php", new ResultHandler(this, 15));
    }

    /**
     * A search is a load with the typed text as filter.
     */
    public void search(String text) {
        load(text);
    }
}
