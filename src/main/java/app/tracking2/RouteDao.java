/*
 * Keeps a Room database and the statement holders of the route table. deleteAll runs the statement
 * held in deleteAllStatement inside a transaction and hands it back to its holder afterwards,
 * whether or not the statement succeeds.
 */
package app.tracking2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.misc.TrackApi;

/**
 * Data access of the route table. statement deletes the routes that started before a given time.
 */
public final class RouteDao {
   public final RoomDatabase database;
   public final TrackApi insertAdapter;
   public final ParametriStatement statement;
   public final ParametriStatement deleteAllStatement;

   public RouteDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new TrackApi(database, 12);
      this.statement = new ParametriStatement(database, 5);
      this.deleteAllStatement = new ParametriStatement(database, 6);
   }

   public void deleteAll() {
      // Room's thread check runs before a statement is acquired, so a rejected call leaves the
      // holder untouched.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         // Without this mark, endTransaction rolls the delete back. An exception from
         // executeUpdateDelete skips it, so nothing is kept.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Releasing in finally returns the statement even when the delete throws.
         this.deleteAllStatement.release(statement);
      }
   }
}
