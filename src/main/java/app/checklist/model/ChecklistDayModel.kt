/*
 * Immutable snapshot of a checklist day: the selected day, calendar swipe direction, and completed
 * and available goals.
 */
package app.checklist.model

import calendar3.DayModel
import calendar3.SwipeDirection
import goals.CategorizedGoals
import goals.records.GoalsRecord

data class ChecklistDayModel(
    val selectedDay: DayModel?,
    val calendarMoveDirection: SwipeDirection,
    val completedGoals: List<GoalsRecord>,
    val availableGoals: CategorizedGoals,
)
