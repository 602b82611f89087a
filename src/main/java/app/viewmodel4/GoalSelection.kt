/*
 * A selectable goal whose mutable isChecked flag also takes part in equals and hashCode.
 */
package app.viewmodel4

import app.alnoro.state.UiText

data class GoalSelection(val name: String, val label: UiText, var isChecked: Boolean) {
    override fun toString(): String = "GoalSelection(name=$name, label=$label, isChecked=$isChecked)"
}
