/*
 * Defines the key/value string pairs attached to analytics events. Each subclass fixes its key and
 * turns its input into a string. Null text becomes an empty string, and booleans become "y" or "n"
 * through toYesNo.
 */
package app.analytics5

import app.datetime.TimestampFormat
import java.util.Date

sealed class EventParam(val key: String, val value: String) {
    companion object

    class TherapySessionNameParam(value: String?) : EventParam(
        key = "therapy_session_name",
        value = value ?: ""
    )

    class StartParam(value: Boolean) : EventParam(
        key = "start",
        value = toYesNo(value)
    )
    class TherapyLessonNameParam(value: String?): EventParam(
        key = "therapy_lesson_name",
        value = value?:""
    )
    class IsOptional(value: Boolean): EventParam(
        key = "reflection",
        value = toYesNo(value)
    )
    /**
     * Progress is divided by 100 as a float, so 75 is sent as "0.75". A null input reaches
     * toString on a null value and yields the text "null".
     */
    class LessonProgressParam(value:Int?): EventParam(
        key = "lesson_progress",
        value= (value?.div(100.0f)).toString()
    )
    class LessonId(value: String?) : EventParam(
        key = "content_name",
        value = value ?: ""
    )
    class ActivityTypeParam(value: String) : EventParam(
        key = "activity_type",
        value = value
    )
    /**
     * The timestamp is read when this object is constructed, not when the event is later sent.
     */
    class TimeStampParam(): EventParam(
        key = "time_stamp",
        value = TimestampFormat.TimestampMillisWithTimeZone.format(Date())
    )
}
