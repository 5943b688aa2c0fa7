package app.tracking2;

import androidx.room.RoomDatabase;

/**
 * Data access of the fantaRosa table. Its rows are read through DbQueryTask kind 7.
 */
public final class ChampionshipDao {
   public final RoomDatabase database;

   public ChampionshipDao(RoomDatabase database) {
      this.database = database;
   }
}
