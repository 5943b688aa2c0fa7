/*
 * Adds a callback to the dispatcher's observer list when the lifecycle reaches the event for
 * targetState, and removes it on the event that j_2.a returns for that state. The dispatcher's
 * runnable runs after each add or remove, while ON_DESTROY hands removal to dispatcher.remove.
 */
package R

import androidx.lifecycle.j_2
import androidx.lifecycle.l_2
import androidx.lifecycle.m_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2

class StateCallbackObserver(
    val dispatcher: LifecycleDispatcher,
    val targetState: m_2,
    val callback: StateCallback
) : q_2 {
    override fun a(source: s_2, event: l_2) {
        val dispatcher = dispatcher
        // Event that brings the lifecycle up into targetState
        val evenCheck = when (targetState.ordinal) {
            2 -> l_2.ON_CREATE
            3 -> l_2.ON_START
            4 -> l_2.ON_RESUME
            else -> null
        }
        val runnable = dispatcher.runnable
        val observers = dispatcher.observers
        if (event == evenCheck) {
            observers.add(callback)
            runnable.run()
        } else if (event == l_2.ON_DESTROY) {
            dispatcher.remove(callback)
        } else if (event == j_2.a(targetState)) {
            observers.remove(callback)
            runnable.run()
        }
    }
}
