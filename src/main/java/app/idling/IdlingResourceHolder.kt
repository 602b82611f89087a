/*
 * Forwards idle-state changes to a held IdleState, logging a verbose message before each update
 * when that reference is non-null.
 */
package app.idling

import android.util.Log

object IdlingResourceHolder {
    private val idleFlag = IdleState()
    private val idlingResource: IdleState? = null

    fun setIdleState(isIdle: Boolean) {
        if (idlingResource != null) {
            Log.v(IdlingResourceHolder::class.java.name, "idlingResource is not null; updating to $isIdle")
        }
        idlingResource?.setIdle(isIdle)
    }
}
