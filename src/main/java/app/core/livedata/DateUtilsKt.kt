/*
 * Date helpers that work through a Calendar in the app locale. They shift a date by days, truncate
 * it to midnight, test whether it falls on today, and count whole seconds between instants.
 * secondsUntil builds on secondsBetween and treats the target as a time of day that can wrap into
 * the next day.
 */
package app.core.livedata

import app.datetime.DateStyle
import app.session2.AppLocale
import java.util.Calendar
import java.util.Date

/**
 * Sets DAY_OF_YEAR past its range and relies on Calendar's default lenient mode to roll the date
 * over, so adding 3 days to the last days of a year lands in the next year.
 */
internal fun Date.addDays(days: Int): Date {
    val cal = Calendar.getInstance(AppLocale.locale)
    cal.time = this
    cal.set(
        Calendar.DAY_OF_YEAR,
        cal[Calendar.DAY_OF_YEAR] + days
    )
    return cal.time
}

internal fun Date.isTwentyFourHourTime(): Boolean {
    val time = DateStyle.Time.getFormatter().format(this)
    return !(time.contains("AM") || time.contains("PM"))
}

/**
 * True when the date falls on the current calendar day, comparing year, month and day of month.
 */
internal val Date.isSameDay: Boolean
    get() {
        val currentCal = Calendar.getInstance(AppLocale.locale)
        val otherCal = Calendar.getInstance(AppLocale.locale).apply {
            time = this@isSameDay
        }

        return currentCal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) &&
                currentCal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) &&
                currentCal.get(Calendar.DAY_OF_MONTH) == otherCal.get(Calendar.DAY_OF_MONTH)
    }

internal fun Date.secondsUntil(otherDate: Date): Long {
    val elapsedSeconds = secondsBetween(otherDate)

    // With this at 23:00 and otherDate at 01:00 on the same day, -79200 plus 86400 gives 7200.
    val seconds = if (elapsedSeconds < 0) {
        // it must be the next day
        elapsedSeconds + (60 * 60 * 24)
    } else {
        elapsedSeconds
    }

    return if (seconds == 0L) {
        // a zero difference counts as a whole day
        60 * 60 * 24
    } else {
        seconds
    }
}

internal fun Date.startOfDay(): Date = Calendar.getInstance(AppLocale.locale)
    .apply {
        time = this@startOfDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    .time

internal fun Date.secondsBetween(otherDate: Date): Long {
    val milliseconds = otherDate.time - this.time
    // Integer division truncates toward zero, so 1999 ms counts as 1 second.
    return (milliseconds / 1000)
}
