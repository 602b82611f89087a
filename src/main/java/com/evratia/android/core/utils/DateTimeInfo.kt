/*
 * Holds a date as a display string plus a timestamp string, readable from JSON through Moshi and
 * passable in a Parcel. The factories build both strings from one instant, the timestamp always
 * through the GMT timestampFormat. The date and displayTime getters parse that timestamp back and
 * render it as a time.
 */
package com.evratia.android.core.utils

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.datetime.DateParser
import app.datetime.DateStyle
import app.datetime.TimestampFormat
import app.session2.AppLocale
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@JsonClass(generateAdapter = true)
class DateTimeInfo(
    @Json(name = "formatted")
    val formatted: String,
    @Json(name = "timestamp")
    val timestamp: String
) : Parcelable {

    /**
     * The timestamp is parsed again on every access, and displayTime turns a null result into an
     * empty string.
     */
    val date get() = timestampFormat.parse(timestamp)
    val formatted2 get() = formatted
    val displayTime get() = date?.let { timeFormat.format(it) } ?: ""
    val timestamp2 get() = timestamp

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formatted)
        out.writeString(timestamp)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeInfo> = DateTimeInfoCreator()

        fun fromTime(hour: Int, minute: Int): DateTimeInfo {
            // Today's date in the default zone with the given hour and minute; seconds and
            // milliseconds keep their current values, and the display string uses the time format
            // rather than the long one.
            val c = Calendar.getInstance(AppLocale.locale)
            c.set(Calendar.HOUR_OF_DAY, hour)
            c.set(Calendar.MINUTE, minute)
            return DateTimeInfo(timeFormat.format(c.time), timestampFormat.format(c.time))
        }

        fun fromCalendar(calendar: Calendar): DateTimeInfo {
            return DateTimeInfo(longFormat.format(calendar.time), timestampFormat.format(calendar.time))
        }

        fun fromDate(date: Date): DateTimeInfo {
            return DateTimeInfo(longFormat.format(date), timestampFormat.format(date))
        }

        val longFormat: DateParser
            get() = DateStyle.Long

        val timeFormat: DateParser
            get() = DateStyle.Time

        /**
         * Each access sets the GMT zone on the TimestampWithMillis parser before returning it.
         */
        val timestampFormat: DateParser
            get() = TimestampFormat.TimestampWithMillis.apply {
                setTimeZone(TimeZone.getTimeZone("GMT"))
            }

    }

    class DateTimeInfoCreator : Parcelable.Creator<DateTimeInfo> {

        override fun createFromParcel(parcel: Parcel): DateTimeInfo {
            // Reads the strings in the order writeToParcel wrote them; a null string throws.
            return DateTimeInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DateTimeInfo?> {
            return Array(size) { null }
        }
    }

}
