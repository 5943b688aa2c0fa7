package app.tracking;

import H0.p_2;
import H0.t_2;

import android.database.Cursor;

import com.branotec.movecoin2.LocationUpdatesService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.tracking2.Repository;
import app.tracking2.TrackPoint;

/**
 * Callable whose mode picks the query. Mode 0 reads the newest livetrack rows. Mode 1 returns
 * getAllTracks. Mode 2 and any other value return getRecentTracks.
 */
public final class LiveTrackQuery implements Callable {
    public final int mode;
    public final LocationUpdatesService service;

    public LiveTrackQuery(LocationUpdatesService service, int i) {
        mode = i;
        this.service = service;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Repository tracks = this.service.repository;
                // Newest first, at most 8 rows. An empty table gives an empty list, never null.
                t_2 query = t_2.g(0, "Select * from livetrack order by time desc limit 8");
                p_2 database = (p_2) tracks.database;
                database.b();
                Cursor cursor = L3.a_2.i(database, query);
                try {
                    ArrayList arrayList;
                    // Column indexes are resolved by name once, before the loop, rather than for
                    // every row.
                    int indexOf = J7.l_2.d(cursor, "uid");
                    int indexOf2 = J7.l_2.d(cursor, "upload");
                    int indexOf3 = J7.l_2.d(cursor, "idtrack");
                    int indexOf4 = J7.l_2.d(cursor, "idroute");
                    int indexOf5 = J7.l_2.d(cursor, "time");
                    int indexOf6 = J7.l_2.d(cursor, "deltatime");
                    int indexOf7 = J7.l_2.d(cursor, "timestamp");
                    int indexOf8 = J7.l_2.d(cursor, "timezone");
                    int indexOf9 = J7.l_2.d(cursor, "latitude");
                    int indexOf10 = J7.l_2.d(cursor, "longitude");
                    int indexOf11 = J7.l_2.d(cursor, "speed");
                    int indexOf12 = J7.l_2.d(cursor, "altitude");
                    int indexOf13 = J7.l_2.d(cursor, "precision");
                    int indexOf14 = J7.l_2.d(cursor, "parziale");
                    int indexOf15 = J7.l_2.d(cursor, "distanza");
                    int indexOf16 = J7.l_2.d(cursor, "att_status");
                    int indexOf17 = J7.l_2.d(cursor, "att_tipo");
                    int indexOf18 = J7.l_2.d(cursor, "chg_att");
                    // getCount only sizes the list up front. The loop still reads until moveToNext
                    // returns false.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackPoint point = new TrackPoint();
                        point.uid = cursor.getInt(indexOf);
                        point.upload = cursor.getInt(indexOf2);
                        point.idtrack = cursor.getInt(indexOf3);
                        point.idroute = cursor.getInt(indexOf4);
                        // Nullable columns are read into boxed values and stay null for SQL NULL.
                        // uid, upload, idtrack, idroute, altitude, precision, att_status, att_tipo
                        // and chg_att are read with getInt and have no null check.
                        point.time = cursor.isNull(indexOf5) ? null : Long.valueOf(cursor.getLong(indexOf5));
                        point.deltatime = cursor.isNull(indexOf6) ? null : Long.valueOf(cursor.getLong(indexOf6));
                        point.timestamp = cursor.isNull(indexOf7) ? null : cursor.getString(indexOf7);
                        point.timezone = cursor.isNull(indexOf8) ? null : cursor.getString(indexOf8);
                        point.latitude = cursor.isNull(indexOf9) ? null : Double.valueOf(cursor.getDouble(indexOf9));
                        point.longitude = cursor.isNull(indexOf10) ? null : Double.valueOf(cursor.getDouble(indexOf10));
                        point.speed = cursor.isNull(indexOf11) ? null : Double.valueOf(cursor.getDouble(indexOf11));
                        point.altitude = cursor.getInt(indexOf12);
                        point.precision = cursor.getInt(indexOf13);
                        Double valueOf = cursor.isNull(indexOf14) ? null : Double.valueOf(cursor.getDouble(indexOf14));
                        point.parziale = valueOf;
                        valueOf = cursor.isNull(indexOf15) ? null : Double.valueOf(cursor.getDouble(indexOf15));
                        point.distanza = valueOf;
                        point.attStatus = cursor.getInt(indexOf16);
                        point.attTipo = cursor.getInt(indexOf17);
                        point.chgAtt = cursor.getInt(indexOf18);
                        arrayList.add(point);
                    }
                    return arrayList;
                } finally {
                    // Runs even if reading a row throws, so the cursor is always closed and the
                    // query released.
                    cursor.close();
                    query.h();
                }
            case 1:
                return this.service.repository.getAllTracks();
            case 2:
                return this.service.repository.getRecentTracks();
            default:
                return this.service.repository.getRecentTracks();
        }
    }
}
