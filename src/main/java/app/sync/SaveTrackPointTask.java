package app.sync;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.branotec.movecoin2.utils.BettDatabase;

import app.tracking2.ParametriRepository;
import app.tracking2.ParametriStatement;
import app.tracking2.StatsSnapshot;

/**
 * Writes the parametri row off the main thread, by kind: 0 inserts the given StatsSnapshot through
 * dao; 1 adds the given amount to satori through dao; 2 stores the eleven totals (time, distance
 * and average of bike, walk and run, then points and total distance) in the database of context;
 * 3 stores satori and fantasator through dao.
 */
public final class SaveTrackPointTask extends AsyncTask<Object, Void, Void> {
    public final int kind;

    public Object dao;

    public Context context;

    public SaveTrackPointTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Void doInBackground(Object... values) {
        switch (this.kind) {
            case 0:
                ((ParametriRepository) this.dao).insertParametri((StatsSnapshot) values[0]);
                return null;
            case 1: {
                ParametriRepository repository = (ParametriRepository) this.dao;
                run(repository, (ParametriStatement) repository.intArrayB, values[0]);
                return null;
            }
            case 2: {
                ParametriRepository repository = BettDatabase.getInstance(this.context).statsDao();
                // Statement order: pointsator, tempbike, distbike, avgbike, tempwalk, distwalk,
                // avgwalk, temprun, distrun, avgrun, disttot.
                run(repository, (ParametriStatement) repository.intArrayC, values[9], values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[10]);
                return null;
            }
            default: {
                ParametriRepository repository = (ParametriRepository) this.dao;
                run(repository, (ParametriStatement) repository.satoriUpdate, values[0], values[1]);
                return null;
            }
        }
    }

    public static void run(ParametriRepository repository, ParametriStatement update, Object... values) {
        RoomDatabase database = (RoomDatabase) repository.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = update.acquire();
        for (int i = 0; i < values.length; i++) {
            statement.bindDouble(i + 1, (Double) values[i]);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            update.release(statement);
        }
    }
}
