/*
 * Calendar helpers: copy one, or shift it in place by whole days.
 */
package app.core.livedata

import java.util.Calendar

fun Calendar.cloneCalendar(): Calendar = clone() as Calendar

internal fun Calendar.subtractDays(days: Int) {
    add(Calendar.DAY_OF_MONTH, -days)
}

internal fun Calendar.addDays(days: Int) {
    add(Calendar.DAY_OF_MONTH, days)
}
