package app.session2

import java.util.Locale
import java.util.TimeZone

/** The locale and time zone that the app formats dates and text in: the device's current ones. */
object AppLocale {
    val locale: Locale get() = Locale.getDefault()

    val timeZone: TimeZone get() = TimeZone.getDefault()
}
