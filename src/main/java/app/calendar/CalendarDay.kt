/*
 * Pairs a calendar date with a mutable day state, and works out the weekday and the day-of-month
 * text from that date on every read.
 */
package app.calendar

import app.extensions.toWeekDay
import java.util.Calendar

data class CalendarDay(val date: Calendar, var state: DayState) {

    val weekDay: WeekDay
        get() = date.toWeekDay()

    val dayOfMonth: String
        get() = date.get(Calendar.DAY_OF_MONTH).toString()
}
