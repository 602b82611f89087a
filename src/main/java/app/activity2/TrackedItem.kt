package app.activity2

/** An activity to unlock, with the number of entries assigned to it; each activity has its kind. */
sealed interface TrackedItem {
    val numberOfEntries: Int
}
