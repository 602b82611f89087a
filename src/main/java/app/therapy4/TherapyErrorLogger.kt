/*
 * Logs a stream error's full stack trace at error level.
 */
package app.therapy4

import android.util.Log

internal object TherapyErrorLogger {
    fun logError(it: Throwable) {
        Log.e("TherapyFragmentProvider", "error occurred ${it.stackTraceToString()}")
    }
}
