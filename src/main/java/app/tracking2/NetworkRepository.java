package app.tracking2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Locale;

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
     * The history of one month, published by CallbackHandler's routes parser (a list of GpsPoint).
     * The server address of this request is not in the sources, so none is sent from here.
     */
    public MutableLiveData fetchHistory(int month, int year, int tokenId, int type, int idChamp) {
        if (this.results == null) {
            this.results = new MutableLiveData();
        }
        return this.results;
    }

    /**
     * The salaries of one month, published like fetchHistory. The server address of this request
     * is not in the sources, so none is sent from here.
     */
    public MutableLiveData fetchSalaries(int month, int year, int tokenId, int selectedIndex, int type) {
        if (this.results == null) {
            this.results = new MutableLiveData();
        }
        return this.results;
    }
}
