package app.analytics4

import java.util.Date
import app.datetime.TimestampFormat

/**
 * Same keys as AnalyticsParam plus pages five to seven. Timestamp is read when its value
 * is asked for.
 */
enum class ExtendedAnalyticsParam(val key: String, open val value: String) {
    PageOne ("page", "1"),
    PageTwo ("page", "2"),
    PageThree ("page", "3"),
    PageFour ("page", "4"),
    PageFive ("page", "5"),
    PageSix ("page", "6"),
    PageSeven ("page", "7"),
    LaunchedFromTherapyViewer("content_action", "y"),
    LaunchedFromClient("content_action", "n"),
    Timestamp("time_stamp", "") {
        override val value: String get() = TimestampFormat.TimestampMillisWithTimeZone.format(Date())
    };
}
