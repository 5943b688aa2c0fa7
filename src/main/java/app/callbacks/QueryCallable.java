/*
 * Supplies the work for Callable-based background jobs: each instance runs one fixed action,
 * chosen by kind, when call() is invoked. The database kinds reach their DAOs through static
 * fields on Home2Game and Mobility, so those fields must be set before call() runs. Two of these
 * kinds run raw Room queries and map the cursor rows by hand. Unknown kinds, negative ones
 * included, return the default unit formatter.
 */
package app.callbacks;

import android.database.Cursor;

import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.Mobility;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.tracking2.ApiRepository;
import app.tracking2.Route;
import app.tracking2.RouteDao;
import app.tracking2.LocationSample;
import app.units.DefaultUnitFormatter;
import app.units.DistanceUnitFormatter;
import app.units.SpeedUnitFormatter;
import app.units.TimeUnitFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * kind picks the work call() does. Kinds 0 to 5 work on the database (3 marks the uploaded rows) and
 * 6 to 8 return formatter singletons.
 */
public final class QueryCallable implements Callable
{
    public final int kind; // selects which query or value call() returns

    public QueryCallable(final int kind)
    {
        this.kind = kind;
    }

    public int count; // kind 3: how many rows the server took

    /**
     * Used with kind 3; the single-argument constructor leaves count at 0.
     */
    public QueryCallable(final int kind, final int count)
    {
        this.kind = kind;
        this.count = count;
    }

    @Override
    public Object call()
    {
        switch (kind)
        {
            case 0:
                // Kind 0 returns one LocationSample per activity type, holding today's totals.
                return loadTodayTotals();
            case 1:
                // Kinds 1 and 5 both call getRecentTracks, but 1 goes through Home2Game.sharedHelper and
                // 5 through Mobility.cacheManager.
                return ((ApiRepository) Home2Game.sharedHelper.dao).getRecentTracks();
            case 2:
                return Mobility.cacheManager.fetchAll();
            case 3:
                return ((ApiRepository) Mobility.cacheManager.dao).markUploaded(count);
            case 4:
                return loadRoutes();
            case 5:
                return ((ApiRepository) Mobility.cacheManager.dao).getRecentTracks();
            case 6:
                return SpeedUnitFormatter.INSTANCE;
            case 7:
                return DistanceUnitFormatter.INSTANCE;
            case 8:
                return TimeUnitFormatter.INSTANCE;
            default:
                return DefaultUnitFormatter.INSTANCE;
        }
    }

    // Sums today's live track entries grouped by activity type.
    private List loadTodayTotals()
    {
        final Calendar cal = Calendar.getInstance();
        // Midnight at the start of today in the default time zone: adding 0 days leaves the date
        // as it is, and only the time fields are cleared. A call at 15:42 yields today at
        // 00:00:00.000 in epoch milliseconds.
        cal.add(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long startOfDay = cal.getTimeInMillis();
        final ApiRepository repo = (ApiRepository) Home2Game.sharedHelper.dao;
        // Keeps only rows since midnight with precision below 200, deltatime below 120000 and
        // speed above 0, then sums parziale and deltatime for each att_tipo. The one ? placeholder
        // is bound to startOfDay below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select sum(parziale) as total,att_tipo as tipo,sum(deltatime) as durata from livetrack where time >= ? and precision<200  and deltatime<120000 and speed>0 group by att_tipo", 1);
        query.bindLong(1, startOfDay);
        final RoomDatabase database = (RoomDatabase) repo.database;
        // Throws when called inside a suspending Room transaction, since this query blocks the
        // calling thread.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false);
        try
        {
            final List rows = new ArrayList(cursor.getCount());
            // The positions follow the order of the select list (total, tipo, durata), so fixed
            // indexes are used instead of looking the columns up by name.
            final int colTotal = 0;
            final int colTipo  = 1;
            final int colDurata= 2;

            // When no rows match today, the loop never runs and an empty list is returned.
            while (cursor.moveToNext())
            {
                final LocationSample entry = new LocationSample();
                entry.total = cursor.getDouble(colTotal);
                entry.activityType = cursor.getInt(colTipo);
                entry.duration = cursor.getLong(colDurata);
                rows.add(entry);
            }
            return rows;
        }
        finally
        {
            // The cursor is closed and the query is returned to Room's pool even if mapping
            // throws; query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    // Reads every stored route ordered by its id.
    private List loadRoutes()
    {
        // The route DAO is read from Mobility.mapStore, so that static field must already hold a
        // RouteDao.
        final RouteDao routeDao = (RouteDao) Mobility.mapStore.homeActivity;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from route  order by idroute asc", 0);
        final RoomDatabase database = (RoomDatabase) routeDao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false);
        try
        {
            // Columns are looked up by name because the query selects *; getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is missing.
            final int colUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int colUpload = CursorUtil.getColumnIndexOrThrow(cursor, "upload");
            final int colIdRoute = CursorUtil.getColumnIndexOrThrow(cursor, "idroute");
            final int colStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "starttime");
            final int colDurata = CursorUtil.getColumnIndexOrThrow(cursor, "durata");
            final int colAltitudeMax = CursorUtil.getColumnIndexOrThrow(cursor, "altitude_max");
            final int colAltitudeUp = CursorUtil.getColumnIndexOrThrow(cursor, "altitude_up");
            final int colAltitudeDown = CursorUtil.getColumnIndexOrThrow(cursor, "altitude_dwn");
            final int colKcal = CursorUtil.getColumnIndexOrThrow(cursor, "kcal");
            final int colParziale = CursorUtil.getColumnIndexOrThrow(cursor, "parziale");
            final int colDistanza = CursorUtil.getColumnIndexOrThrow(cursor, "distanza");
            final int colTemp = CursorUtil.getColumnIndexOrThrow(cursor, "temp");
            final int colAttTipo = CursorUtil.getColumnIndexOrThrow(cursor, "att_tipo");
            final List rows = new ArrayList(cursor.getCount());

            while (cursor.moveToNext())
            {
                final Route route = new Route();
                route.uid = cursor.getInt(colUid);
                route.upload = cursor.getInt(colUpload);
                route.idRoute = cursor.getInt(colIdRoute);
                route.startTime = cursor.getLong(colStartTime);
                route.duration = cursor.getLong(colDurata);
                route.altitudeMax = cursor.getInt(colAltitudeMax);
                route.altitudeUp = cursor.getInt(colAltitudeUp);
                route.altitudeDown = cursor.getInt(colAltitudeDown);
                route.kcal = cursor.getInt(colKcal);
                // parziale, distanza and temp are null-checked and stored as boxed Double, so a
                // NULL column stays null; the other columns are read with primitive getters.
                route.partial = cursor.isNull(colParziale) ? null : Double.valueOf(cursor.getDouble(colParziale));
                route.distance = cursor.isNull(colDistanza) ? null : Double.valueOf(cursor.getDouble(colDistanza));
                route.temp = cursor.isNull(colTemp) ? null : Double.valueOf(cursor.getDouble(colTemp));
                route.activityType = cursor.getInt(colAttTipo);
                rows.add(route);
            }
            return rows;
        }
        finally
        {
            cursor.close();
            query.release();
        }
    }
}
