/*
 * Sealed family of Action markers, currently holding only the Placeholder object.
 */
package app.html.marker

import widget.Action

sealed class DisplayMarker : Action {
    object Placeholder: DisplayMarker()
}
