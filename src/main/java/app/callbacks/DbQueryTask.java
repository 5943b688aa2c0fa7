/*
 * Runs one of several Room database jobs, chosen by an integer kind, as a Callable whose result
 * type depends on that kind. The constructor stores the kind, an owner object that supplies the
 * database or DAO, and an input that is either a list of summaries or a prepared query. call()
 * casts owner and input to suit the kind. finalize() releases the prepared query for kinds 7, 8
 * and 9 once the task is garbage-collected. Kind 0 inserts one route inside a transaction, kind 7
 * maps every cursor row into a list, and kind 8 and all other kinds read at most the first row
 * into one object.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Log;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import app.tracking2.ChampionshipEntry;
import app.tracking2.ChampionshipDao;
import app.tracking2.ParametriRepository;
import app.tracking2.StatsSnapshot;
import app.tracking2.Route;
import app.tracking2.RouteDao;
import app.tracking2.TrackSummary;
import app.tracking2.UserDao;
import app.tracking2.UserProfile;

import com.branotec.movecoin2.ui.Mobility;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class DbQueryTask implements Callable {
   /**
    * Selects the branch in both call() and finalize(). The casts of owner and input must match it,
    * or a ClassCastException follows; for example, kind 8 with a UserDao owner fails.
    */
   public final int kind;
   /**
    * A Mobility for kind 0, where only its lastDistance is read and the DAO comes from
    * Mobility.mapStore. A ChampionshipDao for kind 7, a ParametriRepository for kind 8, and a
    * UserDao for every other kind.
    */
   public final Object owner;
   /**
    * For kind 0, an ArrayList whose first element is a TrackSummary. For every other kind, a
    * RoomSQLiteQuery, which finalize() releases for kinds 7, 8 and 9.
    */
   public final Object input;

   public DbQueryTask(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   /**
    * Returns the prepared query of kinds 7, 8 and 9 to Room's query pool only when the task is
    * finalized, so the same query can back repeated call() runs until then. Kind 0, whose input is
    * a list, and every other kind fall through to Object's finalize().
    */
   @Override
   public void finalize() throws Throwable {
      switch (this.kind) {
         case 7:
            ((RoomSQLiteQuery)this.input).release();
            return;
         case 8:
            ((RoomSQLiteQuery)this.input).release();
            return;
         case 9:
            ((RoomSQLiteQuery)this.input).release();
            return;
         default:
            super.finalize();
      }
   }

   @Override
   public Object call() {
      // The result type depends on kind: 0 gives the inserted row id as Long, 7 gives a list, and
      // 8 and the default (any other kind, 9 for the user row) give a single
      // row or null.
      switch (this.kind) {
         case 0: {
            // Builds one route row from the first TrackSummary only; an empty input list makes
            // get(0) throw IndexOutOfBoundsException before any database work. The summary's
            // endTime fills startTime and its speed fills distance, while partial comes from the
            // owner.
            Route request = new Route();
            TrackSummary summary = (TrackSummary)((ArrayList)this.input).get(0);
            request.uid = summary.uid;
            request.startTime = summary.endTime;
            request.distance = summary.speed;
            request.partial = ((Mobility)this.owner).lastDistance;
            RouteDao dao = (RouteDao)Mobility.mapStore.homeActivity;
            RoomDatabase database = (RoomDatabase)dao.database;
            // Room throws here when called on the main thread, unless the database allows
            // main-thread queries, so kind 0 must run on a worker thread.
            database.assertNotMainThread();
            // setTransactionSuccessful is reached only if insertAndReturnId returns, so
            // endTransaction in the finally block commits in that case. If the insert throws,
            // endTransaction rolls back and the exception propagates to the caller.
            database.beginTransaction();
            long insertedId;
            try {
               insertedId = ((EntityInsertionAdapter)dao.insertAdapter).insertAndReturnId(request);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            // The long row id is autoboxed to Long to serve as the Callable result.
            return insertedId;
         }
         case 7: {
            // Runs the prepared query on the championship DAO's database. The cursor is closed in
            // the finally block even if a column lookup or a row read throws.
            Cursor cursor = DBUtil.query((RoomDatabase)((ChampionshipDao)this.owner).database, (RoomSQLiteQuery)this.input, false);
            ArrayList list;
            try {
               // Every column index is resolved once, before the loop. getColumnIndexOrThrow
               // throws IllegalArgumentException when the result set lacks a column, so a query
               // that selects fewer columns fails before any row is mapped.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
               int idUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_user");
               int idChampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_champ");
               int idTurnoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_turno");
               int masterRoleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "master_role");
               int nomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
               int cognomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cognome");
               int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
               int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int cartellinoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartellino");
               int gettoniIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gettoni");
               int ruoloIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ruolo");
               int idRuoloIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_ruolo");
               int formazioneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formazione");
               int nazioneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nazione");
               int titolareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titolare");
               int pctWalkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctwalk");
               int pctRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctrun");
               int pctBikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctbike");
               int sexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
               int dataNascitaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datanascita");
               int puntiDailyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "puntidaily");
               int puntiWeekIndex = CursorUtil.getColumnIndexOrThrow(cursor, "puntiweek");
               int satoriCoinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satoricoin");
               int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
               int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
               int pctGlobalWalkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctglobalwalk");
               int pctGlobalRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctglobalrun");
               int pctGlobalBikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pctglobalbike");
               int dayRifIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dayrif");
               int insertedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inserted_at");
               int modifyAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modify_at");
               // The list is presized to the row count. With no rows the loop never runs, and the
               // task returns an empty list, not null.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  ChampionshipEntry entry = new ChampionshipEntry();
                  // Nullable columns are tested with isNull and stored as null or as boxed values.
                  // Columns read directly with getInt or getDouble, such as id_user, go into their
                  // fields without a null check.
                  boolean idIsNull = cursor.isNull(idIndex);
                  Long id = null;
                  if (!idIsNull) {
                     id = cursor.getLong(idIndex);
                  }
                  entry.id = id;
                  // SQL NULL is kept as a null Long; for example, a row whose time is NULL gives
                  // entry.time == null, so readers of the list must allow for it.
                  entry.time = cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex));
                  entry.idUser = cursor.getInt(idUserIndex);
                  entry.idChamp = cursor.getInt(idChampIndex);
                  entry.idTurno = cursor.getInt(idTurnoIndex);
                  entry.masterRole = cursor.getInt(masterRoleIndex);
                  if (cursor.isNull(nomeIndex)) {
                     entry.nome = null;
                  } else {
                     entry.nome = cursor.getString(nomeIndex);
                  }
                  if (cursor.isNull(cognomeIndex)) {
                     entry.cognome = null;
                  } else {
                     entry.cognome = cursor.getString(cognomeIndex);
                  }
                  if (cursor.isNull(usernameIndex)) {
                     entry.username = null;
                  } else {
                     entry.username = cursor.getString(usernameIndex);
                  }
                  if (cursor.isNull(emailIndex)) {
                     entry.email = null;
                  } else {
                     entry.email = cursor.getString(emailIndex);
                  }
                  entry.cartellino = cursor.isNull(cartellinoIndex) ? null : Double.valueOf(cursor.getDouble(cartellinoIndex));
                  entry.gettoni = cursor.isNull(gettoniIndex) ? null : Double.valueOf(cursor.getDouble(gettoniIndex));
                  entry.ruolo = cursor.isNull(ruoloIndex) ? null : cursor.getString(ruoloIndex);
                  entry.idRuolo = cursor.getInt(idRuoloIndex);
                  entry.formazione = cursor.getInt(formazioneIndex);
                  String nazione;
                  if (cursor.isNull(nazioneIndex)) {
                     nazione = null;
                  } else {
                     nazione = cursor.getString(nazioneIndex);
                  }
                  entry.nazione = nazione;
                  // The column holds an integer: any nonzero value, e.g. 1, becomes true, and 0
                  // becomes false.
                  entry.titolare = cursor.getInt(titolareIndex) != 0;
                  entry.pctWalk = cursor.getInt(pctWalkIndex);
                  entry.pctRun = cursor.getInt(pctRunIndex);
                  entry.pctBike = cursor.getInt(pctBikeIndex);
                  String sex;
                  if (cursor.isNull(sexIndex)) {
                     sex = null;
                  } else {
                     sex = cursor.getString(sexIndex);
                  }
                  entry.sex = sex;
                  String dataNascita;
                  if (cursor.isNull(dataNascitaIndex)) {
                     dataNascita = null;
                  } else {
                     dataNascita = cursor.getString(dataNascitaIndex);
                  }
                  entry.dataNascita = dataNascita;
                  Double puntiDaily;
                  if (cursor.isNull(puntiDailyIndex)) {
                     puntiDaily = null;
                  } else {
                     puntiDaily = cursor.getDouble(puntiDailyIndex);
                  }
                  entry.puntiDaily = puntiDaily;
                  Double puntiWeek;
                  if (cursor.isNull(puntiWeekIndex)) {
                     puntiWeek = null;
                  } else {
                     puntiWeek = cursor.getDouble(puntiWeekIndex);
                  }
                  entry.puntiWeek = puntiWeek;
                  Double satoriCoin;
                  if (cursor.isNull(satoriCoinIndex)) {
                     satoriCoin = null;
                  } else {
                     satoriCoin = cursor.getDouble(satoriCoinIndex);
                  }
                  entry.satoriCoin = satoriCoin;
                  Double lat;
                  if (cursor.isNull(latIndex)) {
                     lat = null;
                  } else {
                     lat = cursor.getDouble(latIndex);
                  }
                  entry.lat = lat;
                  Double lng;
                  if (cursor.isNull(lngIndex)) {
                     lng = null;
                  } else {
                     lng = cursor.getDouble(lngIndex);
                  }
                  entry.lng = lng;
                  // The three global percentages are read as plain doubles with no null check,
                  // unlike lat and lng just above, which keep NULL as null.
                  entry.pctGlobalWalk = cursor.getDouble(pctGlobalWalkIndex);
                  entry.pctGlobalRun = cursor.getDouble(pctGlobalRunIndex);
                  entry.pctGlobalBike = cursor.getDouble(pctGlobalBikeIndex);
                  entry.dayRif = cursor.isNull(dayRifIndex) ? null : cursor.getString(dayRifIndex);
                  String insertedAt;
                  if (cursor.isNull(insertedAtIndex)) {
                     insertedAt = null;
                  } else {
                     insertedAt = cursor.getString(insertedAtIndex);
                  }
                  entry.insertedAt = insertedAt;
                  String modifyAt;
                  if (cursor.isNull(modifyAtIndex)) {
                     modifyAt = null;
                  } else {
                     modifyAt = cursor.getString(modifyAtIndex);
                  }
                  entry.modifyAt = modifyAt;
                  list.add(entry);
               }
            } finally {
               // Because this runs in finally, the cursor is closed even when a row read throws,
               // so it never outlives call().
               cursor.close();
            }

            return list;
         }
         case 8: {
            ParametriRepository repository = (ParametriRepository)this.owner;
            // Uses the same cursor handling as kind 7, but on the repository's database and for a
            // single statistics row.
            Cursor cursor = DBUtil.query((RoomDatabase)repository.database, (RoomSQLiteQuery)this.input, false);

            StatsSnapshot snapshot;
            try {
               int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
               int serviceStdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "servicestd");
               int serviceProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "servicepro");
               int fantasatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fantasator");
               int satoriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "satori");
               int tempBikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempbike");
               int distBikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distbike");
               int avgBikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgbike");
               int tempWalkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tempwalk");
               int distWalkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distwalk");
               int avgWalkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgwalk");
               int tempRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temprun");
               int distRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distrun");
               int avgRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avgrun");
               int distTotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "disttot");
               int chatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat");
               int lastChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastchat");
               int pointsAtorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pointsator");
               // Only the first row is read and any extra rows are ignored. An empty result leaves
               // snapshot null, so the task returns null.
               if(cursor.moveToFirst()) {
                  int uid = cursor.getInt(uidIndex);
                  int serviceStd = cursor.getInt(serviceStdIndex);
                  int servicePro = cursor.getInt(serviceProIndex);
                  int fantasator = cursor.getInt(fantasatorIndex);
                  double satori = cursor.getDouble(satoriIndex);
                  double tempBike = cursor.getDouble(tempBikeIndex);
                  double distBike = cursor.getDouble(distBikeIndex);
                  double avgBike = cursor.getDouble(avgBikeIndex);
                  double tempWalk = cursor.getDouble(tempWalkIndex);
                  double distWalk = cursor.getDouble(distWalkIndex);
                  double avgWalk = cursor.getDouble(avgWalkIndex);
                  double tempRun = cursor.getDouble(tempRunIndex);
                  double distRun = cursor.getDouble(distRunIndex);
                  double avgRun = cursor.getDouble(avgRunIndex);
                  double distTot = cursor.getDouble(distTotIndex);
                  double pointsAtor = cursor.getDouble(pointsAtorIndex);
                  // The constructor takes pointsator before disttot, the reverse of the order in
                  // which they were read, so arguments follow its parameter order rather than
                  // column order. chat and lastchat are not constructor parameters and are set on
                  // the built snapshot afterwards.
                  snapshot = new StatsSnapshot(uid, serviceStd, servicePro, fantasator, satori, tempBike, distBike, avgBike, tempWalk, distWalk, avgWalk, tempRun, distRun, avgRun, pointsAtor, distTot);
                  snapshot.chat = cursor.getInt(chatIndex);
                  snapshot.lastChat = cursor.getLong(lastChatIndex);
               } else {
                  snapshot = null;
               }
            } finally {
               cursor.close();
            }

            return snapshot;
         }
         default: {
            // Reached for kind 9 and for every kind other than 0, 7 and 8.
            UserDao holder = (UserDao)this.owner;
            // Reads the user row from the UserDao's database. An owner of any other type fails at
            // the cast just above with a ClassCastException.
            Cursor cursor = DBUtil.query((RoomDatabase)holder.database, (RoomSQLiteQuery)this.input, false);

            UserProfile profile;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int idUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_user");
               int nomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nome");
               int cognomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cognome");
               int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
               int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
               int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
               int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Country");
               int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Region");
               int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "City");
               int bearerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Bearer");
               // profile starts as null and is built only when moveToFirst finds a row. An empty
               // result therefore returns null, and only the first row is ever used.
               boolean hasRow = cursor.moveToFirst();
               profile = null;
               if(hasRow) {
                  int id = cursor.getInt(idIndex);
                  int idUser = cursor.getInt(idUserIndex);
                  String nome;
                  if(cursor.isNull(nomeIndex)) {
                     nome = null;
                  } else {
                     nome = cursor.getString(nomeIndex);
                  }

                  String cognome;
                  if(cursor.isNull(cognomeIndex)) {
                     cognome = null;
                  } else {
                     cognome = cursor.getString(cognomeIndex);
                  }

                  String username;
                  if(cursor.isNull(usernameIndex)) {
                     username = null;
                  } else {
                     username = cursor.getString(usernameIndex);
                  }

                  String email;
                  if(cursor.isNull(emailIndex)) {
                     email = null;
                  } else {
                     email = cursor.getString(emailIndex);
                  }

                  String token;
                  if(cursor.isNull(tokenIndex)) {
                     token = null;
                  } else {
                     token = cursor.getString(tokenIndex);
                  }

                  String country;
                  if(cursor.isNull(countryIndex)) {
                     country = null;
                  } else {
                     country = cursor.getString(countryIndex);
                  }

                  String region;
                  if(cursor.isNull(regionIndex)) {
                     region = null;
                  } else {
                     region = cursor.getString(regionIndex);
                  }

                  String city;
                  if(cursor.isNull(cityIndex)) {
                     city = null;
                  } else {
                     city = cursor.getString(cityIndex);
                  }

                  // Bearer is not a constructor parameter, so it is assigned on the built profile
                  // afterwards, with the same null check as the other text columns.
                  profile = new UserProfile(id, idUser, nome, cognome, username, email, token, country, region, city);
                  if(cursor.isNull(bearerIndex)) {
                     profile.bearer = null;
                  } else {
                     profile.bearer = cursor.getString(bearerIndex);
                  }
               }
            } finally {
               cursor.close();
            }

            return profile;
         }
      }
   }
}
