package app.beldebex.flow

import analytics2.AnalyticsEvent2
import analytics2.BaseAnalyticsEvent
import app.datetime.TimestampFormat
import java.util.Date

/**
 * The goal tracker's analytics events: the category picked or saved, the day shown in the checklist, and the
 * category select screen opened from it.
 */
sealed class ChecklistEvent(name: AnalyticsEvent2, properties: Map<String, Any?> = emptyMap()) :
    BaseAnalyticsEvent(name, properties) {

    class CategorySelected(category: String) :
        ChecklistEvent(AnalyticsEvent2.GoalCategorySelectedEvent, mapOf("category_name" to category))

    class CategoryUpdated(category: String) :
        ChecklistEvent(AnalyticsEvent2.GoalEditSavedEvent, mapOf("category_name" to category))

    class DayChanged(completedGoals: Int, date: Date) :
        ChecklistEvent(AnalyticsEvent2.GoalTrackingToggleDayEvent,
            mapOf("completed_goals" to completedGoals, "date" to TimestampFormat.RecordKey.format(date)))

    class OpenCategorySelect : ChecklistEvent(AnalyticsEvent2.GoalEditViewedEvent)
}
