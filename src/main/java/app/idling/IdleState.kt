/*
 * Tracks an idle flag atomically and, when it is set to idle, notifies an Espresso idling callback
 * if one is present.
 */
package app.idling

import java.util.concurrent.atomic.AtomicBoolean

class IdleState {
    @Volatile
    private var onIdle: androidx.test.espresso.IdlingResource.ResourceCallback? = null
    private val isIdle = AtomicBoolean(true)
    fun setIdle(idle: Boolean) {
        isIdle.set(idle)
        if (idle && onIdle != null) {
            onIdle?.onTransitionToIdle()
        }
    }
}
