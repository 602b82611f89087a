/*
 * Callback invoked when something is dismissed, with no arguments.
 */
package app.alnoro.listener

interface DismissListener {
    fun onDismiss()
}
