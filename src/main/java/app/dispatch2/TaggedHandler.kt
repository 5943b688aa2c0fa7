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
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.TintTypedArray
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.users.UserRepository
import app.repository.PremiRepository
import app.tracking2.TripSummary
import app.tracking2.TeamInfo
import app.tracking2.TeamEntry
import app.tracking2.NetworkRepository
import app.listeners.ClusterResponseListener

/**
 * Acts as a single callback object for several unrelated interfaces: Volley responses, cluster
 * responses, Gson object construction, drawer-toggle delegation and map info-window clicks. The
 * tag picks which response branch runs, and target is cast to whatever type that branch or
 * interface needs, so a caller must pair each tag with a target of the matching type.
 */
class TaggedHandler(var target: Any?, val tag: Int) : com.google.gson.internal.ObjectConstructor<Any?>, androidx.appcompat.app.ActionBarDrawerToggle.Delegate, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, com.android.volley.Response.Listener<Any?>, ClusterResponseListener {

    /**
     * Leaves target null, so any method here that casts target with `as` will throw until target
     * is assigned.
     */
    constructor(tag: Int) : this(null, tag)

    /**
     * Stores the dao of the BettDatabase instance as target, with tag 22.
     */
    constructor(application: Application) : this(BettDatabase.getInstance(application).dao(), 22)

    /**
     * Only the measurer is kept as target; the layout argument is not stored.
     */
    constructor(layout: ConstraintLayout, measurer: androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure.Measurer) : this(measurer, 16)

    /**
     * Keeps the WorkDatabase itself as target, with tag 5.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 5)

    private fun ignoreError(error: VolleyError) {
    }

    /**
     * Dispatches on tag. Tags 18 and 19 expect a PremiRepository, tag 20 a UserRepository, and
     * every other tag a NetworkRepository. Each branch reports its outcome by setting a value on
     * that repository's LiveData.
     */
    override fun onResponse(response: JSONObject) {
        when (tag) {
            18 -> {
                Objects.toString(response)
                // Tag 18 publishes only on failure. An "error" of 0 or any nonzero value other
                // than -1 publishes nothing.
                val repo = target as PremiRepository
                val context = repo.context
                try {
                    val responseError = response.getInt("error")
                    if (responseError != 0) {
                        if (responseError == -1) {
                            // The numeric suffix differs from the parse-failure path's " 5923", so
                            // the published label shows which path produced it.
                            val errorMessage = context.resources.getString(2132018821) + " 5822"
                            // An id of -1 with zero distance and count is the failure shape that
                            // observers receive.
                            val result = TripSummary()
                            result.id = -1
                            result.distance = 0.0
                            result.count = 0
                            result.label = errorMessage
                            repo.liveData.setValue(result)
                        }
                    }
                } catch (e: JSONException) {
                    // Reached when "error" is missing or not an integer.
                    val errorMessage = context.resources.getString(2132018821) + " 5923"
                    val result = TripSummary()
                    result.id = -1
                    result.distance = 0.0
                    result.count = 0
                    result.label = errorMessage
                    repo.liveData.setValue(result)
                    e.message
                }
            }
            19 -> {
                val repo = target as PremiRepository
                val context = repo.context
                try {
                    val info = TeamInfo()
                    // The slot layout is fixed. ints[0..4] hold the five error codes, 5 to 12 hold
                    // derived values and counts, 13 holds qtmanager, 14 and 16 hold fantavalue,
                    // and 17 holds AllowWithdraw. doubles[0..2] hold the best-score fields and 3
                    // to 6 hold the coin and salary amounts. strings[0] holds startdate and
                    // strings[1] holds a message.
                    val ints = IntArray(18)
                    val doubles = DoubleArray(7)
                    val strings = arrayOfNulls<String>(2)
                    ints[14] = 0
                    ints[16] = 0
                    // These five reads have no null check, so a missing key throws JSONException
                    // and ends in the error TeamInfo built after the catch.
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
                    // ints[5] copies erroratticapt only when fantavalue is present. Otherwise it
                    // is 0.
                    if (!response.isNull("fantavalue")) {
                        ints[14] = response.getInt("fantavalue")
                        // ints[16] starts as the top-level fantavalue but may be overwritten later
                        // from a participant entry.
                        ints[16] = response.getInt("fantavalue")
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
                    // attmanag is read only when erroratti is 0, and usersactive only when
                    // erroratticapt is 0. Otherwise slots 6 and 7 stay 0.
                    if (ints[2] == 0 && !response.isNull("attmanag")) {
                        ints[6] = response.getInt("attmanag")
                    }
                    if (ints[4] == 0 && !response.isNull("usersactive")) {
                        ints[7] = response.getInt("usersactive")
                    }
                    if (!response.isNull("startdate")) {
                        strings[0] = response.getString("startdate")
                    }
                    // Runs only when errortorneo is 0. For example, numtorn 3 with a null
                    // startdate gives ints[8]=1, ints[9]=1, ints[10]=0 and strings[0]="". When
                    // numtorn itself is null, only ints[8]=0 is set.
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
                            // An empty "partec" array leaves both counts at zero.
                            var index = 0
                            // Roles [2, 4, -1, 0] give ints[11]=2 (roles 2 and 0) and ints[12]=1
                            // (role 4). The -1 entry is counted in neither slot; it supplies
                            // ints[16] instead. If several entries have a negative role, the last
                            // one wins.
                            while (index < participants.length()) {
                                val participant = participants.getJSONObject(index)
                                val role = participant.getInt("id_role")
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
                        // Only the first participant is read. A missing or empty "partec" array
                        // throws JSONException and leads to the error TeamInfo.
                        val participant = response.getJSONArray("partec").getJSONObject(0)
                        if (!participant.isNull("fantavalue")) {
                            ints[16] = participant.getInt("fantavalue")
                        }
                    } else if (playerError == -1) {
                        // Only -1 sets the message. Other nonzero player errors leave strings[1]
                        // null.
                        strings[1] = context.resources.getString(2132018486)
                    }
                    // Each of these four amounts becomes 0.0 when the key is null.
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
                    // Returning here means the fallback below runs only after a JSONException.
                    return
                } catch (e: JSONException) {
                }
                context.resources.getString(2132018821)
                // The failure shape carries error -1 and no arrays. It matches what onError
                // publishes for tag 19.
                val info = TeamInfo()
                info.error = -1
                repo.liveData.setValue(info)
            }
            20 -> {
                Objects.toString(response)
                val holder = target as UserRepository
                // The cast throws ClassCastException, outside the try, if the repository's context
                // is not an Application.
                val application: Context = holder.context as Application

                try {
                    val responseError = response.getInt("error")
                    // The LiveData is created lazily, so the publishing steps below have a target
                    // once "error" has been read.
                    if (holder.liveData as MutableLiveData<Any?>? == null) {
                        holder.liveData = MutableLiveData<Any?>()
                    }

                    val result: TripSummary
                    val liveData: MutableLiveData<Any?>
                    // An error of 0 publishes a success summary with id 0. A negative error
                    // publishes id -1. A positive error returns without publishing anything.
                    if (responseError == 0) {
                        val errorMessage = application.resources.getString(2132018698)
                        result = TripSummary()
                        result.id = 0
                        result.distance = 0.0
                        result.count = 0
                        result.label = errorMessage
                        liveData = holder.liveData as MutableLiveData<Any?>
                    } else {
                        if (responseError >= 0) {
                            return
                        }
                        val errorMessage = application.resources.getString(2132018699) + " 2342"
                        result = TripSummary()
                        result.id = -1
                        result.distance = 0.0
                        result.count = 0
                        result.label = errorMessage
                        liveData = holder.liveData as MutableLiveData<Any?>
                    }
                    liveData.setValue(result)
                } catch (e: JSONException) {
                    // Uses the same " 5923" suffix as the tag 18 parse failure, on a different
                    // resource string.
                    val errorMessage = application.resources.getString(2132018699) + " 5923"
                    val result = TripSummary()
                    result.id = -1
                    result.distance = 0.0
                    result.count = 0
                    result.label = errorMessage
                    (holder.liveData as MutableLiveData<Any?>).setValue(result)
                    e.message
                }
            }
            else -> {
                Objects.toString(response)
                val repo = target as NetworkRepository
                try {
                    Objects.toString(response)
                    val responseError = response.getInt("error")
                    // Only an error of 0 builds and publishes a list. Any other value publishes
                    // nothing.
                    if (responseError == 0) {
                        val instance = response.getJSONArray("satores")
                        val list: MutableList<TeamEntry> = ArrayList<TeamEntry>(instance.length())
                        instance.let {
                            val h = it
                            var i: Int = 0
                            while (i < h.length()) {
                                val transaction: JSONObject = h.getJSONObject(i)
                                val record = TeamEntry()
                                // username has no null check. A missing value throws, the partly
                                // built list is dropped, and nothing is published.
                                record.manager = transaction.getString("username")
                                // amount defaults to 0.0 and the text fields default to "".
                                // id_champ and id_team keep TeamEntry's own defaults when null.
                                record.score =
                                    if (transaction.isNull("amount")) 0.0 else transaction.getDouble(
                                        "amount"
                                    )
                                if (!transaction.isNull("id_champ")) record.idTournament =
                                    transaction.getInt("id_champ")
                                if (!transaction.isNull("id_team")) record.idTeam =
                                    transaction.getInt("id_team")
                                record.teamName =
                                    if (transaction.isNull("teamname")) "" else transaction.getString(
                                        "teamname"
                                    )
                                record.tournamentName =
                                    if (transaction.isNull("gamename")) "" else transaction.getString(
                                        "gamename"
                                    )
                                record.date =
                                    if (transaction.isNull("dayrif")) "" else transaction.getString(
                                        "dayrif"
                                    )
                                list.add(record)
                                i++
                            }
                        }
                        (repo.resultLiveData as MutableLiveData<Any?>).setValue(list)
                        list.size
                    }
                } catch (e: JSONException) {
                    e.message
                }
            }
        }
    }

    override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
        val h = target
    }

    override fun getThemeUpIndicator(): Drawable? {
        // Resolves one theme attribute against the action bar's themed context. The array is
        // recycled only after the drawable has been taken from it.
        val attributes = TintTypedArray.obtainStyledAttributes(
            (target as AppCompatDelegate).drawerToggleDelegate!!.actionBarThemedContext, null, intArrayOf(2130969305)
        )
        // May be null when the attribute resolves to nothing.
        val drawable: Drawable? = attributes.getDrawable(0)
        attributes.recycle()
        return drawable
    }

    override fun setActionBarDescription(resId: Int) {
        val delegate = target as AppCompatDelegate
        // Does nothing when there is no support action bar.
        val actionBar = delegate.supportActionBar
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(resId)
        }
    }

    override fun getActionBarThemedContext(): Context {
        return (target as AppCompatDelegate).drawerToggleDelegate!!.actionBarThemedContext
    }

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
        (target as AppCompatDelegate).drawerToggleDelegate!!.setActionBarUpIndicator(upDrawable, contentDescRes)
    }

    override fun isNavigationVisible(): Boolean {
        return (target as AppCompatDelegate).drawerToggleDelegate!!.isNavigationVisible
    }

    override fun construct(): Any? {
        // Gson calls construct() to create instances. target must be a no-argument Constructor.
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // Rethrows the constructor's own exception as the cause, not the reflection wrapper.
            throw RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * Volley's generic listener lands here. The response is cast to JSONObject and forwarded to
     * the ClusterResponseListener in target, not to the tag-based onResponse above. A
     * non-JSONObject response throws ClassCastException.
     */
    override fun onResponse(o2: Any?) {
        val response: JSONObject = o2 as JSONObject
        (target as ClusterResponseListener).onResponse(response)
    }

    override fun onError(error: VolleyError) {
        // Only tag 19 reacts visibly to a network error. The other tags publish nothing.
        when (tag) {
            18 -> {

            }
            19 -> {
                val repo = target as PremiRepository
                // The LiveData is created if absent so the error TeamInfo always has somewhere to
                // go.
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

}
