/*
 * Defines the widget actions for a focus change or for no behavior.
 */
package app.events

import widget.Action

sealed class BehaviorInput : Action {
    data class BehaviorChangeInput(val widgetFocused: Boolean) : BehaviorInput()

    object NoneBehavior : BehaviorInput()
}
