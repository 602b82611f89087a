package ui.toolkit

import widget.Action

/** A click on a toolkit entry: an activity (ActivityModel) or a resource (ResourceItem). */
sealed class ToolkitEvent : Action {
    data class ToolkitClick(val item: Any) : ToolkitEvent()
}
