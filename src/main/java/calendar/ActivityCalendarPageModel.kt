/*
 * Pairs the calendar's pages with a start date that may be null.
 */
package calendar

import java.util.Date

data class ActivityCalendarPageModel(
    val validStartDate: Date?,
    val pageList: List<CalendarWidgetPage>
)
