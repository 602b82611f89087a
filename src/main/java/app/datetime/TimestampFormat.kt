/*
 * Parses and formats fixed timestamp patterns with one SimpleDateFormat per enum constant, built
 * once from the pattern and AppLocale.locale. fromValue resolves a pattern string to its constant,
 * or the word "long" to DateStyle.Long. Because each formatter is shared, setTimeZone affects
 * every later call on that constant.
 */
package app.datetime

import app.session2.AppLocale
import java.text.SimpleDateFormat
import java.util.TimeZone

/// A timestamp format utilized to parse and format date time.
enum class TimestampFormat(val rawValue: String) : DateParser {
    TimestampDefault("yyyy-MM-dd'T'HH:mm:ss"),
    TimestampWithMillis("yyyy-MM-dd'T'HH:mm:ss.SSS"),
    TimestampMillisWithTimeZone("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    TimestampLongMillisWithTimeZone("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"),
    TimestampLongMillisWithTimeZoneAPI("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"),
    RecordKey("yyyy.MM.dd"),
    DateOfBirthFormat("yyyy-MM-dd"),
    CoordinateUtcStyle("EEE MMM dd yyyy HH:mm:ss Z '(Coordinated Universal Time)'");

    companion object {
        private fun findByRawValue(rawValue: String): TimestampFormat? {
            var result: TimestampFormat? = null
            for (format in values()) {
                if (format.rawValue == rawValue) {
                    result = format
                    break
                }
            }
            return result
        }

        fun fromValue(value: String): DateParser? {
            // An exact pattern match wins; otherwise only "long" is recognised and anything else
            // returns null.
            return value.let { findByRawValue(it) } ?: run {
                when (value) {
                    "long" -> DateStyle.Long // Return an instance of DateStyle for "long"
                    else -> null
                }
            }
        }
    }

    private val timestampFormatter = SimpleDateFormat(rawValue, AppLocale.locale)

    /** Six-digit fractions hold microseconds; the formatter itself only handles milliseconds. */
    private val hasMicros = rawValue.contains("SSSSSS")

    override fun parse(date: String): java.util.Date? {
        return try {
            // SimpleDateFormat would read all six fraction digits as milliseconds, so the fraction
            // is cut to three first: ".123456+0000" becomes ".123+0000" and is parsed as 123 ms.
            timestampFormatter.parse(if (hasMicros) date.replaceFirst(Regex("\\.(\\d{3})\\d+"), ".\$1") else date)
        } catch (_: Exception) {
            null
        }
    }

    override fun format(date: java.util.Date): String {
        return try {
            val text = timestampFormatter.format(date)
            // The formatter pads milliseconds to six digits, so 123 ms comes out as ".000123". The
            // regex moves the digits to the front, giving ".123000" in microsecond form.
            if (hasMicros) Regex("\\.\\d{3}(\\d{3})").replace(text) { "." + it.groupValues[1] + "000" } else text
        } catch (_: Exception) {
            ""
        }
    }

    fun setTimeZone(timeZone: TimeZone) {
        timestampFormatter.timeZone = timeZone
    }
}
