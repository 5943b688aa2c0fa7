package com.branotec.movecoin2.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.tracking2.ApiRepository;
import app.tracking2.ChampionshipDao;
import app.tracking2.ParametriRepository;
import app.tracking2.RouteDao;
import app.tracking2.UserDao;

/**
 * The app's Room database: tables livetrack, parametri, route, user and fantaRosa. One instance
 * per process; BettDatabase_Impl holds the schema. Callers reach the same DAO under several getter
 * names.
 */
public abstract class BettDatabase extends RoomDatabase {
    public static volatile BettDatabase instance;

    public static BettDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BettDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), BettDatabase.class, "bett_database").build();
                }
            }
        }
        return instance;
    }

    /** The livetrack DAO. */
    public abstract ApiRepository trackDao();

    /** The route DAO. */
    public abstract RouteDao sessionDao();

    /** The user DAO. */
    public abstract UserDao userDao();

    /** The parametri DAO. */
    public abstract ParametriRepository statsDao();

    /** The fantaRosa DAO. */
    public abstract ChampionshipDao championshipDao();

    public ApiRepository apiRepository() {
        return trackDao();
    }

    public ApiRepository recordDao() {
        return trackDao();
    }

    public ApiRepository counterDao() {
        return trackDao();
    }

    public ApiRepository refresh() {
        return trackDao();
    }

    public ApiRepository clearPoints() {
        return trackDao();
    }

    public RouteDao remoteSource() {
        return sessionDao();
    }

    public UserDao dao() {
        return userDao();
    }

    /** The route DAO that Mobility keeps in its TypedResponseHandler (kind 8). */
    public RouteDao mainDao() {
        return sessionDao();
    }

    public ParametriRepository betDao() {
        return statsDao();
    }

    public ParametriRepository bettDao() {
        return statsDao();
    }

    public ParametriRepository salaryDao() {
        return statsDao();
    }

    public ParametriRepository energyDao() {
        return statsDao();
    }

    public ParametriRepository moveDao() {
        return statsDao();
    }

    public ParametriRepository recalculate() {
        return statsDao();
    }
}
