package R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateCallbackObserver(
    val dispatcher: LifecycleDispatcher,
    val targetState: Lifecycle.State,
    val callback: StateCallback
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val dispatcher = dispatcher
        // Event that brings the lifecycle up into targetState
        val evenCheck = when (targetState.ordinal) {
            2 -> Lifecycle.Event.ON_CREATE
            3 -> Lifecycle.Event.ON_START
            4 -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val runnable = dispatcher.runnable
        val observers = dispatcher.observers
        if (event == evenCheck) {
            // Reaching targetState registers the callback and reruns the dispatcher's runnable so
            // it sees the new set.
            observers.add(callback)
            runnable.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.remove(callback)
        } else if (event == Lifecycle.Event.downFrom(targetState)) {
            observers.remove(callback)
            runnable.run()
        }
    }
}
