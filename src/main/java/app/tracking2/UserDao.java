/*
 * Wraps each write to the user table in its own Room transaction. insert goes through the insert
 * adapter, and setUserId and deleteAll each run a statement taken from its holder. The statement
 * is acquired before the transaction begins and released only after it ends.
 */
package app.tracking2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.misc.TrackApi;

/**
 * Data access of the user table. The row is read through DbQueryTask.
 */
public final class UserDao {
   public final RoomDatabase database;
   public final TrackApi insertAdapter;
   public final ParametriStatement userIdStatement;
   public final ParametriStatement deleteAllStatement;

   public UserDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new TrackApi(database, 13);
      this.userIdStatement = new ParametriStatement(database, 12);
      this.deleteAllStatement = new ParametriStatement(database, 13);
   }

   public void insert(UserProfile profile) {
      // Room's check runs before the transaction opens.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
         // insert back.
         this.insertAdapter.insert(profile);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   public void setUserId(int idUser) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.userIdStatement.acquire();
      // SQLite placeholders are numbered from 1, so idUser fills the first placeholder. The int is
      // widened to long.
      statement.bindLong(1, idUser);
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Released in finally so the holder gets the statement back even when the update throws.
         this.userIdStatement.release(statement);
      }
   }

   public void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         // Reached only when the statement did not throw. Otherwise endTransaction discards the
         // change.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(statement);
      }
   }
}
