package app.repository;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.branotec.movecoin2.utils.BettDatabase;

import app.dialog.CallbackHandler;
import app.prefs.PreferencesHelper;
import app.tracking2.ApiRepository;
import app.tracking2.ParametriRepository;
import app.tracking2.QueryCallable;

/**
 * Repository of the tracking screens: it hands out the database's livetrack DAO (apiRepository,
 * api, liveTrackDao) and parametri DAO (statsDao, dao), holds the preferences and the handler the
 * requests go through, and the LiveData the parsers publish to. computeTracks keeps its kcal
 * values and slot index here.
 */
public final class TrackRepository {
    public final Application application;

    public final Application context;

    public final SharedPreferences prefs;

    public final ApiRepository apiRepository;

    public final ApiRepository api;

    public final ApiRepository liveTrackDao;

    public final ParametriRepository statsDao;

    public final ParametriRepository dao;

    public final ParametriRepository tracksDao;

    public final CallbackHandler apiClient;

    public final CallbackHandler requestHandler;

    public MutableLiveData result;

    public MutableLiveData results;

    public MutableLiveData moveData;

    public int index;

    public double kcalBike;

    public double kcalRun;

    public double kcalWalk;

    public TrackRepository(Application application) {
        this.application = application;
        this.context = application;
        this.prefs = PreferencesHelper.getPreferences(application);
        BettDatabase database = BettDatabase.getInstance(application);
        this.apiRepository = database.trackDao();
        this.api = this.apiRepository;
        this.liveTrackDao = this.apiRepository;
        this.statsDao = database.statsDao();
        this.dao = this.statsDao;
        this.tracksDao = this.statsDao;
        this.apiClient = new CallbackHandler(application);
        this.requestHandler = this.apiClient;
    }

    /**
     * The livetrack rows of one route (idroute) in recording order, again whenever the table
     * changes.
     */
    public LiveData loadTrack(int idRoute) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM livetrack where idroute=? order by uid", 1);
        query.bindLong(1, idRoute);
        return ((RoomDatabase) this.apiRepository.database).getInvalidationTracker().createLiveData(new String[]{"livetrack"}, new QueryCallable(this.apiRepository, query, 2));
    }
}
