package app.crash;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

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
     * Loads the statistics for the given search text. The server address of this request is not
     * in the sources, so none is sent from here.
     */
    public void load(String filter) {
        label = filter;
        if (teamsData == null) {
            teamsData = new MutableLiveData();
        }
        if (mapData == null) {
            mapData = new MutableLiveData();
        }
    }

    /**
     * A search is a load with the typed text as filter.
     */
    public void search(String text) {
        load(text);
    }
}
