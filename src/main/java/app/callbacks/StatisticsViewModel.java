/*
 * Holds the community statistics state for a screen. The constructor sets up a CrashFileUtils
 * repository with the application context, the shared preferences and a CallbackHandler of size 16
 * that points at those preferences, and it creates a LocationHelper. Callers read results through
 * the repository's teamsData LiveData, which getStatusLiveData creates on demand and loadData
 * refreshes by calling load("").
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import app.dialog.CallbackHandler;
import com.branotec.movecoin2.utils.BettDatabase;
import app.location.LocationHelper;
import app.prefs.PreferencesHelper;
import app.crash.CrashFileUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class StatisticsViewModel extends AndroidViewModel {

    public MutableLiveData statusLiveData;
    public final CrashFileUtils repository;
    public final LocationHelper settingsHelper;
    public MutableLiveData tripLiveData;

    public StatisticsViewModel(Application application) {
        super(application);
        repository = new CrashFileUtils();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        repository.label = "";
        // The returned database instance is not stored.
        BettDatabase.getInstance(application);

        CallbackHandler lruCache = new CallbackHandler(16);
        lruCache.target = PreferencesHelper.getPreferences(application);
        repository.lruCache = lruCache;

        repository.context = application;

        NumberFormat onefoNumberFormat;

        onefoNumberFormat=NumberFormat.getInstance(Locale.ITALY);
        onefoNumberFormat.setMaximumFractionDigits(0);
        onefoNumberFormat.setMinimumFractionDigits(0);

        onefoNumberFormat=NumberFormat.getInstance(Locale.ITALY);
        onefoNumberFormat.setMaximumFractionDigits(1);
        onefoNumberFormat.setMinimumFractionDigits(1);

            SharedPreferences  preferences = PreferencesHelper.getPreferences(application);
        repository.preferences = preferences;

        settingsHelper = new LocationHelper(application);
    }

    public final MutableLiveData getStatusLiveData() {
        // The LiveData made here is replaced at the return. After each call, statusLiveData and
        // repository.teamsData are the same object, and repeat calls return that same object.
        if (statusLiveData == null) {
            statusLiveData = new MutableLiveData();
        }
        CrashFileUtils repository = this.repository;
        if ((MutableLiveData) repository.teamsData == null) {
            repository.teamsData = new MutableLiveData();
        }
        return statusLiveData = (MutableLiveData) repository.teamsData;
    }

    /**
     * Asks the repository for the statistics again and returns the teams LiveData it publishes to.
     */
    public final MutableLiveData loadData() {
        // This method does not create teamsData; only getStatusLiveData does.
        repository.load("");
        return (MutableLiveData) repository.teamsData;
    }

}
