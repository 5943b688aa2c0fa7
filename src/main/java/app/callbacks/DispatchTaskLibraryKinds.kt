/*
 * Runs one job per kind in run(), casting target to the type that kind needs. Kind 7 drains a job
 * queue, 8 reads and clears the rows marking invalidated tables for observers, 9 keeps handling
 * references from a reference queue, 12 steps a fling each animation frame, 13 and 14 run a worker
 * and collect its result, 15 delivers a posted LiveData value, 22 rebuilds an options menu, 24 and
 * 25 handle measurement going to the background and starting up, and 28 makes a drawer peek. The
 * other listed kinds make short calls on the target, and any kind without a branch treats target
 * as a timed-out Monitor.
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
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.work.Worker
import app.callbacks2.ActivityMonitor
import app.callbacks2.AnalyticsCore
import app.callbacks2.AppTracker
import app.callbacks2.ConnectionListener
import app.callbacks2.DeferredRunnable
import app.callbacks2.Flags
import app.callbacks2.MeasurementTask
import app.callbacks2.Receiver
import app.callbacks2.Scheduler
import app.callbacks2.ServiceWrapper
import app.callbacks2.Session
import app.callbacks2.Tracker
import app.callbacks2.Uploader
import app.dialog.MenuDelegate
import app.dispatch2.Cleanup
import app.drawer.DrawerState
import app.graphics.Animated
import app.menus.OptionsMenu
import androidx.room.InvalidationTracker
import app.pooling.Cleaner
import app.processing.Processor
import app.refs.Ref
import app.scrolling.FlingRunner
import androidx.sqlite.db.SimpleSQLiteQuery
import app.status.ConnectionStatus
import app.tasks.JobQueue
import app.tracing.Tracer
import app.wakelock.Monitor
import app.work.WorkLog
import androidx.work.ListenableWorker
import app.workers.WorkerRunnable
import com.bumptech.glide.RequestManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzqf
import java.lang.ref.ReferenceQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Library internals that R8 had merged into DispatchTask, moved here unchanged so that the app's
 * kinds of DispatchTask (0-6, 10) compile: OkHttp's task runner, Room's InvalidationTracker refresh,
 * a reference-queue cleaner, AutoScrollHelper, WorkManager's Worker/WorkerWrapper/Processor,
 * LiveData's postValue runnable, Glide's RequestManager, GMS client internals, ToolbarActionBar's
 * menu population, Google Analytics measurement start-up, DrawerLayout's peek runnable and a wake
 * lock timeout. They read private or package-private members (or classes no served library has)
 * and no job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
class DispatchTaskLibraryKinds(@JvmField val kind : Int) : Runnable {

    /**
     * Must be set to the type the kind expects before run(); every branch casts it, and a wrong
     * type ends in a ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds kind 23 with the wrapper already in target.
     */
    constructor(target: ServiceWrapper, flag: Boolean) : this(23) {
        this.target = target
    }

    /**
     * Called by kind 8 inside its transaction. It collects the first column of every row flagged
     * invalidated = 1, and the cleanup statement runs only when at least one id was found, so an
     * empty result writes nothing. The ids read before the cleanup are returned.
     */
    fun queryInvalidatedIds(): Set<Int> {
        val tracker = (target as InvalidationTracker)
        val ids = buildSet {
            // use closes the cursor even when reading a row throws.
            tracker.database.query(SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        if (ids.isNotEmpty()) {
            checkNotNull((target as InvalidationTracker).cleanupStatement)
            val statement = (target as InvalidationTracker).cleanupStatement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return ids
    }

    override fun run() {when(kind){

        // Each job is polled under the queue's lock but run outside it, so jobs can be added while
        // one runs; a null poll ends the loop.
        7 -> {
            val d = (target as JobQueue)
            while (true) {
                val job = synchronized(d) {
                    d.poll()
                }
                job ?: break
                val w = job.queue!!
                // Timing is taken only when FINE logging is on; otherwise start stays -1 and no
                // duration is logged.
                val isLoggable = JobQueue.LOGGER.isLoggable(Level.FINE)
                var start: Long = -1L
                if (isLoggable) {
                    start = System.nanoTime()
                    Tracer.log(job, w, "starting")
                }
                try {
                    try {
                        JobQueue.runTask(d, job)
                    } catch (e: Throwable) {
                        (d.backend.executor as ThreadPoolExecutor).execute(this)
                        throw e
                    }
                } catch (e: Throwable) {
                    if (isLoggable) {
                        Tracer.log(job, w, "failed a run in " + Tracer.formatDuration(System.nanoTime() - start))
                    }
                    throw e
                }
                if (isLoggable) {
                    Tracer.log(job, w, "finished run in " + Tracer.formatDuration(System.nanoTime() - start))
                }
            }

        }
        8->{
            val tracker = (target as InvalidationTracker)

            // The read lock covers the checks and the transaction and is released in the finally
            // block on every path, the early returns included.
            val lock = tracker.database.readWriteLock.readLock()
            lock.lock()

            val tableIds: Set<Int> = try {
                if (!tracker.isReady()) {
                    return
                }
                // compareAndSet clears the pending flag, so only one run handles a request; if the
                // flag was already false, nothing is done.
                if (!tracker.pending.compareAndSet(true, false)) {
                    return
                }
                if (tracker.database.openHelper.writableDatabase.inTransaction()) {
                    return
                }
                val db = tracker.database.openHelper.writableDatabase
                db.beginTransaction()
                try {
                    val invalidatedTableIds = queryInvalidatedIds()
                    db.setTransactionSuccessful()
                    invalidatedTableIds
                } finally {
                    db.endTransaction()
                }
            } catch (e: IllegalStateException) {
                emptySet()
            } catch (e: SQLiteException) {
                emptySet()
            } finally {
                lock.unlock()
            }

            if (tableIds.isNotEmpty()) {
                // Observers are told only after the read lock is released, and under the
                // observers' own lock.
                synchronized(tracker.observers) {
                    for (e in tracker.observers) {
                        e.value.onTablesInvalidated(tableIds)
                    }
                }
            }
        }
        9-> {
            val cleaner = target as Cleaner
            while (true) {
                // remove() blocks until a reference is enqueued; an interrupt sets the thread's
                // flag again and the loop goes on waiting.
                try {
                    cleaner.handleRef((cleaner.queue as ReferenceQueue<*>).remove() as Ref)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        11->{
            // scheduled is cleared before flush, so an update that arrives during flush can be
            // scheduled again.
            val g = (target as PendingUpdate)
            g.scheduled = false
            g.flush()
        }
        12->{
            val g = (target as FlingRunner)
            if (g.running) {

            val dx: Int

            // On the first frame after a start, the scroller's clock starts now, with no end time
            // and progress 0.5.
            if (g.started) {
                g.started = false
                val scroller = g.scroller
                scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                scroller.endTime = -1L
                scroller.lastTime = scroller.startTime
                scroller.progress = 0.5f
            }

            // The fling stops once an end time is set and more than duration has passed since it,
            // or when canContinue() refuses; otherwise one step is scrolled and the runnable
            // reposts itself.
            if ((g.scroller.endTime > 0 &&
                    AnimationUtils.currentAnimationTimeMillis() >
                    g.scroller.endTime + g.scroller.duration) || !g.canContinue()
            ) {
                g.running = false
            }
                else{

            // A pending cancel is sent once to the view as ACTION_CANCEL, before any scrolling.
            if(g.cancelPending){

                g.cancelPending = false
                val now = SystemClock.uptimeMillis()
                val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                g.view.onTouchEvent(e)
                e.recycle()
            }

            val scroller = g.scroller
            // lastTime 0 means start() has not run, and no elapsed time can be measured.
            if (scroller.lastTime == 0L) {
                throw RuntimeException("Cannot compute scroll delta before calling start()")
            }

            val time = AnimationUtils.currentAnimationTimeMillis()
            val value = scroller.valueAt(time)
            val elapsed = time - scroller.lastTime
            scroller.lastTime = time

            // The factor value*4 - 4*value² equals 4v(1-v): 0 at v = 0, 1 at v = 0.5, 0 again at v
            // = 1. For example, 16 ms elapsed, value 0.5 and scale 10 give 16 * 1 * 10 = 160
            // pixels; toInt drops any fraction.
            dx = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.scale).toInt()

            g.recyclerView.scrollListBy(dx)
            // Reposting on the next animation frame keeps the fling going until the stop check
            // clears running.
            g.view.postOnAnimation(this)
            }
            }

        }
        13 ->
        {
            val worker = target as Worker
            try {
                // The future gets either the result of doWork or the exception it threw, so the
                // thread waiting on it is released in both cases.
                val result = worker.doWork()
                worker.mFuture.set(result)
            } catch (throwable: Throwable) { // Failure due to an exception being thrown in doWork()
                worker.mFuture.setException(throwable)
            }
        }
        14 ->
        {
            val wr = target as WorkerRunnable

            try {
                try {
                    // get() blocks until the worker's future is done. A null result leaves
                    // wr.result as it was; cancellation, interruption and execution failures are
                    // caught and not rethrown; cleanup runs on every path.
                    val returnCode = wr.future.get() as ListenableWorker.Result?

                    if (returnCode == null) {
                        WorkLog.get()
                        return
                    }
                    WorkLog.get()
                    wr.result = returnCode
                    return
                } catch (e1: CancellationException) {
                    WorkLog.get()
                } catch (e1: InterruptedException) {
                    WorkLog.get()
                } catch (e1: ExecutionException) {
                    WorkLog.get()
                }
            } finally {
                wr.cleanup()
            }
        }
        15-> {
            @Suppress("UNCHECKED_CAST")
            val liveData = (target as LiveData<Any?>)
            // The pending value is taken and reset to NOT_SET under mDataLock, so each posted
            // value is taken once; setValue then runs outside the lock.
            val pending = synchronized(liveData.mDataLock) {
                val value = liveData.mPendingData
                liveData.mPendingData = LiveData.NOT_SET
                value
            }
            liveData.setValue(pending)
        }
        16-> {
            val d = (target as Processor)
            d.stop(0)
        }
        17 -> {
            val d = (target as RequestManager)
            d.lifecycle.addListener(d)
        }
        18 ->
        {
            (target as com.google.android.gms.common.api.internal.G_2).f()

        }
        19 ->
        {
            val g = (target as CameraUpdateRequest)

            // The client to disconnect is reached through the target's own target, and the message
            // starts with that client's class name.
            val clientHolder = (g.target as com.google.android.gms.common.api.internal.G_2).b

            val message = clientHolder.javaClass.name +
                " disconnecting because it was signed out."
            clientHolder.disconnect(message)

        }
        20 ->
        {
            val d = (target as com.google.android.gms.common.api.internal.U_2)
            val source = d.j

            source.i(ConnectionStatus(4))


        }
        21->{
            val d = (target as Cleanup)
            Cleanup.release(d)
        }
        22->{

            val mb = (target as MenuDelegate)

            val cb = mb.windowCallback
            // Items are added between beginBatch and endBatch only when the menu is an
            // OptionsMenu; endBatch runs in the finally block even if a callback throws.
            val menuBuilder = mb.createMenu()

            val expandedMenu = menuBuilder as? OptionsMenu
            expandedMenu?.beginBatch()

            try {
                // Clear before re-populating menu
                menuBuilder.clear()
                // If the window callback refuses either to create or to prepare the options panel,
                // the menu is left empty rather than half filled.
                if (!cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menuBuilder) ||
                    !cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuBuilder)
                ) {
                    menuBuilder.clear()
                }
            } finally {
                expandedMenu?.endBatch()
            }
        }
        23->{
            val g =(target as ServiceWrapper)

            val service = g.service

            service.flush()
        }
        24->{
            val deferredRunnable = (target as DeferredRunnable)
            val holder = deferredRunnable.source
            (holder.secondary as ActivityMonitor).checkOnWorkerThread()
            val appMeasurement = holder.secondary as ActivityMonitor
            appMeasurement.logger().verbose.log("Application going to the background")
            appMeasurement.prefs().backgrounded.set(true)
            appMeasurement.checkOnWorkerThread()
            appMeasurement.inBackground = true
            val appTracker = appMeasurement.app as AppTracker
            if (!appTracker.settings.isServiceProcess()) {
                // ORDERED_BACKGROUND only changes the order: when it is on, the session time is
                // recorded before its timeout is cancelled, and when it is off the timeout is
                // cancelled first. A service process does neither.
                val defaultFlag: Boolean = appTracker.settings.isEnabled(null,
                    Flags.ORDERED_BACKGROUND
                )
                val delay = deferredRunnable.delay
                val timer = appMeasurement.sessionTimer

                if (defaultFlag) {
                    timer.record(false, false, delay)
                    timer.timeout.cancel()
                } else {
                    timer.timeout.cancel()
                    timer.record(false, false, delay)
                }
            }
            val startTime = deferredRunnable.startTime
            // With the timestamp flag on, the background time is only written to the debug log;
            // otherwise an "_ab" event under "auto" is logged at startTime.
            if (zzqf.zza() && appTracker.settings.isEnabled(null, Flags.BACKGROUND_TIMESTAMP)) {
                appMeasurement.logger().debug.logValue("Application backgrounded at: timestamp_millis", startTime)
            } else {
                appMeasurement.events().logEvent("auto", "_ab", Bundle(), startTime)
            }
        }
        25 -> {
            val appMeasurement = target as AnalyticsCore
            appMeasurement.worker().checkOnWorkerThread()

            // Start-up order: the connection listener and the session, the network client into
            // config, then tracker, receiver, scheduler and uploader, each initialized before it
            // is stored, and last the service wrapper.
            appMeasurement.connectionListener = ConnectionListener(appMeasurement)

            Session(appMeasurement).apply {
                initialize()
                appMeasurement.session = this
            }

            val config = appMeasurement.config()
            val client = appMeasurement.networkClient
            Preconditions.checkNotNull(client)
            config.networkClient = client

            Tracker(appMeasurement).apply {
                initialize()
                appMeasurement.tracker = this
            }

            Receiver(appMeasurement).apply {
                initialize()
                appMeasurement.receiver = this
            }

            Scheduler(appMeasurement).apply {
                initialize()
                appMeasurement.scheduler = this
            }

            Uploader(appMeasurement).apply {
                initialize()
                appMeasurement.uploader = this
            }
            appMeasurement.service = (ServiceWrapper(appMeasurement))

            // A mismatch between initializedCount and expectedCount is only logged; start-up goes
            // on and still sets initialized.
            if (appMeasurement.initializedCount != appMeasurement.expectedCount) {
                appMeasurement.logger().error.logPair(
                    appMeasurement.initializedCount,
                    "Not all upload components initialized",
                    appMeasurement.expectedCount
                )
            }
            appMeasurement.initialized = true
            appMeasurement.worker().checkOnWorkerThread()
            val session = appMeasurement.session
            AnalyticsCore.checkInitialized(session)
            session.prepare()

            // firstOpenTime is written only while it is still 0, so a stored value is not
            // overwritten.
            if (
                appMeasurement.tracker.firstOpenTime.get() == 0L
            ) {
                val currentTimeMillis = appMeasurement.clock().currentTimeMillis()
                appMeasurement.tracker.firstOpenTime.set(currentTimeMillis)
            }
            appMeasurement.flush()
        }
        26 -> {
            val g = (target as AppTracker)

            val preferences = g.preferences
            AppTracker.checkPrefs(preferences)
            preferences.checkOnWorkerThread()
            // Only a trigger count of exactly 1 starts a new thread running MeasurementTask kind 3
            // on the triggers; any other count logs that the app is not eligible.
            if (preferences.triggerCount() == 1L) {
                val triggers = g.triggers
                AppTracker.checkTriggers(triggers)
                val task = MeasurementTask(3)
                task.target = triggers
                Thread(task).start()
            } else {
                val log = g.log
                AppTracker.checkSession(log)
                log.info.log("registerTrigger called but app not eligible")
            }
        }
        27 -> {
            val d = (target as Animated)
            d.setRunning(true)
            d.invalidateSelf()
        }
        28 ->{
            val pi = (target as DrawerState)
            val isPi = pi.dragger.edgeSize
            val childView: View?
            var newPos: Int

            val leftDrawer =pi.gravity == Gravity.LEFT
            val isLeftDrawer: Boolean = leftDrawer == true
            val d = pi.layout
            if (isLeftDrawer) {
                childView = d.findDrawerWithGravity(Gravity.LEFT)
                // The peek position leaves edgeSize of the drawer in view. For example, a left
                // drawer 300 px wide with edge size 20 goes to left = -300 + 20 = -280, and a
                // right drawer in a 1080 px wide layout goes to 1080 - 20 = 1060.
                newPos = (if (childView != null) -childView.width else 0) + isPi
            } else {
                childView = d.findDrawerWithGravity(Gravity.RIGHT)
                newPos = d.width - isPi
            }
            if (childView != null) {
                // The drawer moves only if it is still further out than the peek position and its
                // lock mode is unlocked.
                val shouldPeek = (isLeftDrawer && childView.left < newPos || !isLeftDrawer && childView.left > newPos)
                if (shouldPeek && d.getDrawerLockMode(childView) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                    val lp = childView.layoutParams as DrawerLayout.LayoutParams

                    pi.dragger.smoothSlideViewTo(childView, newPos, childView.top)
                    lp.isPeeking = true
                    d.invalidate()
                    val oppositeEdge = if (isLeftDrawer) Gravity.RIGHT else Gravity.LEFT
                    // The drawer on the opposite edge is closed, so the two are not open at once.
                    val toClose = d.findDrawerWithGravity(oppositeEdge)
                    if (toClose != null) {
                        d.closeDrawer(toClose,true)
                    }
                    // Children get a single ACTION_CANCEL, so a touch in progress under the drawer
                    // stops; mChildrenCanceledTouch keeps this from repeating.
                    if (!d.mChildrenCanceledTouch) {
                        // Cancel child touches
                        val cancel = SystemClock.uptimeMillis()
                        val cancelEvent = MotionEvent.obtain(
                            cancel, cancel,
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                        )
                        val childCount = d.childCount
                        for (i in 0 until childCount) {
                            d.getChildAt(i).dispatchTouchEvent(cancelEvent)
                        }
                        cancelEvent.recycle()
                        d.mChildrenCanceledTouch = true
                    }
                }
            }
        }

        else -> {
            // Runs when a hold times out. Under the lock, a hold still present has its pending
            // work flushed, and only if it is still held after that are count set to 1 and
            // release() called.
            val g = (target as Monitor)

            val lock = g.lock
            synchronized(lock) {

                if (g.isHeld) {
                    val message = g.owner.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                    g.flushPending()
                    if (g.isHeld) {
                        g.count = 1
                        g.release()
                    }
                }
            }


        }
    }
    }
}
