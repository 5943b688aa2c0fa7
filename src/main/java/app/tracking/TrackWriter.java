/*
 * Runnable that applies a cutoff time, taken in milliseconds from the given Calendar, to stored
 * data. Mode 0 executes the remote source's shared prepared statement bound to that cutoff inside
 * a transaction. Any other mode calls the repository's deleteBefore with the same value.
 */
package app.tracking;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.branotec.movecoin2.LocationUpdatesService;

import java.util.Calendar;

import app.tracking2.ParametriStatement;
import app.tracking2.RouteDao;

public final class TrackWriter implements Runnable {
    public final int mode;
    public final LocationUpdatesService service;
    public final Calendar time;

    public TrackWriter(LocationUpdatesService service, Calendar calendar, int i) {
        mode = i;
        this.service = service;
        time = calendar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RouteDao remoteSource = this.service.remoteSource;
                long timeInMillis = this.time.getTimeInMillis();
                RoomDatabase database = (RoomDatabase) remoteSource.database;
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement parametriStatement = (ParametriStatement) remoteSource.statement;
                // acquire hands out the shared compiled statement, and the outer finally releases
                // it so it can be reused even if the update throws.
                androidx.sqlite.db.SupportSQLiteStatement prepare = parametriStatement.acquire();
                // Parameter indexes are 1-based, so the cutoff binds to the statement's first
                // placeholder.
                prepare.bindLong(1, timeInMillis);
                try {
                    // The work commits only if setTransactionSuccessful runs; if
                    // executeUpdateDelete throws, endTransaction rolls the transaction back.
                    database.beginTransaction();
                    try {
                        prepare.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    parametriStatement.release(prepare);
                }
                return;
            default:
                this.service.repository.deleteBefore(this.time.getTimeInMillis());
                return;
        }
    }
}
