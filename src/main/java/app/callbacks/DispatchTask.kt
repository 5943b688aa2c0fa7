/*
 * Runs one of several actions chosen by an integer kind, casting the untyped target to whatever
 * that action needs. Kind 0 is a UI timer tick that reschedules itself. Kinds 1 through 5 wipe
 * local database tables, and some also wipe stored login preferences, before resetting or leaving
 * the screen. Kind 6 fails a pending task with a timeout error, and kind 10 taps a text field's
 * end icon. The target must be set before run is called, and it must match the kind or the cast
 * throws.
 */
package app.callbacks

import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import com.branotec.movecoin2.R
import com.branotec.movecoin2.ui.AccessNewFragment
import com.branotec.movecoin2.ui.Home2Game
import com.branotec.movecoin2.ui.ProfiloFrag
import com.branotec.movecoin2.ui.RegisterFragment
import com.branotec.movecoin2.ui.SigninFragment
import com.branotec.movecoin2.utils.BettDatabase
import com.bumptech.glide.RequestManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level

/**
 * kind picks the branch in run; a value with no branch, such as 7 to 9, makes run do nothing.
 */
class DispatchTask(@JvmField val kind : Int) : Runnable {

    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?, extra: Any?) : this(kind) {
        this.target = target
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun run() {when(kind){

        0 -> {
            val game = (target as Home2Game)
            // Reposting itself first keeps the tick repeating every updateInterval milliseconds,
            // whether or not the chronometer is running.
            game.uiHandler.postDelayed(game.updateRunnable, game.updateInterval.toLong())
            if (game.chronoStarted) {
                // Elapsed time is measured from the start time saved in preferences; if the key is
                // missing it defaults to 0, so elapsed equals the full epoch time.
                val elapsed = System.currentTimeMillis() - game.preferences.getLong("initime", 0L)
                val unit = TimeUnit.MILLISECONDS
                // Each field is the remainder within its larger unit: 3,725,000 ms gives hours 1,
                // minutes 62 − 60 = 2 and seconds 3725 − 3720 = 5, shown as "01:02:05"; hours are
                // not wrapped at 24.
                val time = String.format(game.locale, "%02d:%02d:%02d", unit.toHours(elapsed),
                    unit.toMinutes(elapsed) - TimeUnit.HOURS.toMinutes(unit.toHours(elapsed)),
                    unit.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(elapsed)))
                game.binding.timeText.text = time
                val distance = game.preferences.getFloat("distanza", 0.0f)
                // Distance uses the default locale, not game.locale, so the decimal separator
                // follows the device setting and 3.456 shows as "3.46" or "3,46".
                val distanceText = String.format(Locale.getDefault(), "%.2f", distance)
                game.binding.distanceText.text = distanceText
            }
        }
        1 -> {
            // Clears the user, track and session tables, blanks the stored credentials, sets the
            // user id to 0 and marks the chronometer stopped, then resets the profile fragment's
            // preferences. Kind 2 does the same through an UploadCallback target.
            val g = (target as AvatarPickListener)
            val db = BettDatabase.getInstance(g.fragment.context)
            db.userDao().deleteAll()
            val db2 = BettDatabase.getInstance(g.fragment.context)
            db2.trackDao().deleteAll()
            val db3 = BettDatabase.getInstance(g.fragment.context)
            db3.sessionDao().deleteAll()

            val editor = g.fragment.prefs.edit()
            editor.putString("username","")
            editor.putString("token","")
            editor.putString("bearer","")
            editor.putInt("Dbid_user",0)
            editor.putBoolean("chronostarted",false)
            editor.apply()

            ProfiloFrag.resetPreferences(g.fragment)
        }
        2 -> {
            val g = (target as UploadCallback)
            val db = BettDatabase.getInstance(g.fragment.context)
            db.userDao().deleteAll()
            val db2 = BettDatabase.getInstance(g.fragment.context)
            db2.trackDao().deleteAll()
            val db3 = BettDatabase.getInstance(g.fragment.context)
            db3.sessionDao().deleteAll()

            val editor = g.fragment.prefs.edit()
            editor.putString("username","")
            editor.putString("token","")
            editor.putString("bearer","")
            editor.putInt("Dbid_user",0)
            editor.putBoolean("chronostarted",false)
            editor.apply()

            ProfiloFrag.resetPreferences(g.fragment)
        }
        3 -> {
            // Only the users and tracks are cleared here; sessions and preferences are kept.
            val g = (target as RegisterFragment)
            val db = BettDatabase.getInstance(g.context)
            db.userDao().deleteAll()
            val db2 = BettDatabase.getInstance(g.context)
            db2.trackDao().deleteAll()

            // Navigation runs on the activity's UI thread, after both deletes have returned.
            g.requireActivity().runOnUiThread { g.windowInsets.navigate(R.id.navigate_register_to_signin,null) }

        }
        4 -> {
            val g = (target as SigninResultHandler)
            // Only the user table is cleared before the Google sign-in screen opens; its result
            // comes back to the fragment with request code 0.
            val db = BettDatabase.getInstance(g.fragment.context)
            db.userDao().deleteAll()
            val signInIntent = g.fragment.googleSignInClient.signInIntent
            g.fragment.startActivityForResult(signInIntent, 0)
        }
        5 -> {
            val g = (target as SigninFragment)
            val db = BettDatabase.getInstance(g.context)
            db.userDao().deleteAll()
            val db2 = BettDatabase.getInstance(g.context)
            db2.trackDao().deleteAll()

            // Clears users and tracks, then swaps in a new AccessNewFragment.
            g.replaceFragment(AccessNewFragment())
        }
        6 ->
        {
            val d = (target as TaskCompletionSource<*>)
            val timeoutException = IOException("TIMEOUT")
            // trySetException does nothing and returns false if the task is already complete, so a
            // late timeout cannot override a result that arrived first.
            d.trySetException(timeoutException)
        }
        10->{
            val g = (target as TextInputLayout)
            // The !! throws if the layout has no end icon view; jumpDrawablesToCurrentState skips
            // the pressed-state animation after the click made in code.
            g.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.apply {
                performClick()
                jumpDrawablesToCurrentState()
            }
        }
    }
    }
}
