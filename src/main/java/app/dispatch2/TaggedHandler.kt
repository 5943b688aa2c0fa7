package app.dispatch2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.WorkDatabase
import com.branotec.movecoin2.utils.BettDatabase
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
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import com.android.volley.VolleyError
import o.o1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r5.z_2
import t5.l0_2
import store.DualBinderHolder
import app.repository.PremiRepository
import api.ApiResult
import app.tracking2.TeamInfo
import api.TransactionRecord
import app.tracking2.ApiRepository
import app.listeners.ClusterResponseListener

/**
 * Each instance plays one callback role: tag picks the branch and target holds the object that
 * branch casts to. The constructors fix the pairs (22 dao, 11 EditText wrapper, 16 measurer, 5
 * WorkDatabase). A mismatched pair throws ClassCastException at the first cast.
 */
class TaggedHandler(var target: Any?, val tag: Int) : e6.n_2, androidx.appcompat.app.ActionBarDrawerToggle.Delegate, n.i, Continuation<Any?, Any?>, InfoWindowClickListener, com.android.volley.Response.Listener<Any?>, ClusterResponseListener, SuccessContinuation<Any?, Any?> {

    constructor(tag: Int) : this(null, tag)

    constructor(application: Application) : this(BettDatabase.getInstance(application).dao(), 22)

    constructor(editText: EditText) : this(
        editText.also { androidx.core.util.Preconditions.c(it, "editText cannot be null") }
            .let { x3.i(it) },
        11
    )

    constructor(layout: ConstraintLayout, measurer: t1.e_2) : this(measurer, 16)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 5)

    companion object {
        @JvmStatic
        fun ofSingleChar(s: String?): TaggedHandler {
            // Null, empty or multi-character input maps to v0_2.UNINITIALIZED, and exactly one
            // character goes through t0_2.e. "ab" gives UNINITIALIZED.
            val status = if (TextUtils.isEmpty(s) || s!!.length > 1) {
                v0_2.UNINITIALIZED
            } else t0_2.e(s!![0])
            return TaggedHandler(status, 6)
        }
    }

    private fun ignoreError(error: VolleyError) {
    }

    fun handleUncaughtException(settings: j3.k_2, thread: Thread, e: Throwable) {
        val reporter = target as r5.n_2
        // Holding the reporter's lock hands concurrent uncaught exceptions over one at a time. Any
        // exception from waiting on the task is swallowed, so this handler itself never throws.
        synchronized(reporter) {
            Objects.toString(e)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val task = reporter.e.p(r5.k_2(reporter, currentTimeMillis, e, thread, settings))
            try {
                z_2.a(task)
            } catch (ex: Exception) {
            }
        }
    }

    override fun onResponse(response: JSONObject) {
        when (tag) {
            18 -> {
                Objects.toString(response)
                val repo = target as PremiRepository
                val context = repo.context
                try {
                    val responseError = response.getInt("error")
                    // Error 0 and positive errors post nothing; only -1 posts a failure. A missing
                    // or non-integer "error" lands in the catch and posts the same shape. The
                    // numeric suffix differs between the two paths.
                    if (responseError != 0) {
                        if (responseError == -1) {
                            val errorMessage = context.resources.getString(2132018821) + " 5822"
                            val result = ApiResult()
                            result.code = -1
                            result.value = 0.0
                            result.count = 0
                            result.message = errorMessage
                            repo.liveData.setValue(result)
                        }
                    }
                } catch (e: JSONException) {
                    val errorMessage = context.resources.getString(2132018821) + " 5923"
                    val result = ApiResult()
                    result.code = -1
                    result.value = 0.0
                    result.count = 0
                    result.message = errorMessage
                    repo.liveData.setValue(result)
                    e.message
                }
            }
            19 -> {
                val repo = target as PremiRepository
                val context = repo.context
                try {
                    val info = TeamInfo()
                    val ints = IntArray(18)
                    val doubles = DoubleArray(7)
                    val strings = arrayOfNulls<String>(2)
                    // ints[14] and ints[16] stay 0 unless "fantavalue" is present. ints[16] can
                    // also be replaced later from a participant.
                    ints[14] = 0
                    ints[16] = 0
                    // These five keys have no isNull guard. Any missing one throws, and the whole
                    // response degrades to the error -1 TeamInfo posted after the try.
                    ints[0] = response.getInt("errorplayer")
                    ints[1] = response.getInt("errormanager")
                    ints[2] = response.getInt("erroratti")
                    ints[3] = response.getInt("errortorneo")
                    ints[4] = response.getInt("erroratticapt")
                    if (!response.isNull("qtmanager")) {
                        ints[13] = response.getInt("qtmanager")
                    } else {
                        ints[13] = 0
                    }
                    if (!response.isNull("fantavalue")) {
                        ints[14] = response.getInt("fantavalue")
                        ints[16] = response.getInt("fantavalue")
                        // ints[5] copies "erroratticapt" only when "fantavalue" is present.
                        // Otherwise it is 0 even if erroratticapt was non-zero.
                        ints[5] = response.getInt("erroratticapt")
                    } else {
                        ints[5] = 0
                    }
                    if (!response.isNull("AllowWithdraw")) {
                        ints[17] = response.getInt("AllowWithdraw")
                    } else {
                        ints[17] = 0
                    }
                    if (!response.isNull("puntibest")) {
                        doubles[0] = response.getDouble("puntibest")
                    }
                    if (!response.isNull("puntibestplay")) {
                        doubles[1] = response.getDouble("puntibestplay")
                    }
                    if (!response.isNull("puntibestcapt")) {
                        doubles[2] = response.getDouble("puntibestcapt")
                    }
                    // ints[6] and ints[7] are read only when their matching error flag is 0, and
                    // stay 0 otherwise.
                    if (ints[2] == 0 && !response.isNull("attmanag")) {
                        ints[6] = response.getInt("attmanag")
                    }
                    if (ints[4] == 0 && !response.isNull("usersactive")) {
                        ints[7] = response.getInt("usersactive")
                    }
                    if (!response.isNull("startdate")) {
                        strings[0] = response.getString("startdate")
                    }
                    // Only when "errortorneo" is 0 and "numtorn" is present: ints[8] becomes 1 for
                    // a positive count. A null "startdate" sets ints[9]=1 and ints[10]=0 and turns
                    // strings[0] from null into "".
                    if (ints[3] == 0) {
                        ints[8] = 0
                        if (!response.isNull("numtorn")) {
                            if (response.getInt("numtorn") > 0) {
                                ints[8] = 1
                            }
                            if (response.isNull("startdate")) {
                                ints[9] = 1
                                ints[10] = 0
                                strings[0] = ""
                            } else {
                                strings[0] = response.getString("startdate")
                            }
                        }
                    }
                    val playerError = ints[0]
                    if (playerError == 0) {
                        ints[11] = 0
                        ints[12] = 0
                        if (!response.isNull("partec")) {
                            val participants: JSONArray = response.getJSONArray("partec")
                            // Reading index 0 before the loop makes an empty "partec" array throw
                            // JSONException. The response then ends as a TeamInfo with error -1
                            // instead of zero counts.
                            participants.getJSONObject(0)
                            var index = 0
                            while (index < participants.length()) {
                                val participant = participants.getJSONObject(index)
                                val role = participant.getInt("id_role")
                                // Role 4 counts into ints[12], every other non-negative role into
                                // ints[11]. A negative role counts in neither, and its
                                // "fantavalue" overwrites ints[16], so the last negative one wins.
                                // Roles [1, 4, -1, 2] give ints[11]=2 and ints[12]=1.
                                if (role >= 0 && role != 4) {
                                    ints[11]++
                                }
                                if (role == 4) {
                                    ints[12]++
                                }
                                if (role < 0) {
                                    ints[16] = participant.getInt("fantavalue")
                                }
                                index++
                            }
                        }
                    } else if (playerError == -25) {
                        // -25 reads only the first participant. A missing or empty "partec" throws
                        // and ends as error -1.
                        val participant = response.getJSONArray("partec").getJSONObject(0)
                        if (!participant.isNull("fantavalue")) {
                            ints[16] = participant.getInt("fantavalue")
                        }
                    } else if (playerError == -1) {
                        strings[1] = context.resources.getString(2132018486)
                    }
                    if (!response.isNull("satoricoin")) {
                        doubles[3] = response.getDouble("satoricoin")
                    } else {
                        doubles[3] = 0.0
                    }
                    if (!response.isNull("gtsport")) {
                        doubles[6] = response.getDouble("gtsport")
                    } else {
                        doubles[6] = 0.0
                    }
                    if (!response.isNull("salary")) {
                        doubles[4] = response.getDouble("salary")
                    } else {
                        doubles[4] = 0.0
                    }
                    if (!response.isNull("countsalary")) {
                        doubles[5] = response.getDouble("countsalary")
                    } else {
                        doubles[5] = 0.0
                    }
                    info.intValues = ints
                    info.doubleValues = doubles
                    info.stringValues = strings
                    repo.liveData.setValue(info)
                    // Success returns here, so the code below runs only after a JSONException.
                    return
                } catch (e: JSONException) {
                }
                context.resources.getString(2132018821)
                val info = TeamInfo()
                info.error = -1
                repo.liveData.setValue(info)
            }
            20 -> {
                Objects.toString(response)
                val holder = target as DualBinderHolder
                val application: Context = holder.application as Application

                try {
                    val responseError = response.getInt("error")
                    // liveData is created on demand before any post, so the posts below never
                    // dereference null.
                    if (holder.liveData as MutableLiveData<Any?>? == null) {
                        holder.liveData = MutableLiveData<Any?>()
                    }

                    val result: ApiResult
                    val liveData: MutableLiveData<Any?>
                    if (responseError == 0) {
                        val errorMessage = application.resources.getString(2132018698)
                        result = ApiResult()
                        result.code = 0
                        result.value = 0.0
                        result.count = 0
                        result.message = errorMessage
                        liveData = holder.liveData as MutableLiveData<Any?>
                    } else {
                        // Positive codes return without posting, 0 posts a code 0 result and
                        // negative codes post code -1.
                        if (responseError >= 0) {
                            return
                        }
                        val errorMessage = application.resources.getString(2132018699) + " 2342"
                        result = ApiResult()
                        result.code = -1
                        result.value = 0.0
                        result.count = 0
                        result.message = errorMessage
                        liveData = holder.liveData as MutableLiveData<Any?>
                    }
                    liveData.setValue(result)
                } catch (e: JSONException) {
                    val errorMessage = application.resources.getString(2132018699) + " 5923"
                    val result = ApiResult()
                    result.code = -1
                    result.value = 0.0
                    result.count = 0
                    result.message = errorMessage
                    (holder.liveData as MutableLiveData<Any?>).setValue(result)
                    e.message
                }
            }
            else -> {
                Objects.toString(response)
                val repo = target as ApiRepository
                try {
                    Objects.toString(response)
                    val responseError = response.getInt("error")
                    // Only error 0 posts a list; other codes and parse failures post nothing.
                    // "username" is required, and one record without it drops the whole list. A
                    // null amount becomes 0.0, null text fields become "", and null ids keep the
                    // record's defaults.
                    if (responseError == 0) {
                        val instance = response.getJSONArray("satores")
                        val list: MutableList<TransactionRecord> = ArrayList<TransactionRecord>(instance.length())
                        instance.let {
                            val h = it
                            var i: Int = 0
                            while (i < h.length()) {
                                val transaction: JSONObject = h.getJSONObject(i)
                                val record = TransactionRecord()
                                record.username = transaction.getString("username")
                                record.amount =
                                    if (transaction.isNull("amount")) 0.0 else transaction.getDouble(
                                        "amount"
                                    )
                                if (!transaction.isNull("id_champ")) record.championshipId =
                                    transaction.getInt("id_champ")
                                if (!transaction.isNull("id_team")) record.teamId =
                                    transaction.getInt("id_team")
                                record.teamName =
                                    if (transaction.isNull("teamname")) "" else transaction.getString(
                                        "teamname"
                                    )
                                record.gameName =
                                    if (transaction.isNull("gamename")) "" else transaction.getString(
                                        "gamename"
                                    )
                                record.referenceDay =
                                    if (transaction.isNull("dayrif")) "" else transaction.getString(
                                        "dayrif"
                                    )
                                list.add(record)
                                i++
                            }
                        }
                        (repo.liveData as MutableLiveData<Any?>).setValue(list)
                        list.size
                    }
                } catch (e: JSONException) {
                    e.message
                }
            }
        }
    }

    fun checkForegroundSession() {
        val tracker = target as e1_2
        tracker.n()
        val prefs: U_2 = tracker.l()
        // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. z is set true before the
        // check, so a session can still start later through onAppStart when the process is not in
        // the foreground now.
        if (prefs.t(System.currentTimeMillis())) {
            tracker.l().z.d(true)
            val item: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(item)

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
        // D is updated on every call. startSession runs whenever z is still true, including when
        // it was set by an earlier call and not yet cleared.
        cal.l().D.b(l)
        if (cal.l().z.e()) {
            startSession(l)
        }
    }

    override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
        val h = target as o6.h_2
    }

    override fun h(): Drawable? {
        // Index 0 is read before o() is called on the attributes, and the drawable is returned
        // after that.
        val attributes = g2.b_2.l(
            (target as app.dialog.B_2).y(), null, intArrayOf(2130969305)
        )
        val drawable: Drawable? = attributes.f(0)
        attributes.o()
        return drawable
    }

    override fun i(resId: Int) {
        val delegate = target as app.dialog.B_2
        delegate.C()
        val actionBar = delegate.B
        if (actionBar != null) {
            actionBar.m(resId)
        }
    }

    /**
     * Tag 4 never handles a menu item. Otherwise the result is true when the toolbar's T consumes
     * the item or the selection listener returns true, and false when there is no N.
     */
    override fun j(menu: n.k_2, item: MenuItem): Boolean {
        when (tag) {
            4 -> {
                return false
            }
            else -> {
                val menuListener = (target as ActionMenuView).N
                var handled = false
                if (menuListener != null) {
                    val toolbar = (menuListener as i3.c_2).b as Toolbar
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
        // When app.e() is false nothing is recorded, not even the D timestamp, and z stays as it
        // was.
        if (!app.e()) {
            return
        }

        cal.l().D.b(l)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger: K_2 = cal.zzj()
        logger.A.d("Session started, time", elapsedRealtime)
        // The session id is the start time in whole seconds: 12_345_678 ms gives 12_345.
        val sessionId: Long = l / 1000L
        // The "_sid" property and E are stored before the "_s" event is logged. Clearing z stops a
        // later onAppStart from starting a second session.
        cal.o().u(l, sessionId, "auto", "_sid")
        cal.l().E.b(sessionId)
        cal.l().z.d(false)

        val bundle: Bundle = Bundle()
        bundle.putLong("_sid", sessionId)

        cal.o().H("auto", "_s", bundle, l)
        val previousOpenSource: String? = cal.l().J.j()

        // "_ssr" is logged only when J holds a non-empty value.
        if (TextUtils.isEmpty(previousOpenSource) == false) {
            val sourceBundle: Bundle = Bundle()
            sourceBundle.putString("_ffr", previousOpenSource)
            cal.o().H("auto", "_ssr", sourceBundle, l)
        }
    }

    override fun l(menu: n.k_2) {
        when (tag) {
            4 -> {
                val actionBar = target as H_2
                val showing = actionBar.a.a.q()
                val callback: Window.Callback = actionBar.b
                // A showing menu is closed. Otherwise it opens only if onPreparePanel with feature
                // id 0 approves.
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

    override fun m(): Context {
        return (target as app.dialog.B_2).y()
    }

    override fun o(): Any? {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + h6.c_2.b(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The cause is unwrapped so the constructor's own exception becomes the
            // RuntimeException's cause.
            throw RuntimeException("Failed to invoke constructor '" + h6.c_2.b(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            h6.c_2.a
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * A response that is not a JSONObject throws ClassCastException before reaching the target.
     */
    override fun onResponse(o2: Any?) {
        val response: JSONObject = o2 as JSONObject
        (target as ClusterResponseListener).onResponse(response)
    }

    /**
     * Only tag 19 tells observers about a failure, by posting error -1. The other tags drop the
     * error.
     */
    override fun onError(error: VolleyError) {
        when (tag) {
            18 -> {

            }
            19 -> {
                val repo = target as PremiRepository
                if (repo.liveData == null) {
                    repo.liveData = MutableLiveData<Any?>()
                }
                val info = TeamInfo()
                info.error = -1
                error.message
                repo.liveData.setValue(info)
            }
            20 -> {
                error.message
            }
            else -> {
                error.message
            }
        }
    }

    /**
     * An IOException during the fetch leaves newCachedSettings null, so nothing is cached or
     * published and a completed null task is still returned.
     */
    override fun then(result: Any?): Task<Any?> {
        val controller = target as j3.k_2
        val spiCall = controller.f as h1.c_2
        val settingsRequest = controller.b as y5.c_2
        var newCachedSettings: JSONObject? = null

        try {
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
            // settings_version 3 is parsed by i4.z_2(21); every other version is parsed by
            // app.callbacks2.B_2(20).
            val activeSettings: y5.a_2 =
                (if (newCachedSettings!!.getInt("settings_version") != 3) app.callbacks2.B_2(20) else i4.z_2(21))
                    .b(parser.b as i4.z_2, newCachedSettings!!)
            val expiresAtMillis = activeSettings.c
            val cachedSettingsIo = controller.e as i4.g_2

            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)

            var fileWriter: FileWriter? = null
            try {
                // "expires_at" is put into the JSON before it is written, so the cached file
                // carries its own expiry. Write failures are swallowed, and r5.g_2.c runs in
                // finally even when the writer was never opened.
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
            // trySetResult is used instead of setResult, so an already completed source is left as
            // is without throwing.
            prefs.apply()
            (controller.u as AtomicReference<Any?>).set(activeSettings)
            ((controller.v as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(activeSettings)
        }
        return Tasks.forResult(null)
    }

    /**
     * A failed task falls back to "NO_RECAPTCHA", so handler.j always receives either the result
     * string or that fallback.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val handler: l0_2 = this.target as l0_2
        val token: String?
        if (!successful) {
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
