package app.viewmodel4

import app.activity.ActivityModel
import widget.Action

/**
 * Events of the result view model.
 */
sealed class ResultEvent : Action {
    /** The pending activity was submitted. */
    class Submit(val item: ActivityModel) : ResultEvent()
}
