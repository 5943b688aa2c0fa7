/*
 * Backs the BettDatabase Room database with a version-1 schema of five tables: livetrack,
 * parametri, route, user and fantaRosa. createOpenHelper gives Room a RoomOpenHelper whose
 * delegate creates or drops these tables. On each open, the delegate stores the database and
 * starts the invalidation tracker, which watches the same five tables. clearAllTables empties all
 * five in one transaction and then compacts the file. Each of the five DAO getters builds its DAO
 * on the first call, passing this database, and returns that same instance on every later call.
 */
package com.branotec.movecoin2.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.tracking2.ApiRepository;
import app.tracking2.ChampionshipDao;
import app.tracking2.ParametriRepository;
import app.tracking2.RouteDao;
import app.tracking2.UserDao;

/**
 * The implementation Room.databaseBuilder instantiates for BettDatabase: the schema of version 1,
 * the invalidation tracker over the five tables and one lazily created instance of each DAO.
 */
public final class BettDatabase_Impl extends BettDatabase {
    /**
     * Each DAO field stays null until its getter first runs. volatile makes an instance written
     * under the lock visible to the getter's unlocked first check in other threads.
     */
    private volatile ApiRepository trackDao;
    private volatile RouteDao sessionDao;
    private volatile UserDao userDao;
    private volatile ParametriRepository statsDao;
    private volatile ChampionshipDao championshipDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The two equal strings go to RoomOpenHelper as its
        // identity and legacy hashes.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets these statements run on a file that already holds the tables.
                // livetrack, route and fantaRosa let SQLite assign keys with AUTOINCREMENT.
                // parametri and user take their uid and id from the inserted rows. In fantaRosa
                // the id column is nullable, so a row inserted with a null id gets a key picked by
                // SQLite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `livetrack` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upload` INTEGER NOT NULL, `idtrack` INTEGER NOT NULL, `idroute` INTEGER NOT NULL, `time` INTEGER, `deltatime` INTEGER, `timestamp` TEXT, `timezone` TEXT, `latitude` REAL, `longitude` REAL, `speed` REAL, `altitude` INTEGER NOT NULL, `precision` INTEGER NOT NULL, `parziale` REAL, `distanza` REAL, `att_status` INTEGER NOT NULL, `att_tipo` INTEGER NOT NULL, `chg_att` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `parametri` (`uid` INTEGER NOT NULL, `servicestd` INTEGER NOT NULL, `servicepro` INTEGER NOT NULL, `fantasator` INTEGER NOT NULL, `satori` REAL NOT NULL, `tempbike` REAL NOT NULL, `distbike` REAL NOT NULL, `avgbike` REAL NOT NULL, `tempwalk` REAL NOT NULL, `distwalk` REAL NOT NULL, `avgwalk` REAL NOT NULL, `temprun` REAL NOT NULL, `distrun` REAL NOT NULL, `avgrun` REAL NOT NULL, `disttot` REAL NOT NULL, `chat` INTEGER NOT NULL, `lastchat` INTEGER NOT NULL, `pointsator` REAL NOT NULL, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upload` INTEGER NOT NULL, `idroute` INTEGER NOT NULL, `starttime` INTEGER NOT NULL, `durata` INTEGER NOT NULL, `altitude_max` INTEGER NOT NULL, `altitude_up` INTEGER NOT NULL, `altitude_dwn` INTEGER NOT NULL, `kcal` INTEGER NOT NULL, `parziale` REAL, `distanza` REAL, `temp` REAL, `att_tipo` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `id_user` INTEGER NOT NULL, `nome` TEXT, `cognome` TEXT, `username` TEXT, `email` TEXT, `token` TEXT, `Country` TEXT, `Region` TEXT, `City` TEXT, `Bearer` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `fantaRosa` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `id_user` INTEGER NOT NULL, `id_champ` INTEGER NOT NULL, `id_turno` INTEGER NOT NULL, `master_role` INTEGER NOT NULL, `nome` TEXT, `cognome` TEXT, `username` TEXT, `email` TEXT, `cartellino` REAL, `gettoni` REAL, `ruolo` TEXT, `id_ruolo` INTEGER NOT NULL, `formazione` INTEGER NOT NULL, `nazione` TEXT, `titolare` INTEGER NOT NULL, `pctwalk` INTEGER NOT NULL, `pctrun` INTEGER NOT NULL, `pctbike` INTEGER NOT NULL, `sex` TEXT, `datanascita` TEXT, `puntidaily` REAL, `puntiweek` REAL, `satoricoin` REAL, `lat` REAL, `lng` REAL, `pctglobalwalk` REAL NOT NULL, `pctglobalrun` REAL NOT NULL, `pctglobalbike` REAL NOT NULL, `dayrif` TEXT, `inserted_at` TEXT, `modify_at` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same five tables that createAllTables makes. A new table must be added
                // here, in createAllTables, in createInvalidationTracker and in clearAllTables.
                db.execSQL("DROP TABLE IF EXISTS `livetrack`");
                db.execSQL("DROP TABLE IF EXISTS `parametri`");
                db.execSQL("DROP TABLE IF EXISTS `route`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `fantaRosa`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on every open, not only the first. It makes this connection the one the
                // base class queries, then sets up change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f0c1e4b2a9d8c7b6a5f4e3d2c1b0a99", "5f0c1e4b2a9d8c7b6a5f4e3d2c1b0a99");
        // The file name comes from the builder configuration; under SupportSQLiteOpenHelper's
        // rules a null name gives an in-memory database. The factory carried in the configuration
        // picks the SQLite implementation.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table is shadowed and no view is declared, so observers
        // are keyed only on the five table names listed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "livetrack", "parametri", "route", "user", "fantaRosa");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, since deleting every row may take long.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five deletes share one transaction: either all tables are emptied or, if a
            // statement throws, none are.
            super.beginTransaction();
            db.execSQL("DELETE FROM `livetrack`");
            db.execSQL("DELETE FROM `parametri`");
            db.execSQL("DELETE FROM `route`");
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `fantaRosa`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint copies logged pages into the main
            // file and VACUUM then shrinks it. VACUUM is skipped while a caller's outer
            // transaction is still open, because SQLite rejects it inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ApiRepository trackDao() {
        // Double-checked creation: the unlocked check skips the lock once the DAO exists. The
        // check inside the lock stops two threads that both saw null from building two instances.
        // All five getters lock on this database object.
        if (trackDao == null) {
            synchronized (this) {
                if (trackDao == null) {
                    trackDao = new ApiRepository(this);
                }
            }
        }
        return trackDao;
    }

    @Override
    public RouteDao sessionDao() {
        if (sessionDao == null) {
            synchronized (this) {
                if (sessionDao == null) {
                    sessionDao = new RouteDao(this);
                }
            }
        }
        return sessionDao;
    }

    @Override
    public UserDao userDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao(this);
                }
            }
        }
        return userDao;
    }

    @Override
    public ParametriRepository statsDao() {
        if (statsDao == null) {
            synchronized (this) {
                if (statsDao == null) {
                    statsDao = new ParametriRepository(this);
                }
            }
        }
        return statsDao;
    }

    @Override
    public ChampionshipDao championshipDao() {
        if (championshipDao == null) {
            synchronized (this) {
                if (championshipDao == null) {
                    championshipDao = new ChampionshipDao(this);
                }
            }
        }
        return championshipDao;
    }
}
