/*
 * Gives Room the insert statement and the matching binding for five tables, both picked by the
 * mode fixed at construction. Each bind branch fills the placeholders in the column order of its
 * INSERT, so reordering a column list without its branch shifts every later value. The static
 * helpers write SQL NULL for a null value. bindParametri is shared with EntityAdapter's update so
 * both write the parametri columns in one order.
 */
package app.misc;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.tracking2.ChampionshipEntry;
import app.tracking2.Route;
import app.tracking2.StatsSnapshot;
import app.tracking2.TrackPoint;
import app.tracking2.UserProfile;

/**
 * Insertion adapter of every table, chosen by mode: 10 parametri, 11 livetrack, 12 route, 13 user
 * and any other mode fantaRosa. A key of 0 (or a null id) lets the database assign it.
 */
public final class TrackApi extends EntityInsertionAdapter {
   public final int mode;

   public TrackApi(RoomDatabase database, int mode) {
      super(database);
      this.mode = mode;
   }

   @Override
   public final String createQuery() {
      switch (this.mode) {
         case 10:
            // OR REPLACE: a snapshot whose uid is already stored replaces that row, so the same
            // insert call serves as an upsert.
            return "INSERT OR REPLACE INTO `parametri` (`uid`,`servicestd`,`servicepro`,`fantasator`,`satori`,`tempbike`,`distbike`,`avgbike`,`tempwalk`,`distwalk`,`avgwalk`,`temprun`,`distrun`,`avgrun`,`disttot`,`chat`,`lastchat`,`pointsator`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 11:
            // nullif turns a bound uid of 0 into NULL before it reaches the key column. For
            // example, a TrackPoint with uid 0 gets a new key from the database, while a nonzero
            // uid that already exists makes OR ABORT fail the insert.
            return "INSERT OR ABORT INTO `livetrack` (`uid`,`upload`,`idtrack`,`idroute`,`time`,`deltatime`,`timestamp`,`timezone`,`latitude`,`longitude`,`speed`,`altitude`,`precision`,`parziale`,`distanza`,`att_status`,`att_tipo`,`chg_att`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         case 12:
            return "INSERT OR ABORT INTO `route` (`uid`,`upload`,`idroute`,`starttime`,`durata`,`altitude_max`,`altitude_up`,`altitude_dwn`,`kcal`,`parziale`,`distanza`,`temp`,`att_tipo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         case 13:
            // The user id is bound as given, with no nullif. An id of 0 is stored as 0, and OR
            // REPLACE overwrites a row with the same id.
            return "INSERT OR REPLACE INTO `user` (`id`,`id_user`,`nome`,`cognome`,`username`,`email`,`token`,`Country`,`Region`,`City`,`Bearer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         default:
            // Thirty-three placeholders, matched one to one by the default bind branch below.
            return "INSERT OR REPLACE INTO `fantaRosa` (`id`,`time`,`id_user`,`id_champ`,`id_turno`,`master_role`,`nome`,`cognome`,`username`,`email`,`cartellino`,`gettoni`,`ruolo`,`id_ruolo`,`formazione`,`nazione`,`titolare`,`pctwalk`,`pctrun`,`pctbike`,`sex`,`datanascita`,`puntidaily`,`puntiweek`,`satoricoin`,`lat`,`lng`,`pctglobalwalk`,`pctglobalrun`,`pctglobalbike`,`dayrif`,`inserted_at`,`modify_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (this.mode) {
         case 10: {
            bindParametri(statement, (StatsSnapshot) entity);
            return;
         }
         case 11: {
            TrackPoint row = (TrackPoint) entity;
            // The uid goes in as is; the value 0 is turned into NULL by nullif in the SQL, not
            // here.
            statement.bindLong(1, row.uid);
            statement.bindLong(2, row.upload);
            statement.bindLong(3, row.idTrack);
            statement.bindLong(4, row.idRoute);
            // time and deltaTime go through the null-aware helper, so a null value is stored as
            // SQL NULL rather than failing the bind.
            bindLong(statement, 5, row.time);
            bindLong(statement, 6, row.deltaTime);
            bindString(statement, 7, row.timestamp);
            bindString(statement, 8, row.timezone);
            bindDouble(statement, 9, row.latitude);
            bindDouble(statement, 10, row.longitude);
            bindDouble(statement, 11, row.speed);
            statement.bindLong(12, row.altitude);
            statement.bindLong(13, row.precision);
            bindDouble(statement, 14, row.parziale);
            bindDouble(statement, 15, row.distanza);
            statement.bindLong(16, row.attStatus);
            statement.bindLong(17, row.attTipo);
            statement.bindLong(18, row.chgAtt);
            return;
         }
         case 12: {
            Route row = (Route) entity;
            // As in livetrack, a uid of 0 reaches nullif and leaves the key to the database.
            statement.bindLong(1, row.uid);
            statement.bindLong(2, row.upload);
            statement.bindLong(3, row.idRoute);
            statement.bindLong(4, row.startTime);
            statement.bindLong(5, row.duration);
            statement.bindLong(6, row.altitudeMax);
            statement.bindLong(7, row.altitudeUp);
            statement.bindLong(8, row.altitudeDown);
            statement.bindLong(9, row.kcal);
            bindDouble(statement, 10, row.partial);
            bindDouble(statement, 11, row.distance);
            bindDouble(statement, 12, row.temp);
            statement.bindLong(13, row.activityType);
            return;
         }
         case 13: {
            UserProfile row = (UserProfile) entity;
            statement.bindLong(1, row.id);
            statement.bindLong(2, row.idUser);
            bindString(statement, 3, row.nome);
            bindString(statement, 4, row.cognome);
            bindString(statement, 5, row.username);
            bindString(statement, 6, row.email);
            bindString(statement, 7, row.token);
            bindString(statement, 8, row.country);
            bindString(statement, 9, row.region);
            bindString(statement, 10, row.city);
            bindString(statement, 11, row.bearer);
            return;
         }
         default: {
            ChampionshipEntry row = (ChampionshipEntry) entity;
            // A null id becomes NULL through the helper, and with OR REPLACE the database then
            // assigns the key.
            bindLong(statement, 1, row.id);
            bindLong(statement, 2, row.time);
            statement.bindLong(3, row.idUser);
            statement.bindLong(4, row.idChamp);
            statement.bindLong(5, row.idTurno);
            statement.bindLong(6, row.masterRole);
            bindString(statement, 7, row.nome);
            bindString(statement, 8, row.cognome);
            bindString(statement, 9, row.username);
            bindString(statement, 10, row.email);
            bindDouble(statement, 11, row.cartellino);
            bindDouble(statement, 12, row.gettoni);
            bindString(statement, 13, row.ruolo);
            statement.bindLong(14, row.idRuolo);
            statement.bindLong(15, row.formazione);
            bindString(statement, 16, row.nazione);
            // SQLite has no boolean type, so titolare is stored as 1 or 0.
            statement.bindLong(17, row.titolare ? 1 : 0);
            statement.bindLong(18, row.pctWalk);
            statement.bindLong(19, row.pctRun);
            statement.bindLong(20, row.pctBike);
            bindString(statement, 21, row.sex);
            bindString(statement, 22, row.dataNascita);
            bindDouble(statement, 23, row.puntiDaily);
            bindDouble(statement, 24, row.puntiWeek);
            bindDouble(statement, 25, row.satoriCoin);
            bindDouble(statement, 26, row.lat);
            bindDouble(statement, 27, row.lng);
            statement.bindDouble(28, row.pctGlobalWalk);
            statement.bindDouble(29, row.pctGlobalRun);
            statement.bindDouble(30, row.pctGlobalBike);
            bindString(statement, 31, row.dayRif);
            bindString(statement, 32, row.insertedAt);
            bindString(statement, 33, row.modifyAt);
         }
      }
   }

   // A null value is bound as SQL NULL, as Room does for boxed and String fields.
   public static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindLong(index, value);
      }
   }

   public static void bindDouble(SupportSQLiteStatement statement, int index, Double value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindDouble(index, value);
      }
   }

   public static void bindString(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   /**
    * Binds the 18 columns of a parametri row in table order; the update adapter (EntityAdapter)
    * binds the same columns before its WHERE uid.
    */
   static void bindParametri(SupportSQLiteStatement statement, StatsSnapshot row) {
      // The field names differ from the columns: balance lands in satori at 5 and points in
      // pointsator at 18. So the index order here, not the names, decides where each value goes,
      // and EntityAdapter relies on these being indexes 1 to 18.
      statement.bindLong(1, row.uid);
      statement.bindLong(2, row.serviceStd);
      statement.bindLong(3, row.servicePro);
      statement.bindLong(4, row.fantasator);
      statement.bindDouble(5, row.balance);
      statement.bindDouble(6, row.bikeTime);
      statement.bindDouble(7, row.bikeDistance);
      statement.bindDouble(8, row.avgBike);
      statement.bindDouble(9, row.walkTime);
      statement.bindDouble(10, row.walkDistance);
      statement.bindDouble(11, row.avgWalk);
      statement.bindDouble(12, row.runTime);
      statement.bindDouble(13, row.runDistance);
      statement.bindDouble(14, row.avgRun);
      statement.bindDouble(15, row.totalDistance);
      statement.bindLong(16, row.chat);
      statement.bindLong(17, row.lastChat);
      statement.bindDouble(18, row.points);
   }
}
