/*
 * Calendar page of widgets, keyed by a string the caller parses into a date.
 */
package calendar

import android.util.Log
import app.datetime.DateParser
import widget.Widget
import java.util.Date

data class CalendarWidgetPage(
    val key: String,
    val widgets: List<Widget>,
    var status: WidgetStatus = WidgetStatus.Empty
) {
    /**
     * Any exception from the parser is logged with the key and formatter, and null is returned
     * instead.
     */
    fun parseDate(keyFormatter: DateParser): Date? {
        try {
            return keyFormatter.parse(key)
        } catch (e: Exception) {
            Log.e("ActivityCalendarCP", "invalid format, key=$key, format=$keyFormatter")
            Log.e("ActivityCalendarCP", e.stackTraceToString())
        }
        return null
    }
}
