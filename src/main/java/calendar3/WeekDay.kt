/*
 * Pairs each weekday label's string resource with its Calendar.DAY_OF_WEEK value; Today starts at
 * 0 until a day is assigned, and Unknown uses -1 for both.
 */
package calendar3

import app.resources.Strings
import java.util.Calendar

enum class WeekDay(val formatted: Int, var calendarDay: Int) {
    Monday(Strings.monday, Calendar.MONDAY),
    Tuesday(Strings.tuesday, Calendar.TUESDAY),
    Wednesday(Strings.wednesday, Calendar.WEDNESDAY),
    Thursday(Strings.thursday, Calendar.THURSDAY),
    Friday(Strings.friday, Calendar.FRIDAY),
    Saturday(Strings.saturday, Calendar.SATURDAY),
    Sunday(Strings.sunday, Calendar.SUNDAY),
    Today(Strings.today, 0),
    Unknown(-1, -1)
}
