package app.callbacks;

import android.database.Cursor;
import android.util.Log;

import app.cashout.CashOutBinding;
import app.crash.CrashFileFilter;
import app.crash.CrashReporter;
import app.crash.SessionEventSender;
import app.crash.files.CrashFileCleaner;
import app.crash.files.CrashFileUtils;
import app.cursor.CursorHelper;
import app.cursor.columns.ColumnIndex;
import app.database.LocalDatabase;
import app.database.SqlQuery;
import app.callbacks2.AnalyticsCore;
import app.callbacks2.AnalyticsEvent;
import app.callbacks2.BundleParcelable;
import app.callbacks2.ConnectionHolder;
import app.callbacks2.ConsentSettings;
import app.callbacks2.ConsentType;
import app.callbacks2.SessionId;
import app.datacollection.DataCollectionToken;
import app.misc.ChatAdapter;
import app.misc.DataCollectionContinuation;
import app.misc.InsertAdapter;
import app.tracking2.ChampionshipEntry;
import app.tracking2.ImageHolder;
import app.tracking2.MultiTypeHandler;
import app.tracking2.ParametriRepository;
import app.tracking2.StatsSnapshot;
import app.tracking2.TrackRequest;
import app.tracking2.TrackRequestDao;
import app.tracking2.TrackSummary;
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

/**
 * One Callable whose work is chosen by kind. owner and input are cast to a different type in each
 * branch, so a kind paired with the wrong objects fails with ClassCastException when call() runs.
 */
public final class DbQueryTask implements Callable {
   public final int kind;
   public final Object owner;
   public final Object input;

   public DbQueryTask(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   @Override
   public void finalize() throws Throwable {
      // Only kinds 7, 8 and 9 hold a SqlQuery as input, and only they release it when the task is
      // collected. The profile branch of call() is the default case, so its query is released here
      // only when kind is 9.
      switch (this.kind) {
         case 7:
            ((SqlQuery)this.input).release();
            return;
         case 8:
            ((SqlQuery)this.input).release();
            return;
         case 9:
            ((SqlQuery)this.input).release();
            return;
         default:
            super.finalize();
      }
   }

   @Override
   public Object call() {
      // The result type depends on kind: 0 gives the inserted row id as Long, 3 gives a String or
      // null, 4 gives a Task, 5 gives null, 7 gives a list, and 8 and the default give a single
      // row or null.
      switch (this.kind) {
         case 0: {
            TrackRequest request = new TrackRequest();
            // Only the first summary is used. An empty list throws IndexOutOfBoundsException
            // before any database work.
            TrackSummary summary = (TrackSummary)((ArrayList)this.input).get(0);
            request.uid = summary.uid;
            request.endTime = summary.endTime;
            request.speed = summary.speed;
            request.lastDistance = ((Mobility)this.owner).lastDistance;
            TrackRequestDao dao = (TrackRequestDao)Mobility.repository.dao;
            LocalDatabase database = (LocalDatabase)dao.database;
            database.assertNotMainThread();
            database.beginTransaction();
            long insertedId;
            // setTransactionSuccessful is reached only when the insert returns. endTransaction
            // runs either way, so a failed insert never leaves the transaction open.
            try {
               insertedId = ((InsertAdapter)dao.insertAdapter).insertAndReturnId(request);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return insertedId;
         }
         case 1: {
            ConnectionHolder holder = (ConnectionHolder)this.owner;
            holder.connection.ensureConnected();
            return new BundleParcelable(holder.connection.getQuery(((AnalyticsEvent)this.input).name));
         }
         case 2: {
            ConnectionHolder holder = (ConnectionHolder)this.owner;
            holder.connection.ensureConnected();
            SessionId session = holder.connection.session;
            // The session is checked before lookup uses it.
            AnalyticsCore.checkSession(session);
            return session.lookup((String)this.input);
         }
         case 3: {
            AnalyticsEvent event = (AnalyticsEvent)this.input;
            String appId = event.name;
            // The event name serves as the app id. Preconditions.checkNotEmpty throws on null or
            // empty, so no consent lookup runs for it.
            Preconditions.checkNotEmpty(appId);
            AnalyticsCore core = (AnalyticsCore)this.owner;
            ConsentSettings settings = core.getConsentSettings(appId);
            ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
            String appInstanceId;
            // Both the stored settings for this app and the settings built from the event's own
            // consent must grant ANALYTICS_STORAGE. If either denies it, no session is created and
            // null is returned after a warning.
            if(settings.isGranted(consentType) && ConsentSettings.builder(100, event.consent).isGranted(consentType)) {
               appInstanceId = core.createSession(event).getId();
            } else {
               core.getLogger().warnings.log("Analytics storage consent denied. Returning null app instance id");
               appInstanceId = null;
            }

            return appInstanceId;
         }
         case 4: {
            Boolean enabled = (Boolean)this.input;
            // Unboxing here throws NullPointerException on a null input.
            boolean enabledValue = enabled;
            ChatAdapter holder = (ChatAdapter)this.owner;
            Task task;
            if(!enabledValue) {
               // collection refused: drop every stored report and session file
               Log.isLoggable("FirebaseCrashlytics", 2);
               CrashReporter reporter = (CrashReporter)holder.reporter;
               CrashFileFilter filter = CrashReporter.filter;
               // File.listFiles returns null for a missing or unreadable directory, which is why
               // each listing goes through safeList.
               for (File file : (List<File>)CrashFileUtils.safeList(((File)reporter.directories.dir).listFiles(filter))) {
                  // The delete result is ignored, so a file that cannot be removed stays and the
                  // loop moves on.
                  file.delete();
               }

               CrashReporter cleaningReporter = (CrashReporter)holder.reporter;
               CrashFileUtils files = ((CrashFileCleaner)cleaningReporter.cleanerHolder.cleaner).utils;
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.sessionDir).listFiles()));
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.reportDir).listFiles()));
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.nativeDir).listFiles()));
               // The completion is resolved only after every directory has been emptied. Anyone
               // waiting on it therefore sees the cleared state.
               cleaningReporter.completion.trySetResult(null);
               task = Tasks.forResult(null);
            } else {
               Log.isLoggable("FirebaseCrashlytics", 3);
               // This branch runs only when enabled is true, so tokenValue is true and the throw
               // below is not reached from here.
               boolean tokenValue = enabled;
               DataCollectionToken token = ((CrashReporter)holder.reporter).dataCollection;
               if(!tokenValue) {
                  token.getClass();
                  throw new IllegalStateException("An invalid data collection token was used.");
               }

               ((TaskCompletionSource)token.taskSource).trySetResult(null);
               Executor executor = (Executor)((CrashReporter)holder.reporter).executorHolder.executor;
               DataCollectionContinuation continuation = new DataCollectionContinuation(this, executor);
               // The continuation runs on the reporter's executor only after pendingTask succeeds.
               // If pendingTask fails, the returned task fails with the same exception.
               task = ((Task)holder.pendingTask).onSuccessTask(executor, continuation);
            }

            return task;
         }
         case 5: {
            Boolean crashed = Boolean.FALSE;
            // Marks the session named by input as not crashed.
            CrashReporter.updateSessionState((CrashReporter)this.owner, (String)this.input, crashed);
            return null;
         }
         case 6:
            return SessionEventSender.sendEvent((SessionEventSender)this.owner, (CashOutBinding)this.input);
         case 7: {
            // The cursor is closed in the finally block, including when a column lookup or read
            // throws.
            Cursor cursor = CursorHelper.query((LocalDatabase)((MultiTypeHandler)this.owner).database, (SqlQuery)this.input);
            ArrayList list;
            try {
               // Column positions are resolved once, before the loop, and reused for every row.
               int idIndex = ColumnIndex.find(cursor, "id");
               int timeIndex = ColumnIndex.find(cursor, "time");
               int idUserIndex = ColumnIndex.find(cursor, "id_user");
               int idChampIndex = ColumnIndex.find(cursor, "id_champ");
               int idTurnoIndex = ColumnIndex.find(cursor, "id_turno");
               int masterRoleIndex = ColumnIndex.find(cursor, "master_role");
               int nomeIndex = ColumnIndex.find(cursor, "nome");
               int cognomeIndex = ColumnIndex.find(cursor, "cognome");
               int usernameIndex = ColumnIndex.find(cursor, "username");
               int emailIndex = ColumnIndex.find(cursor, "email");
               int cartellinoIndex = ColumnIndex.find(cursor, "cartellino");
               int gettoniIndex = ColumnIndex.find(cursor, "gettoni");
               int ruoloIndex = ColumnIndex.find(cursor, "ruolo");
               int idRuoloIndex = ColumnIndex.find(cursor, "id_ruolo");
               int formazioneIndex = ColumnIndex.find(cursor, "formazione");
               int nazioneIndex = ColumnIndex.find(cursor, "nazione");
               int titolareIndex = ColumnIndex.find(cursor, "titolare");
               int pctWalkIndex = ColumnIndex.find(cursor, "pctwalk");
               int pctRunIndex = ColumnIndex.find(cursor, "pctrun");
               int pctBikeIndex = ColumnIndex.find(cursor, "pctbike");
               int sexIndex = ColumnIndex.find(cursor, "sex");
               int dataNascitaIndex = ColumnIndex.find(cursor, "datanascita");
               int puntiDailyIndex = ColumnIndex.find(cursor, "puntidaily");
               int puntiWeekIndex = ColumnIndex.find(cursor, "puntiweek");
               int satoriCoinIndex = ColumnIndex.find(cursor, "satoricoin");
               int latIndex = ColumnIndex.find(cursor, "lat");
               int lngIndex = ColumnIndex.find(cursor, "lng");
               int pctGlobalWalkIndex = ColumnIndex.find(cursor, "pctglobalwalk");
               int pctGlobalRunIndex = ColumnIndex.find(cursor, "pctglobalrun");
               int pctGlobalBikeIndex = ColumnIndex.find(cursor, "pctglobalbike");
               int dayRifIndex = ColumnIndex.find(cursor, "dayrif");
               int insertedAtIndex = ColumnIndex.find(cursor, "inserted_at");
               int modifyAtIndex = ColumnIndex.find(cursor, "modify_at");
               list = new ArrayList<>(cursor.getCount());
               // No rows gives an empty list, never null.
               while (cursor.moveToNext()) {
                  ChampionshipEntry entry = new ChampionshipEntry();
                  boolean idIsNull = cursor.isNull(idIndex);
                  Long id = null;
                  if (!idIsNull) {
                     id = cursor.getLong(idIndex);
                  }
                  entry.id = id;
                  entry.time = cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex));
                  // These int columns are read without an isNull check, unlike the boxed fields,
                  // so a NULL here is not carried through as null.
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
                  // Any nonzero value counts as true.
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
                  // The three global percentages are also read without a null check.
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
               cursor.close();
            }

            return list;
         }
         case 8: {
            ParametriRepository repository = (ParametriRepository)this.owner;
            Cursor cursor = CursorHelper.query((LocalDatabase)repository.database, (SqlQuery)this.input);

            StatsSnapshot snapshot;
            try {
               int uidIndex = ColumnIndex.find(cursor, "uid");
               int serviceStdIndex = ColumnIndex.find(cursor, "servicestd");
               int serviceProIndex = ColumnIndex.find(cursor, "servicepro");
               int fantasatorIndex = ColumnIndex.find(cursor, "fantasator");
               int satoriIndex = ColumnIndex.find(cursor, "satori");
               int tempBikeIndex = ColumnIndex.find(cursor, "tempbike");
               int distBikeIndex = ColumnIndex.find(cursor, "distbike");
               int avgBikeIndex = ColumnIndex.find(cursor, "avgbike");
               int tempWalkIndex = ColumnIndex.find(cursor, "tempwalk");
               int distWalkIndex = ColumnIndex.find(cursor, "distwalk");
               int avgWalkIndex = ColumnIndex.find(cursor, "avgwalk");
               int tempRunIndex = ColumnIndex.find(cursor, "temprun");
               int distRunIndex = ColumnIndex.find(cursor, "distrun");
               int avgRunIndex = ColumnIndex.find(cursor, "avgrun");
               int distTotIndex = ColumnIndex.find(cursor, "disttot");
               int chatIndex = ColumnIndex.find(cursor, "chat");
               int lastChatIndex = ColumnIndex.find(cursor, "lastchat");
               int pointsAtorIndex = ColumnIndex.find(cursor, "pointsator");
               // Only the first row is read. Extra rows are ignored, and no row returns null.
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
                  // The constructor takes pointsAtor before distTot, the reverse of the column
                  // lookup order. Keep this order if either side changes.
                  snapshot = new StatsSnapshot(uid, serviceStd, servicePro, fantasator, satori, tempBike, distBike, avgBike, tempWalk, distWalk, avgWalk, tempRun, distRun, avgRun, pointsAtor, distTot);
                  // chat and lastChat are not constructor arguments, so they are set afterwards.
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
            // Reached for kind 9 and for every kind outside 0 to 8.
            ImageHolder holder = (ImageHolder)this.owner;
            Cursor cursor = CursorHelper.query((LocalDatabase)holder.database, (SqlQuery)this.input);

            UserProfile profile;
            try {
               int idIndex = ColumnIndex.find(cursor, "id");
               int idUserIndex = ColumnIndex.find(cursor, "id_user");
               int nomeIndex = ColumnIndex.find(cursor, "nome");
               int cognomeIndex = ColumnIndex.find(cursor, "cognome");
               int usernameIndex = ColumnIndex.find(cursor, "username");
               int emailIndex = ColumnIndex.find(cursor, "email");
               int tokenIndex = ColumnIndex.find(cursor, "token");
               int countryIndex = ColumnIndex.find(cursor, "Country");
               int regionIndex = ColumnIndex.find(cursor, "Region");
               int cityIndex = ColumnIndex.find(cursor, "City");
               int bearerIndex = ColumnIndex.find(cursor, "Bearer");
               // Only the first row is used. With no row the profile stays null.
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

                  profile = new UserProfile(id, idUser, nome, cognome, username, email, token, country, region, city);
                  // bearer is not a constructor argument, so it is assigned after construction.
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
