package calendar3

import app.core.livedata.startOfDay
import java.util.Date

data class CalendarWeek(
    val startDate: Date,
    val endDate: Date,
    val days: List<DayModel>
) {
    /**
     * Find matching day in the week
     * null if not in week or not found in week
     */
    fun findDay(date: Date): DayModel? {
        // Dates outside the week return null without scanning the days.
        if (!containsDate(date)) {
            return null
        }
        days.forEach {
            // Both sides are cut to start of day, so the time of day never affects the match.
            if (it.day.time.startOfDay() == date.startOfDay()) {
                return it
            }
        }
        return null
    }

    /**
     * Find day by label e.g Wednesday, Saturday, Today
     */
    fun findDayByLabel(dayLabel: WeekDay): DayModel? {
        days.forEach {
            // Matching is on calendarDay, so Today matches whichever weekday it was last assigned.
            if (it.weekDay.calendarDay == dayLabel.calendarDay) {
                return it
            }
        }
        return null
    }

    fun containsDate(date: Date): Boolean {
        val day = date.startOfDay()
        // Both end days count. The after/before checks compare against the raw start and end
        // dates.
        return day == startDate.startOfDay() ||
                day == endDate.startOfDay() ||
                (day.after(startDate) && day.before(endDate))
    }
}
