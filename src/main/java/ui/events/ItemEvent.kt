/*
 * Action reporting which item, by index, was selected.
 */
package ui.events

import widget.Action

sealed class ItemEvent: Action {

    data class ItemSelected(val index: Int) : ItemEvent()
}
