package app.tracking2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.misc.TrackApi;

/**
 * Data access of the livetrack table. Reads that map whole rows go through QueryCallable.
 */
public final class ApiRepository {
   public final RoomDatabase database;
   public final TrackApi insertAdapter;
   public final ParametriStatement deleteBeforeStatement;
   public final ParametriStatement deleteAllStatement;
   public final ParametriStatement markUploadedStatement;

   public ApiRepository(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new TrackApi(database, 11);
      this.deleteBeforeStatement = new ParametriStatement(database, 10);
      this.deleteAllStatement = new ParametriStatement(database, 11);
      this.markUploadedStatement = new ParametriStatement(database, 14);
   }

   public void insert(TrackPoint point) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.insertAdapter.insert(point);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Deletes the rows whose time is before the given millis.
    */
   public void deleteBefore(long time) {
      update(this.deleteBeforeStatement, time);
   }

   public void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(statement);
      }
   }

   /**
    * Marks as uploaded the count oldest rows (by uid) not uploaded yet: the rows an upload read and
    * the server confirmed. Rows stored after that read have higher uids and stay to be sent.
    */
   public int markUploaded(long count) {
      return update(this.markUploadedStatement, count);
   }

   /** Runs statement with value bound to its one parameter, in a transaction; returns the rows changed. */
   private int update(ParametriStatement parametriStatement, long value) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = parametriStatement.acquire();
      statement.bindLong(1, value);
      this.database.beginTransaction();
      try {
         int changed = statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         return changed;
      } finally {
         this.database.endTransaction();
         parametriStatement.release(statement);
      }
   }

   /**
    * The rows recorded from time on (epoch ms), oldest first: the day's route for the map, food
    * and uphill screens (DeferredCall).
    */
   public java.util.List query(long time) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM livetrack where time >= ? order by time asc", 1);
      query.bindLong(1, time);
      this.database.assertNotSuspendingTransaction();
      return (java.util.List) new QueryCallable(this, query, 2).call();
   }

   /**
    * The newest row by uid, or null when the table is empty.
    */
   public TrackPoint selectLatest() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * FROM livetrack order by uid desc limit 1", 0);
      this.database.assertNotSuspendingTransaction();
      return (TrackPoint) new QueryCallable(this, query, 5).call();
   }

   /**
    * Average and variance of att_tipo over the 8 newest rows by time. An empty table gives 0 for
    * both.
    */
   public StatsRecord getRecentTracks() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select avg(att_tipo) as average, avg(att_tipo*att_tipo)-avg(att_tipo)*avg(att_tipo) as variance from (select att_tipo from livetrack order by time desc limit 8)", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      try {
         StatsRecord record = null;
         if (cursor.moveToFirst()) {
            record = new StatsRecord();
            record.average = cursor.getDouble(0);
            record.variance = cursor.getDouble(1);
         }
         return record;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
