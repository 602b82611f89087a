/*
 * Reports a toggle's new checked state, or that the toggle was reset.
 */
package app.alnoro.listener

interface ToggleListener {
    fun onToggled(isChecked: Boolean)
    fun onToggleReset()
}
