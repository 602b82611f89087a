/*
 * Launches with typed params; completionAction is optional and defaults to null.
 */
package app.coordinator2

interface Coordinator<T> {
    fun launchCoordinator(params: T, completionAction: (() -> Unit)? = null)
}
