/*
 * Session list actions: open a session summary, or click a practice or lesson inside a session.
 * Lesson clicks also carry the session name, as in ClickEvent.
 */
package ui.events

import app.activity.ActivityModel
import app.progress3.SessionSummaryModel
import widget.Action
import lesson.model.LessonItemModel

sealed class SessionEvent : Action {

    data class SessionClick(val sessionSummaryModel: SessionSummaryModel) : SessionEvent()
    data class SessionPracticeClick(val activityModel: ActivityModel) : SessionEvent()
    data class SessionLessonClick(
        val lessonItemModel: LessonItemModel,
        val sessionName: String
    ) : SessionEvent()
}
