/*
 * Snapshot of the pending loading request count and an optional error.
 */
package app.loading

data class QueueState(
    val count: Int,
    val error: QueueError?
)
