package app.journeymap

/** How a day node is drawn: a past day, the current day with its progress, or a day to come. */
sealed class DayStatus {
    object Inactive : DayStatus()

    class Final(val progress: Float) : DayStatus()

    object Active : DayStatus()
}
