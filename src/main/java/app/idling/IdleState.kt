package app.idling

import java.util.concurrent.atomic.AtomicBoolean

class IdleState {
    @Volatile
    private var onIdle: h4.a_2? = null
    private val isIdle = AtomicBoolean(true)
    /**
     * The flag is set before onIdle runs, and onIdle fires only when going idle.
     */
    fun setIdle(idle: Boolean) {
        isIdle.set(idle)
        if (idle && onIdle != null) {
            onIdle?.a()
        }
    }
}
