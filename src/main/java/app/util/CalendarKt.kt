/*
 * Calendar helpers for week views: finding the Monday that starts a week, listing seven days in a
 * row, and comparing two dates by calendar day.
 */
package app.util

import app.core.livedata.cloneCalendar
import app.session2.AppLocale
import java.util.Calendar
import java.util.Date

fun Calendar.withDate(date: Date): Calendar = apply { time = date }

// Monday of the week that contains this date
fun Calendar.startOfWeek(): Calendar {
    val result = cloneCalendar()
    // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. For a Wednesday (4) the diff is 2-4=-2, which
    // gives that week's Monday.
    val diff: Int = Calendar.MONDAY - result[Calendar.DAY_OF_WEEK]
    val monday = Calendar.getInstance(AppLocale.locale)
    monday.time = result.time
    monday.add(Calendar.DAY_OF_WEEK, diff)
    // For a Sunday (1) the diff is +1, which lands on the next Monday, later than the date, so
    // seven days are taken off.
    if (result.time < monday.time) {
        monday.add(Calendar.DAY_OF_YEAR, -7)
    }
    return monday
}

/**
 * Only year, month and day of month are compared, so the time of day does not matter.
 */
fun Calendar.isSameDay(otherCalendar: Calendar): Boolean = this[Calendar.YEAR] == otherCalendar[Calendar.YEAR] &&
        this[Calendar.MONTH] == otherCalendar[Calendar.MONTH] &&
        this[Calendar.DAY_OF_MONTH] == otherCalendar[Calendar.DAY_OF_MONTH]

fun Calendar.weekDays(): List<Calendar> {
    val calendar = cloneCalendar()
    val list = mutableListOf<Calendar>()
    // The list starts at the receiver's own day, not at Monday; call startOfWeek first to get
    // Monday through Sunday.
    repeat(7) {
        list += calendar.cloneCalendar()
        calendar.add(Calendar.DAY_OF_WEEK, 1)
    }
    return list
}
