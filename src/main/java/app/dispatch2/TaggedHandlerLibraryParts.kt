/*
 * Gathers several callbacks in one class, and each method casts target to the type it needs:
 * r5.n_2 for uncaught exceptions, e1_2 for the session methods, ActionMenuView or H_2 for the menu
 * callbacks, j3.k_2 for the settings continuation and l0_2 for the reCAPTCHA continuation. tag
 * picks the menu branch: 4 takes the H_2 path and any other value the ActionMenuView path.
 * checkForegroundSession and onAppStart both lead into startSession, which records the start time
 * and session id and logs the session events. The settings continuation fetches, parses, caches
 * and publishes settings.
 */
package app.dispatch2

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.dialog.H_2
import app.callbacks2.K_2
import app.callbacks2.U_2
import app.callbacks2.e1_2
import app.callbacks2.i0_2
import app.callbacks2.t0_2
import app.callbacks2.v0_2
import app.callbacks2.w_2
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import o.o1_2
import org.json.JSONObject
import r5.z_2
import t5.l0_2

/**
 * Library internals that R8 had merged into TaggedHandler, moved here unchanged so that the app's
 * response branches of TaggedHandler compile: Firebase Crashlytics (uncaught-exception hand-off,
 * settings fetch), Google Analytics measurement sessions and consent, the emoji2 EditText helper,
 * appcompat's ActionMenuView/ToolbarActionBar menu callbacks (private fields) and the Firebase Auth
 * reCAPTCHA continuation. No served library has these internals and no job reaches them, so this
 * file stays out of the build (GUIDE rule 5).
 */
class TaggedHandlerLibraryParts(var target: Any?, val tag: Int) : n.i, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Builds the instance from an EditText with tag 11, after a null check that fails with the
     * message shown.
     */
    constructor(editText: EditText) : this(
        editText.also { androidx.core.util.Preconditions.c(it, "editText cannot be null") }
            .let { x3.i(it) },
        11
    )

    companion object {
        @JvmStatic
        fun ofSingleChar(s: String?): TaggedHandler {
            // TextUtils.isEmpty also treats null as empty, so s!! is reached only for a non-null
            // string. Null, "" or "ab" give UNINITIALIZED, and a one-character string such as "x"
            // goes through t0_2.e on that character.
            val status = if (TextUtils.isEmpty(s) || s!!.length > 1) {
                v0_2.UNINITIALIZED
            } else t0_2.e(s!![0])
            // The result is a TaggedHandler with tag 6, not an instance of this class.
            return TaggedHandler(status, 6)
        }
    }

    fun handleUncaughtException(settings: j3.k_2, thread: Thread, e: Throwable) {
        val reporter = target as r5.n_2
        // Locking on the reporter lets only one uncaught exception at a time build and hand off
        // its task.
        synchronized(reporter) {
            Objects.toString(e)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val task = reporter.e.p(r5.k_2(reporter, currentTimeMillis, e, thread, settings))
            try {
                // An Exception from z_2.a is swallowed here instead of reaching the crashing
                // thread.
                z_2.a(task)
            } catch (ex: Exception) {
            }
        }
    }

    fun checkForegroundSession() {
        val tracker = target as e1_2
        tracker.n()
        val prefs: U_2 = tracker.l()
        // A session is considered only when t accepts the current time, and the process must also
        // be in the foreground.
        if (prefs.t(System.currentTimeMillis())) {
            tracker.l().z.d(true)
            val item: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(item)

            // Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND, which getMyMemoryState
            // fills in just above.
            if (item.importance == 100) {
                tracker.zzj().A.c("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun onAppStart(l: Long, flag: Boolean) {

        val cal: e1_2 = target as e1_2

        cal.n()
        cal.u()
        if (cal.l().t(l)) {
            cal.l().z.d(true)
            if (zzql.zza() &&
                (cal.a as i0_2).t.y(null, w_2.r0)
            ) {
                (cal.a as i0_2).j().w()
            }
        }
        cal.l().D.b(l)
        // A session starts only when z.e() is true, whether d(true) was called just above or
        // earlier; startSession ends by calling z.d(false).
        if (cal.l().z.e()) {
            startSession(l)
        }
    }

    override fun j(menu: n.k_2, item: MenuItem): Boolean {
        when (tag) {
            4 -> {
                return false
            }
            else -> {
                // N is the menu listener; with none set, the item stays unhandled and false is
                // returned.
                val menuListener = (target as ActionMenuView).N
                var handled = false
                if (menuListener != null) {
                    val toolbar = (menuListener as i3.c_2).b as Toolbar
                    // Handled is true when the toolbar's T consumes the item or, failing that,
                    // when V exists and its window callback's onMenuItemSelected(0, item) returns
                    // true; every other path returns false.
                    if (!toolbar.T.a(item)) {
                        val itemListener: o1_2? = toolbar.V
                        if (itemListener == null || !((itemListener as A1.q_2).b as H_2).b.onMenuItemSelected(0, item)) {
                            return handled
                        }
                    }
                    handled = true
                }
                return handled
            }
        }
    }

    fun startSession(l: Long) {
        val cal: e1_2 = target as e1_2
        cal.n()
        val app = cal.a as i0_2
        // Nothing is recorded when app.e() is false, not even the start time.
        if (!app.e()) {
            return
        }

        cal.l().D.b(l)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger: K_2 = cal.zzj()
        logger.A.d("Session started, time", elapsedRealtime)
        // The session id is the start time in whole seconds: l = 5_250 ms gives 5.
        val sessionId: Long = l / 1000L
        // The same id goes to o().u under _sid, into E, and into the _s event bundle below, so all
        // three agree.
        cal.o().u(l, sessionId, "auto", "_sid")
        cal.l().E.b(sessionId)
        cal.l().z.d(false)

        val bundle: Bundle = Bundle()
        bundle.putLong("_sid", sessionId)

        cal.o().H("auto", "_s", bundle, l)
        val previousOpenSource: String? = cal.l().J.j()

        // An extra _ssr event is logged only when J holds a non-empty value, which the event
        // carries as _ffr.
        if (TextUtils.isEmpty(previousOpenSource) == false) {
            val sourceBundle: Bundle = Bundle()
            sourceBundle.putString("_ffr", previousOpenSource)
            cal.o().H("auto", "_ssr", sourceBundle, l)
        }
    }

    override fun l(menu: n.k_2) {
        when (tag) {
            // With tag 4, panel 108 is closed when q() is true; otherwise it opens only when
            // onPreparePanel(0, null, menu) returns true.
            4 -> {
                val actionBar = target as H_2
                val showing = actionBar.a.a.q()
                val callback: Window.Callback = actionBar.b
                if (showing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                val callback = (target as ActionMenuView).I
                if (callback != null) {
                    callback.l(menu)
                }
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val controller = target as j3.k_2
        val spiCall = controller.f as h1.c_2
        val settingsRequest = controller.b as y5.c_2
        var newCachedSettings: JSONObject? = null

        try {
            // An IOException anywhere in the fetch leaves newCachedSettings null, so nothing below
            // it runs.
            val queryParams = h1.c_2.m(settingsRequest)

            g2.b_2(spiCall.a as String, queryParams).also {
                val headers = it.c as HashMap<String, String>

                headers["User-Agent"] = "Crashlytics Android SDK/" + "19.0.0"
                headers["X-CRASHLYTICS-DEVELOPER-TOKEN"] = "470fa2b4ae81cd56ecbcda9735803434cec591fa"
                h1.c_2.h(it, settingsRequest)
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                queryParams.toString()
                Log.isLoggable("FirebaseCrashlytics", 2)
                newCachedSettings = spiCall.o(it.d())
            }
        } catch (e: IOException) {
        }

        if (newCachedSettings != null) {
            val parser = controller.c as h.e_2
            // settings_version 3 picks the i4.z_2(21) parser and any other version picks B_2(20);
            // a reply without that key throws a JSONException out of then.
            val activeSettings: y5.a_2 =
                (if (newCachedSettings!!.getInt("settings_version") != 3) app.callbacks2.B_2(20) else i4.z_2(21))
                    .b(parser.b as i4.z_2, newCachedSettings!!)
            val expiresAtMillis = activeSettings.c
            val cachedSettingsIo = controller.e as i4.g_2

            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)

            var fileWriter: FileWriter? = null
            try {
                // expires_at is added before the JSON is written, so the cache file and the later
                // toString both carry it; a failed write is ignored, and the writer still goes to
                // r5.g_2.c.
                newCachedSettings!!.put("expires_at", expiresAtMillis)
                fileWriter = FileWriter(cachedSettingsIo.b as File)
                fileWriter.write(newCachedSettings.toString())
                fileWriter.flush()
            } catch (ex: Exception) {

            } finally {
                r5.g_2.c(fileWriter)
            }
            newCachedSettings.toString()
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)

            val instanceIdentifier = settingsRequest.f
            val prefs = (controller.a as Context).getSharedPreferences(
                        "com.google.firebase.crashlytics",
                        Context.MODE_PRIVATE
                    ).edit()
            prefs.putString(
                "existing_instance_identifier",
                instanceIdentifier
            )
            // apply saves the identifier without blocking. The new settings then go into
            // controller.u and complete the source in controller.v; trySetResult leaves an already
            // completed source unchanged.
            prefs.apply()
            (controller.u as AtomicReference<Any?>).set(activeSettings)
            ((controller.v as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(activeSettings)
        }
        // Every path, including a failed fetch, yields a successful task with a null result.
        return Tasks.forResult(null)
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val handler: l0_2 = this.target as l0_2
        val token: String?
        if (!successful) {
            // A failed task passes the NO_RECAPTCHA token on instead of a result; a successful one
            // passes its String result, which may be null.
            val exception = task.exception
            Preconditions.j(exception)
            exception!!.message
            token = "NO_RECAPTCHA"
        } else {
            token = task.result as String?
        }
        return handler.j(token)
    }
}
