/*
 * Defines analytics parameters as fixed key/value pairs; the timestamp takes the current time when
 * each instance is created.
 */
package analytics4

import app.datetime.TimestampFormat
import java.util.Date

sealed class EventParam(val key: String, val value: Any) {
    class SessionNameParam(sessionName: String) : EventParam("therapy_session_name", sessionName)

    class TimestampParam : EventParam(
        key = "time_stamp",
        value = TimestampFormat.TimestampMillisWithTimeZone.format(Date())
    )
}
