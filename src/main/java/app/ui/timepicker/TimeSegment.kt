/*
 * Splits the day into three segments, each with a representative time that is published when its
 * button is chosen, and maps a date's hour to a segment using the app locale's calendar.
 */
package app.ui.timepicker

import app.datetime.DateStyle
import app.session2.AppLocale
import app.util.withDate
import java.util.Calendar
import java.util.Date

sealed class TimeSegment(val hour: Int, val minute: Int) {

  object MorningSegment : TimeSegment(8, 0)
  object AfternoonSegment : TimeSegment(15, 0)
  object EveningSegment : TimeSegment(21, 0)

  companion object {

    val periodType get() = DateStyle.Time

    /**
     * Ignores the minute: hours 0–11 give morning, 12–18 give afternoon, and any other hour gives
     * evening, so 18:59 is afternoon and 19:00 is evening.
     */
    fun segmentFor(hour: Int, min: Int): TimeSegment {
      return when {
        hour !in 0..11 -> if (hour in 12..18) AfternoonSegment else EveningSegment
        else -> MorningSegment
      }
    }

    fun segmentAt(date: Date): TimeSegment {
      val cal = Calendar.getInstance(AppLocale.locale).withDate(date)
      return segmentFor(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }
  }
}
