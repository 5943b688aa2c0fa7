/*
 * Reads stored track points back for the location service on whatever thread calls this Callable.
 * Mode 0 runs a hand-written Room query over the livetrack table and maps each row to a
 * TrackPoint. The other modes delegate to repository methods. The result is returned as a plain
 * Object, so the caller must cast it to the type of the query the mode selected.
 */
package app.tracking;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.branotec.movecoin2.LocationUpdatesService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.tracking2.ApiRepository;
import app.tracking2.TrackPoint;

/**
 * Callable whose mode picks the query. Mode 0 reads the newest livetrack rows. Mode 1 returns
 * selectLatest. Mode 2 and any other value return getRecentTracks.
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
                ApiRepository tracks = this.service.repository;
                // Newest first by time and capped at 8 rows, so the list holds at most 8 points
                // with index 0 the most recent; the 0 says the query has no bound arguments.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from livetrack order by time desc limit 8", 0);
                RoomDatabase database = (RoomDatabase) tracks.database;
                // Room's guard against running this blocking query from inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction();
                // false means the live cursor is used directly instead of being copied into memory
                // first.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
                try {
                    ArrayList arrayList;
                    // Indexes are looked up once before the loop, and a missing column throws
                    // instead of returning -1, so a schema change fails before any row is read.
                    int indexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int indexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "upload");
                    int indexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idtrack");
                    int indexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idroute");
                    int indexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int indexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deltatime");
                    int indexOf7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int indexOf8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int indexOf9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int indexOf10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int indexOf11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int indexOf12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int indexOf13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "precision");
                    int indexOf14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parziale");
                    int indexOf15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distanza");
                    int indexOf16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_status");
                    int indexOf17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_tipo");
                    int indexOf18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chg_att");
                    // getCount sizes the list up front; an empty table gives an empty list, never
                    // null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TrackPoint point = new TrackPoint();
                        point.uid = cursor.getInt(indexOf);
                        point.upload = cursor.getInt(indexOf2);
                        point.idTrack = cursor.getInt(indexOf3);
                        point.idRoute = cursor.getInt(indexOf4);
                        // Nullable columns are checked with isNull and boxed, so SQL NULL stays
                        // null instead of turning into 0.
                        point.time = cursor.isNull(indexOf5) ? null : Long.valueOf(cursor.getLong(indexOf5));
                        point.deltaTime = cursor.isNull(indexOf6) ? null : Long.valueOf(cursor.getLong(indexOf6));
                        point.timestamp = cursor.isNull(indexOf7) ? null : cursor.getString(indexOf7);
                        point.timezone = cursor.isNull(indexOf8) ? null : cursor.getString(indexOf8);
                        point.latitude = cursor.isNull(indexOf9) ? null : Double.valueOf(cursor.getDouble(indexOf9));
                        point.longitude = cursor.isNull(indexOf10) ? null : Double.valueOf(cursor.getDouble(indexOf10));
                        point.speed = cursor.isNull(indexOf11) ? null : Double.valueOf(cursor.getDouble(indexOf11));
                        // altitude, precision and the three att columns are read as plain ints, so
                        // a NULL in them comes back as 0.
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
                    // The finally block runs after the list is returned, closing the cursor and
                    // handing the query object back to Room's pool on both success and exception.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            case 1:
                return this.service.repository.selectLatest();
            case 2:
                return this.service.repository.getRecentTracks();
            // Unknown modes fall back to the same query as mode 2.
            default:
                return this.service.repository.getRecentTracks();
        }
    }
}
