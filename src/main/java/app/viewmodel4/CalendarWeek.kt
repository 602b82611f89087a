/*
 * One week with inclusive start and end dates and its days; lookups compare dates after startOfDay
 * normalization, so times within a day are ignored.
 */
package app.viewmodel4

import app.calendar.CalendarDay
import app.core.livedata.startOfDay
import java.util.Date

data class CalendarWeek(
    val startDate: Date,
    val endDate: Date,
    val days: List<CalendarDay>,
) {
    /**
     * Skips the search for dates outside the week; inside it, returns the first matching day or
     * null.
     */
    fun findDay(date: Date): CalendarDay? {
        if (!containsDate(date)) {
            return null
        }

        return days.find { it.date.time.startOfDay() == date.startOfDay() }
    }

    fun containsDate(date: Date): Boolean {
        val startOfDay = date.startOfDay()
        val startOfWeek = startDate.startOfDay()
        val endOfWeek = endDate.startOfDay()
        // Both bounds are inclusive; any date strictly between them also counts.
        return startOfDay == startOfWeek ||
            startOfDay == endOfWeek ||
            startOfDay.after(startOfWeek) && startOfDay.before(endOfWeek)
    }
}
