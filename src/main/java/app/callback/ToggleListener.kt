/*
 * Single-method interface that can be written as a lambda receiving the new on/off state.
 */
package app.callback

fun interface ToggleListener {

    fun onToggle(isOn: Boolean)
}
