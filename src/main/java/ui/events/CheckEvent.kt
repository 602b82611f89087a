/*
 * Checkbox list actions: toggle one item by index, or reset all.
 */
package ui.events

import widget.Action

sealed class CheckEvent: Action {

    data class CheckChanged(val index: Int, val checked: Boolean): CheckEvent()

    object Reset: CheckEvent()
}
