/*
 * Room uses this for the SQL and the argument binding that remove or rewrite a parametri row, and
 * createQuery and bind switch on the same mode, so a statement's placeholders always meet the
 * matching values. A delete binds only the uid. An update binds the eighteen column values through
 * TrackApi.bindParametri and then the uid a second time for the WHERE clause.
 */
package app.misc;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.tracking2.StatsSnapshot;

/**
 * Delete or update adapter of the parametri table, chosen by mode: 28 deletes the row with the
 * entity's uid, any other mode rewrites that row.
 */
public final class EntityAdapter extends EntityDeletionOrUpdateAdapter {
   public final int mode;

   public EntityAdapter(RoomDatabase database, int mode) {
      super(database);
      this.mode = mode;
   }

   @Override
   public final String createQuery() {
      switch (this.mode) {
         case 28:
            return "DELETE FROM `parametri` WHERE `uid` = ?";
         default:
            return "UPDATE OR ABORT `parametri` SET `uid` = ?,`servicestd` = ?,`servicepro` = ?,`fantasator` = ?,`satori` = ?,`tempbike` = ?,`distbike` = ?,`avgbike` = ?,`tempwalk` = ?,`distwalk` = ?,`avgwalk` = ?,`temprun` = ?,`distrun` = ?,`avgrun` = ?,`disttot` = ?,`chat` = ?,`lastchat` = ?,`pointsator` = ? WHERE `uid` = ?";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      StatsSnapshot row = (StatsSnapshot) entity;
      switch (this.mode) {
         case 28:
            statement.bindLong(1, row.uid);
            return;
         default:
            TrackApi.bindParametri(statement, row);
            // Placeholder 19 is the WHERE uid, so the row to rewrite is found by the entity's own
            // uid. SET also writes that uid at 1, so the row keeps its key.
            statement.bindLong(19, row.uid);
      }
   }
}
