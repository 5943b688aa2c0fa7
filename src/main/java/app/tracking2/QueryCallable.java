/*
 * Runs one read query against the owner's Room database and turns the rows into result objects,
 * with the selector given at construction choosing both the row mapping in call and the path in
 * finalize. The owner's database field is cast to RoomDatabase on every call. Each branch opens a
 * cursor, reads it inside try and closes it in finally, so the cursor is closed even when a getter
 * or a column lookup throws. call never releases the statement; only finalize does, so repeated
 * calls reuse the same query.
 */
package app.tracking2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call returns Object and the caller must cast to the List, Double, Integer or
 * TrackPoint that the selector produces.
 */
public final class QueryCallable implements Callable {
    /**
     * Chooses the branch in call; 0 to 5 each have their own mapping and any other value, negative
     * included, falls to the default branch.
     */
    public final int selector;

    /**
     * Only its database field is used here, cast to RoomDatabase when each query runs, so it must
     * hold a RoomDatabase by then.
     */
    public final ApiRepository owner;
    /**
     * Shared by every branch and released back to Room's query pool only in finalize.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public QueryCallable(ApiRepository owner, androidx.room.RoomSQLiteQuery statement, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.statement = statement;
    }

    /**
     * Nothing is caught here, so a database error or a missing column propagates out of call to
     * whoever runs the Callable; the finally blocks still close the cursor first.
     */
    @Override
    public final Object call() {
        switch (this.selector) {
            case 0: {
                // The false argument is Room's maybeCopy flag, so the cursor is read as the
                // database returns it rather than copied into memory first.
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                ArrayList<TrackSummary> summaries;
                try {
                    // Sized from getCount so the list does not regrow; with no rows the loop never
                    // runs and an empty list, not null, is returned.
                    summaries = new ArrayList<>(cursor.getCount());

                    // moveToNext starts before the first row, so the first call lands on row 0 and
                    // the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        TrackSummary summary = new TrackSummary();
                        // Columns are read by position: the query must return uid, upload, start
                        // time, end time, timezone and speed at 0 to 5 and the two status codes at
                        // 8 and 9, so reordering the select list shifts every field.
                        summary.uid = cursor.getInt(0);
                        summary.upload = cursor.getInt(1);
                        summary.startTime = cursor.getLong(2);
                        summary.endTime = cursor.getLong(3);
                        // Only timezone is null-checked; the other columns go into primitive
                        // fields through getters called without a null check.
                        if (cursor.isNull(4)) {
                            summary.timezone = null;
                        } else {
                            summary.timezone = cursor.getString(4);
                        }

                        summary.speed = cursor.getDouble(5);
                        // columns 6, 7 and 10 are read but not stored
                        cursor.getDouble(6);
                        cursor.getDouble(7);
                        summary.attStatus = cursor.getInt(8);
                        summary.attType = cursor.getInt(9);
                        cursor.getDouble(10);
                        summaries.add(summary);
                    }
                } finally {
                    cursor.close();
                }

                // Returned after the finally block has closed the cursor, so the list holds plain
                // objects with no tie to the database.
                return summaries;
            }
            // Reads a single optional double from column 0 of the first row; any further rows are
            // ignored.
            case 1: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                Double value;
                try {
                    // moveToFirst is false when the query returned no rows, and that case, like a
                    // SQL NULL in the column, yields null, so the caller cannot tell the two
                    // apart; for example SUM over no matching rows returns one NULL row and also
                    // maps to null.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getDouble(0);
                        }
                    } else {
                        value = null;
                    }
                } finally {
                    cursor.close();
                }

                return value;
            }
            // Maps every row to a full TrackPoint by column name, so the order of columns in the
            // query does not matter but all 18 names must be present.
            case 2: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                ArrayList<TrackPoint> points;
                try {
                    // Indexes are resolved once before the loop; getColumnIndexOrThrow throws
                    // IllegalArgumentException for a missing name, so an incomplete select list
                    // fails before any row is read, and the finally still closes the cursor.
                    int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int uploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "upload");
                    int idTrackIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idtrack");
                    int idRouteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idroute");
                    int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int deltaTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deltatime");
                    int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int timezoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int speedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int altitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int precisionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "precision");
                    int parzialeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parziale");
                    int distanzaIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distanza");
                    int attStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_status");
                    int attTipoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_tipo");
                    int chgAttIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chg_att");
                    // Presized like case 0; zero rows give an empty list.
                    points = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        TrackPoint point = new TrackPoint();
                        point.uid = cursor.getInt(uidIndex);
                        point.upload = cursor.getInt(uploadIndex);
                        point.idTrack = cursor.getInt(idTrackIndex);
                        point.idRoute = cursor.getInt(idRouteIndex);
                        // Columns that may hold SQL NULL go into boxed fields and keep NULL as
                        // null rather than a zero, which callers can test for.
                        if (cursor.isNull(timeIndex)) {
                            point.time = null;
                        } else {
                            point.time = cursor.getLong(timeIndex);
                        }

                        if (cursor.isNull(deltaTimeIndex)) {
                            point.deltaTime = null;
                        } else {
                            point.deltaTime = cursor.getLong(deltaTimeIndex);
                        }

                        if (cursor.isNull(timestampIndex)) {
                            point.timestamp = null;
                        } else {
                            point.timestamp = cursor.getString(timestampIndex);
                        }

                        if (cursor.isNull(timezoneIndex)) {
                            point.timezone = null;
                        } else {
                            point.timezone = cursor.getString(timezoneIndex);
                        }

                        if (cursor.isNull(latitudeIndex)) {
                            point.latitude = null;
                        } else {
                            point.latitude = cursor.getDouble(latitudeIndex);
                        }

                        if (cursor.isNull(longitudeIndex)) {
                            point.longitude = null;
                        } else {
                            point.longitude = cursor.getDouble(longitudeIndex);
                        }

                        if (cursor.isNull(speedIndex)) {
                            point.speed = null;
                        } else {
                            point.speed = cursor.getDouble(speedIndex);
                        }

                        // altitude and precision are read with getInt, so a fractional value
                        // stored there is truncated, e.g. 12.7 reads as 12.
                        point.altitude = cursor.getInt(altitudeIndex);
                        point.precision = cursor.getInt(precisionIndex);
                        if (cursor.isNull(parzialeIndex)) {
                            point.parziale = null;
                        } else {
                            point.parziale = cursor.getDouble(parzialeIndex);
                        }

                        if (cursor.isNull(distanzaIndex)) {
                            point.distanza = null;
                        } else {
                            point.distanza = cursor.getDouble(distanzaIndex);
                        }

                        // The three status columns are read as ints without a null check.
                        point.attStatus = cursor.getInt(attStatusIndex);
                        point.attTipo = cursor.getInt(attTipoIndex);
                        point.chgAtt = cursor.getInt(chgAttIndex);
                        points.add(point);
                    }
                } finally {
                    cursor.close();
                }

                return points;
            }
            // Reads one optional integer from column 0 of the first row, with the same null rules
            // as case 1: no rows or a SQL NULL both give null.
            case 3: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                Integer value;
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getInt(0);
                        }
                    } else {
                        value = null;
                    }
                } finally {
                    cursor.close();
                }

                return value;
            }
            // Same code as case 3; the result depends only on the statement passed in, not on
            // which of these two selectors is used.
            case 4: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                Integer value;
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getInt(0);
                        }
                    } else {
                        value = null;
                    }
                } finally {
                    cursor.close();
                }

                return value;
            }
            // Maps only the first row by name, using the same 18 columns and null rules as case 2;
            // zero rows return null and any rows after the first are ignored.
            case 5: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                TrackPoint point;
                try {
                    int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int uploadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "upload");
                    int idTrackIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idtrack");
                    int idRouteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idroute");
                    int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int deltaTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deltatime");
                    int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int timezoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int speedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int altitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int precisionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "precision");
                    int parzialeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parziale");
                    int distanzaIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distanza");
                    int attStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_status");
                    int attTipoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "att_tipo");
                    int chgAttIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chg_att");
                    // The column indexes are resolved before this check, so a missing column
                    // throws even when the result is empty.
                    if (cursor.moveToFirst()) {
                        point = new TrackPoint();
                        point.uid = cursor.getInt(uidIndex);
                        point.upload = cursor.getInt(uploadIndex);
                        point.idTrack = cursor.getInt(idTrackIndex);
                        point.idRoute = cursor.getInt(idRouteIndex);
                        if (cursor.isNull(timeIndex)) {
                            point.time = null;
                        } else {
                            point.time = cursor.getLong(timeIndex);
                        }

                        if (cursor.isNull(deltaTimeIndex)) {
                            point.deltaTime = null;
                        } else {
                            point.deltaTime = cursor.getLong(deltaTimeIndex);
                        }

                        if (cursor.isNull(timestampIndex)) {
                            point.timestamp = null;
                        } else {
                            point.timestamp = cursor.getString(timestampIndex);
                        }

                        if (cursor.isNull(timezoneIndex)) {
                            point.timezone = null;
                        } else {
                            point.timezone = cursor.getString(timezoneIndex);
                        }

                        if (cursor.isNull(latitudeIndex)) {
                            point.latitude = null;
                        } else {
                            point.latitude = cursor.getDouble(latitudeIndex);
                        }

                        if (cursor.isNull(longitudeIndex)) {
                            point.longitude = null;
                        } else {
                            point.longitude = cursor.getDouble(longitudeIndex);
                        }

                        if (cursor.isNull(speedIndex)) {
                            point.speed = null;
                        } else {
                            point.speed = cursor.getDouble(speedIndex);
                        }

                        point.altitude = cursor.getInt(altitudeIndex);
                        point.precision = cursor.getInt(precisionIndex);
                        if (cursor.isNull(parzialeIndex)) {
                            point.parziale = null;
                        } else {
                            point.parziale = cursor.getDouble(parzialeIndex);
                        }

                        if (cursor.isNull(distanzaIndex)) {
                            point.distanza = null;
                        } else {
                            point.distanza = cursor.getDouble(distanzaIndex);
                        }

                        point.attStatus = cursor.getInt(attStatusIndex);
                        point.attTipo = cursor.getInt(attTipoIndex);
                        point.chgAtt = cursor.getInt(chgAttIndex);
                    } else {
                        point = null;
                    }
                } finally {
                    cursor.close();
                }

                // Callers must handle null here, since an empty result is not treated as an error.
                return point;
            }
            // Any selector outside 0 to 5 lands here: a positional read of the first row that sets
            // twelve fields and never assigns time, deltaTime, timezone, latitude, longitude or
            // parziale.
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) this.owner.database, statement, false);

                TrackPoint point;
                try {
                    if (cursor.moveToFirst()) {
                        point = new TrackPoint();
                        // Positions 0 to 8 are the integer fields and 9 to 11 the nullable
                        // timestamp, distanza and speed, so the query must select them in exactly
                        // this order, unlike the name-based branches.
                        point.uid = cursor.getInt(0);
                        point.upload = cursor.getInt(1);
                        point.idTrack = cursor.getInt(2);
                        point.idRoute = cursor.getInt(3);
                        point.altitude = cursor.getInt(4);
                        point.precision = cursor.getInt(5);
                        point.attStatus = cursor.getInt(6);
                        point.attTipo = cursor.getInt(7);
                        point.chgAtt = cursor.getInt(8);
                        if (cursor.isNull(9)) {
                            point.timestamp = null;
                        } else {
                            point.timestamp = cursor.getString(9);
                        }

                        if (cursor.isNull(10)) {
                            point.distanza = null;
                        } else {
                            point.distanza = cursor.getDouble(10);
                        }

                        if (cursor.isNull(11)) {
                            point.speed = null;
                        } else {
                            point.speed = cursor.getDouble(11);
                        }
                    } else {
                        // No row gives null, as in case 5.
                        point = null;
                    }
                } finally {
                    cursor.close();
                }

                return point;
            }
        }
    }

    /**
     * Runs only when the garbage collector finalizes this object, returning the statement to
     * Room's shared pool; until then the statement stays held by this instance.
     */
    @Override
    public final void finalize() {
        // Every branch does the same release, so the selector has no effect here.
        switch (this.selector) {
            case 0:
                this.statement.release();
                break;
            case 1:
                this.statement.release();
                break;
            case 2:
                this.statement.release();
                break;
            case 3:
                this.statement.release();
                break;
            case 4:
                this.statement.release();
                break;
            case 5:
                this.statement.release();
                break;
            default:
                this.statement.release();
        }
    }
}
