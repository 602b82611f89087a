/*
 * Logs a stream error's message at debug level under a fixed tag.
 */
package app.therapy4

import android.util.Log

internal object TherapyDebugLogger {
    fun logDebug(it: Throwable) {
        Log.d("TherapyFragmentContentProvider", it.message.toString())
    }
}
