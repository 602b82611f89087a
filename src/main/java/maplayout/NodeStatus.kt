package maplayout

/** Where a day of the journey stands against the current day. */
sealed class NodeStatus {
    /** A day before the current one. */
    object Locked : NodeStatus()

    /** A day after the current one. */
    object Upcoming : NodeStatus()

    /** The current day, with its progress from 0 to 1. */
    data class InProgress(val progress: Float) : NodeStatus()
}
