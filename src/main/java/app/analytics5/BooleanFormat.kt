/*
 * Turns a Boolean into the analytics label "y" or "n".
 */
package app.analytics5

fun toYesNo(value: Boolean): String = value.toYesNoLabel()

private fun Boolean.toYesNoLabel(): String = if (this) "y" else "n"
