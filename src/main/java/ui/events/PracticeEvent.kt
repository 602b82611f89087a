/*
 * Action raised when a practice activity is opened, carrying its model.
 */
package ui.events

import app.activity.ActivityModel
import widget.Action

sealed class PracticeEvent : Action {
    data class PracticeOpened(val activityModel: ActivityModel) : PracticeEvent()
}
