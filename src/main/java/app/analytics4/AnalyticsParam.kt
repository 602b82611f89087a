/*
 * Analytics parameters as key-value pairs, with several entries sharing one key.
 */
package app.analytics4

import app.datetime.TimestampFormat
import java.util.Date

enum class AnalyticsParam(val key: String, open val value: String) {
    PageOne ("page", "1"),
    PageTwo ("page", "2"),
    PageThree ("page", "3"),
    PageFour ("page", "4"),
    LaunchedFromTherapyViewer("content_action", "y"),
    LaunchedFromClient("content_action", "n"),
    /**
     * Formats the current time on every read, so each access gives a fresh value.
     */
    Timestamp("time_stamp", "") {
        override val value: String get() = TimestampFormat.TimestampMillisWithTimeZone.format(Date())
    };

    val isPage: Boolean get() = this == PageOne || this == PageTwo || this == PageThree || this == PageFour
}
