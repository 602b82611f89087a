/*
 * Supplies the current epoch time in milliseconds, alongside a lazily created time-of-day
 * formatter.
 */
package app.time

import java.text.SimpleDateFormat
import java.util.Locale

private val timeFormat = lazy {
    SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}

fun now(): Long {
    return System.currentTimeMillis()
}
