/*
 * Calendar helpers that compare two calendars by day only, ignore time of day, map a calendar to a
 * WeekDay value and reset a calendar to the start of its day. The comparisons read only the YEAR,
 * MONTH and DAY_OF_MONTH fields, so each result depends on each calendar's own time zone.
 */
package app.extensions

import app.calendar.WeekDay
import app.core.livedata.startOfDay
import app.session2.AppLocale
import app.util.isSameDay
import java.util.Calendar
import java.util.Date

/**
 * Changes the receiver itself: its time becomes startOfDay() of its current time, and that same
 * Date is returned.
 */
fun Calendar.normalizeDst(): Date = apply {
    time =
        time.startOfDay()
}.time

fun Calendar.isAfterDay(otherCalendar: Calendar): Boolean {
    val isYearDateAfter = get(Calendar.YEAR) > otherCalendar[Calendar.YEAR]
    val isMonthDateAfter = get(Calendar.MONTH) > otherCalendar[Calendar.MONTH]
    val isDayAfter = get(Calendar.DAY_OF_MONTH) > otherCalendar[Calendar.DAY_OF_MONTH]
    val isSameYear = get(Calendar.YEAR) == otherCalendar[Calendar.YEAR]
    val isSameYearMonth =
        get(Calendar.YEAR) == otherCalendar[Calendar.YEAR] && get(Calendar.MONTH) == otherCalendar[Calendar.MONTH]

    // Checks year first, then month within the same year, then day within the same year and month.
    // For example, year 5 month 2 day 1 against year 5 month 1 day 28 is after, because 2 > 1 in
    // the same year. Equal days give false.
    return isYearDateAfter || isSameYear && isMonthDateAfter || isSameYearMonth && isDayAfter
}

fun Calendar.isBeforeDay(otherCalendar: Calendar): Boolean {
    val isYearBefore = get(Calendar.YEAR) < otherCalendar[Calendar.YEAR]
    val isMonthDateBefore = get(Calendar.MONTH) < otherCalendar[Calendar.MONTH]
    val isDayBefore = get(Calendar.DAY_OF_MONTH) < otherCalendar[Calendar.DAY_OF_MONTH]
    val isSameYear = get(Calendar.YEAR) == otherCalendar[Calendar.YEAR]
    val isSameYearMonth =
        get(Calendar.YEAR) == otherCalendar[Calendar.YEAR] && get(Calendar.MONTH) == otherCalendar[Calendar.MONTH]
    // Mirrors isAfterDay with strict less-than, so the same day gives false from both functions.
    return isYearBefore || isSameYear && isMonthDateBefore || isSameYearMonth && isDayBefore
}

fun Calendar.toWeekDay(): WeekDay {
    // The current moment, built with the app's locale, decides whether this calendar counts as
    // today.
    val now = Calendar.getInstance(AppLocale.locale)

    return when {
        // Today is checked before the named weekdays. The calendarDay of WeekDay.Today itself is
        // overwritten with this calendar's day of week before it is returned. Unknown is returned
        // only if no weekday matches.
        now.isSameDay(this) -> WeekDay.Today.apply { calendarDay = get(Calendar.DAY_OF_WEEK) }
        get(Calendar.DAY_OF_WEEK) == WeekDay.Monday.calendarDay -> WeekDay.Monday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Tuesday.calendarDay -> WeekDay.Tuesday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Wednesday.calendarDay -> WeekDay.Wednesday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Thursday.calendarDay -> WeekDay.Thursday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Friday.calendarDay -> WeekDay.Friday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Saturday.calendarDay -> WeekDay.Saturday
        get(Calendar.DAY_OF_WEEK) == WeekDay.Sunday.calendarDay -> WeekDay.Sunday
        else -> WeekDay.Unknown
    }
}
