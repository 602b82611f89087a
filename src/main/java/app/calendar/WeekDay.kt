/*
 * Maps each weekday to display text and to a java.util.Calendar day constant, so a Calendar field
 * value can be matched against these entries. Today and Unknown carry numbers outside that
 * constant range, with Unknown showing an empty raw string.
 */
package app.calendar

import app.alnoro.state.UiText
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import support.StringIds

enum class WeekDay(val formatted: UiText, var calendarDay: Int) {
    Monday(UiText.StringResource(StringIds.monday), MONDAY),
    Tuesday(UiText.StringResource(StringIds.tuesday), TUESDAY),
    Wednesday(UiText.StringResource(StringIds.wednesday), WEDNESDAY),
    Thursday(UiText.StringResource(StringIds.thursday), THURSDAY),
    Friday(UiText.StringResource(StringIds.friday), FRIDAY),
    Saturday(UiText.StringResource(StringIds.saturday), SATURDAY),
    Sunday(UiText.StringResource(StringIds.sunday), SUNDAY),
    /**
     * The values 0 and -1 match none of Calendar's day constants, which run from 1 to 7, so
     * comparing by calendarDay keeps these two apart from every real weekday.
     */
    Today(UiText.StringResource(StringIds.today), 0),
    Unknown(UiText.RawString(""), -1)
}
