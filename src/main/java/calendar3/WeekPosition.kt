package calendar3

/** Index of the shown week in the calendar's list of weeks. */
data class WeekPosition(val index: Int)
