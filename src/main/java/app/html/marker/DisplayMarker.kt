package app.html.marker

import app.action.Action

/**
 * Action subtype for display markers; Placeholder is currently its only case.
 */
sealed class DisplayMarker : Action {
    object Placeholder: DisplayMarker()
}
