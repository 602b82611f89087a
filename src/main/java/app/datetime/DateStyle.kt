/*
 * Provides locale-aware date and time styles backed by ICU DateFormat. Each call to parse or
 * format builds a fresh formatter through getFormatter, using AppLocale.locale at that moment, so
 * a locale change applies to the next call. Failures become null or an empty string instead of
 * exceptions.
 */
package app.datetime

import android.icu.text.DateFormat
import app.session2.AppLocale

/// A date-time format utilized to parse and format date time.
enum class DateStyle : DateParser {
    Default,
    Short,
    Medium,
    Long,
    Full,
    AbbrMonthAbbrWeekdayAndDay,
    AbbrMonthWeekdayAndDay,
    MonthAndDay,
    Time;

    override fun parse(date: String): java.util.Date? {
        return try {
            getFormatter().parse(date)
        } catch(_: Exception) {
            null
        }
    }

    override fun format(date: java.util.Date): String {
        return try {
            getFormatter().format(date)
        } catch (_: Exception) {
            ""
        }
    }

    fun getFormatter(): DateFormat {
        return when (this) {
            // ICU's DEFAULT style is the same as MEDIUM, so Default and Medium produce identical
            // output.
            Default -> DateFormat.getDateInstance(DateFormat.DEFAULT, AppLocale.locale)
            Short -> DateFormat.getDateInstance(DateFormat.SHORT, AppLocale.locale)
            Medium -> DateFormat.getDateInstance(DateFormat.MEDIUM, AppLocale.locale)
            Long -> DateFormat.getDateInstance(DateFormat.LONG, AppLocale.locale)
            Full -> DateFormat.getDateInstance(DateFormat.FULL, AppLocale.locale)
            Time -> DateFormat.getTimeInstance(DateFormat.SHORT, AppLocale.locale)
            // These strings are skeletons rather than fixed patterns, so ICU picks the field order
            // and punctuation that suit the locale.
            AbbrMonthAbbrWeekdayAndDay -> DateFormat.getPatternInstance("MMMEd", AppLocale.locale)
            AbbrMonthWeekdayAndDay -> DateFormat.getPatternInstance("MMMEEEEd", AppLocale.locale)
            MonthAndDay -> DateFormat.getPatternInstance("MMMd", AppLocale.locale)
        }
    }
}
