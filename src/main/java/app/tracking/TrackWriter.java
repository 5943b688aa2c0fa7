package app.tracking;

import H0.p_2;
import H0.y_2;

import com.branotec.movecoin2.LocationUpdatesService;

import java.util.Calendar;

import app.tracking2.ParametriStatement;
import app.tracking2.RemoteSource;

/**
 * Runnable whose mode picks the job. Mode 0 binds the calendar's millis to parameter 1 of the
 * prepared statement and runs it. Any other mode calls repository.deleteBefore with the same
 * millis.
 */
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
                RemoteSource remoteSource = this.service.remoteSource;
                long timeInMillis = this.time.getTimeInMillis();
                p_2 database = (p_2) remoteSource.database;
                database.b();
                y_2 parametriStatement = (ParametriStatement) remoteSource.statement;
                M0.j_2 prepare = parametriStatement.a();
                prepare.C(1, timeInMillis);
                try {
                    // The inner finally always runs j() once c() has returned. The outer finally
                    // always hands prepare back through n(), even when an earlier call throws.
                    database.c();
                    try {
                        prepare.e();
                        database.n();
                    } finally {
                        database.j();
                    }
                } finally {
                    parametriStatement.n(prepare);
                }
                return;
            default:
                this.service.repository.deleteBefore(this.time.getTimeInMillis());
                return;
        }
    }
}
