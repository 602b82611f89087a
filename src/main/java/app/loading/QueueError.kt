/*
 * Error held in the queue state, with optional message and retry callback.
 */
package app.loading

import app.alnoro.state.UiText

data class QueueError(
    val message: UiText? = null,
    val retryAction: (() -> Unit)? = null
)
