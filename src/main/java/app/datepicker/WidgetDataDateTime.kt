/*
 * Wraps a `DateTimeInfo` as a `WidgetInput` that form logic can query by key. Companion factories
 * build one from a Calendar, Date, hour/minute or string, each through a Calendar in
 * `AppLocale.locale`.
 */
package app.datepicker

import app.session2.AppLocale
import com.evratia.android.core.utils.DateTimeInfo
import java.util.Calendar
import java.util.Date
import widget.WidgetInput

data class WidgetDataDateTime(
    val data: DateTimeInfo
) : WidgetInput {

    /**
     * A null or blank key returns the whole `DateTimeInfo`, `"formatted"` and `"timestamp"` return
     * those fields, and any other key returns null.
     */
    override fun lookup(key: String?): Any? {
        return when {
            key.isNullOrBlank() -> data
            key == "formatted" -> data.formatted
            key == "timestamp" -> data.timestamp
            else -> null
        }
    }

    fun getTimestamp(): String {
        return data.timestamp
    }

    companion object {
        fun fromCalendar(calendar: Calendar): WidgetDataDateTime {
            return WidgetDataDateTime(DateTimeInfo.fromCalendar(calendar))
        }

        fun fromDate(date: Date): WidgetDataDateTime {
            val calendar = Calendar.getInstance(AppLocale.locale)
            calendar.time = date
            return fromCalendar(calendar)
        }

        /**
         * The date part stays today's, and seconds and milliseconds keep the current clock values.
         */
        fun fromHourMinute(hour: Int, minute: Int): WidgetDataDateTime {
            val calendar = Calendar.getInstance(AppLocale.locale)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            return fromCalendar(calendar)
        }

        // Unparseable input yields null instead of an error
        fun fromString(hourMinStr: String): WidgetDataDateTime? {
            return try {
                // Parses with `timestampFormat`, and a null parse result also yields null.
                DateTimeInfo.timestampFormat.parse(hourMinStr)?.let { fromDate(it) }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
