/*
 * Callback for a single click event, taking no arguments.
 */
package app.alnoro.listener

interface ClickListener {
    fun onClick()
}
