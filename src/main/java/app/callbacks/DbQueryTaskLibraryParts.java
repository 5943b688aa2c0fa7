/*
 * Runs one of six jobs in call(), chosen by kind, with owner and input cast to the types that job
 * needs. Kinds 1 and 2 first make sure the holder's connection is up, then read a stored query by
 * event name or look up a string in the session. Kind 3 returns an app instance id only when
 * analytics storage consent passes two checks. Kind 4 switches report collection: off deletes the
 * stored files, on completes the data-collection token and chains the pending task. Kinds 5 and 6
 * hand off to a session-state update and an event send.
 */
package app.callbacks;

import android.util.Log;

import app.cashout.CashOutBinding;
import app.crash.CrashFileFilter;
import app.crash.CrashReporter;
import app.crash.SessionEventSender;
import app.crash.files.CrashFileCleaner;
import app.crash.files.CrashFileUtils;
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

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Library internals that R8 had merged into DbQueryTask, moved here unchanged so that the app's
 * kinds of DbQueryTask (0 route insert, 7 fantaRosa, 8 parametri, 9 user) compile: Google Analytics
 * measurement (the app instance id lookup with its consent check, a stored-query read) and Firebase
 * Crashlytics (the data-collection switch that deletes or sends the stored reports, a session state
 * update and an event send), kinds 1 to 6. No served library has these internals and nothing builds
 * a DbQueryTask of those kinds, so this file stays out of the build (GUIDE rule 5).
 */
public final class DbQueryTaskLibraryParts {
   /**
    * Picks the branch of call(); branches exist for kinds 1 to 6.
    */
   public final int kind;
   /**
    * What the job acts on: a ConnectionHolder for 1 and 2, an AnalyticsCore for 3, a ChatAdapter
    * for 4, a CrashReporter for 5 and a SessionEventSender for 6.
    */
   public final Object owner;
   /**
    * The job's argument: an AnalyticsEvent for 1 and 3, a String for 2 and 5, a Boolean for 4 and
    * a CashOutBinding for 6.
    */
   public final Object input;

   public DbQueryTaskLibraryParts(int kind, Object owner, Object input) {
      this.kind = kind;
      this.owner = owner;
      this.input = input;
   }

   /**
    * Every branch casts owner and input without checking, so a pair that does not fit its kind
    * ends in a ClassCastException.
    */
   public Object call() {
      switch (this.kind) {
         case 1: {
            ConnectionHolder holder = (ConnectionHolder)this.owner;
            holder.connection.ensureConnected();
            return new BundleParcelable(holder.connection.getQuery(((AnalyticsEvent)this.input).name));
         }
         case 2: {
            ConnectionHolder holder = (ConnectionHolder)this.owner;
            holder.connection.ensureConnected();
            SessionId session = holder.connection.session;
            // The session is checked before lookup reads from it, so a session that fails the
            // check stops the lookup.
            AnalyticsCore.checkSession(session);
            return session.lookup((String)this.input);
         }
         case 3: {
            AnalyticsEvent event = (AnalyticsEvent)this.input;
            String appId = event.name;
            // A null or empty event name throws here, before any consent settings are read.
            Preconditions.checkNotEmpty(appId);
            AnalyticsCore core = (AnalyticsCore)this.owner;
            ConsentSettings settings = core.getConsentSettings(appId);
            ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
            String appInstanceId;
            // Both checks must pass: the stored settings for this app id, and settings built from
            // the event's consent with 100. For example, granted in storage but denied by the
            // event gives a null id and the warning.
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
            boolean enabledValue = enabled;
            ChatAdapter holder = (ChatAdapter)this.owner;
            Task task;
            if(!enabledValue) {
               // collection refused: drop every stored report and session file
               Log.isLoggable("FirebaseCrashlytics", 2);
               // The deletion runs on the calling thread, and it finishes before the returned
               // task, which is already complete with null.
               CrashReporter reporter = (CrashReporter)holder.reporter;
               CrashFileFilter filter = CrashReporter.filter;
               for (File file : (List<File>)CrashFileUtils.safeList(((File)reporter.directories.dir).listFiles(filter))) {
                  file.delete();
               }

               CrashReporter cleaningReporter = (CrashReporter)holder.reporter;
               CrashFileUtils files = ((CrashFileCleaner)cleaningReporter.cleanerHolder.cleaner).utils;
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.sessionDir).listFiles()));
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.reportDir).listFiles()));
               CrashFileCleaner.deleteAll(CrashFileUtils.safeList(((File)files.nativeDir).listFiles()));
               cleaningReporter.completion.trySetResult(null);
               task = Tasks.forResult(null);
            } else {
               Log.isLoggable("FirebaseCrashlytics", 3);
               boolean tokenValue = enabled;
               DataCollectionToken token = ((CrashReporter)holder.reporter).dataCollection;
               if(!tokenValue) {
                  token.getClass();
                  throw new IllegalStateException("An invalid data collection token was used.");
               }

               ((TaskCompletionSource)token.taskSource).trySetResult(null);
               // The returned task runs the continuation on the reporter's executor only after the
               // pending task succeeds; a failure of the pending task fails it without running the
               // continuation.
               Executor executor = (Executor)((CrashReporter)holder.reporter).executorHolder.executor;
               DataCollectionContinuation continuation = new DataCollectionContinuation(this, executor);
               task = ((Task)holder.pendingTask).onSuccessTask(executor, continuation);
            }

            return task;
         }
         case 5: {
            Boolean crashed = Boolean.FALSE;
            // Records the session named by input as not crashed.
            CrashReporter.updateSessionState((CrashReporter)this.owner, (String)this.input, crashed);
            return null;
         }
         case 6:
            // Returns whatever sendEvent gives for the binding.
            return SessionEventSender.sendEvent((SessionEventSender)this.owner, (CashOutBinding)this.input);
      }
   }
}
