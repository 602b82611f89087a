/*
 * A single shared no-op function, used where a view item needs a callback but no action.
 */
package app.textwidget

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
