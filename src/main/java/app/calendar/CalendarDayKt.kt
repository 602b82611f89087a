/*
 * Compares two days only by the calendarDay number of their weekDay, so different dates that fall
 * on the same weekday match.
 */
package app.calendar

fun CalendarDay.isSameWeekDay(other: CalendarDay): Boolean {
    return weekDay.calendarDay == other.weekDay.calendarDay
}
