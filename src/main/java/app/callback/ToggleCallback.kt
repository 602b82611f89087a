/*
 * Functional interface that reports a boolean on/off state and can be implemented by a lambda.
 */
package app.callback

fun interface ToggleCallback {

    fun onToggle(isOn: Boolean)
}
