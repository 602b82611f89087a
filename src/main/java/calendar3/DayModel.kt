/*
 * Wraps one Calendar day with a mutable DayState; the day-of-month text and record key are fixed
 * at construction, while the weekday label is recomputed on each read.
 */
package calendar3

import app.util.isSameDay
import app.session2.AppLocale
import app.core.livedata.startOfDay
import app.datetime.TimestampFormat
import java.util.Calendar

/**
 * Holds a calendar day and its state, together with the labels derived from the day
 */
class DayModel(val day: Calendar, var state: DayState) {

    val dayNumber = day.get(Calendar.DAY_OF_MONTH).toString()
    val weekDay: WeekDay
        get() {
            // Checked against the current date on every read, so a model reports Today only while
            // its day is the current one.
            val today = Calendar.getInstance(AppLocale.locale)
            return if (today.isSameDay(day)) {
                // Sets the single shared Today constant's calendarDay to this day's DAY_OF_WEEK,
                // so label lookups such as findDayByLabel can match it by number.
                WeekDay.Today.apply { calendarDay = day[Calendar.DAY_OF_WEEK] }
            } else {
                when (day[Calendar.DAY_OF_WEEK]) {
                    WeekDay.Monday.calendarDay -> WeekDay.Monday
                    WeekDay.Tuesday.calendarDay -> WeekDay.Tuesday
                    WeekDay.Wednesday.calendarDay -> WeekDay.Wednesday
                    WeekDay.Thursday.calendarDay -> WeekDay.Thursday
                    WeekDay.Friday.calendarDay -> WeekDay.Friday
                    WeekDay.Saturday.calendarDay -> WeekDay.Saturday
                    WeekDay.Sunday.calendarDay -> WeekDay.Sunday
                    else -> WeekDay.Unknown
                }
            }
        }

    val recordKey = TimestampFormat.RecordKey.format(day.time.startOfDay())

    /**
     * Equality and hashCode use only day and state; the derived labels are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DayModel) {
            day == other.day && state == other.state
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayModel(day=$day, state=$state)"
    }
}
