package app.dayview.ui

/** Whether a day's prompt is on screen, so that it is requested once at a time. */
object PromptState {
    var isShowing = false
}
