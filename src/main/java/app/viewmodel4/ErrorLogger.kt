/*
 * Logs a fixed CalendarWidget error message for any Throwable it receives.
 */
package app.viewmodel4

import android.util.Log

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("CalendarWidget", "error occurred when handling stateChange")
    }
}
