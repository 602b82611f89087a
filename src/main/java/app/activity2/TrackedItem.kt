package app.activity2

/** An activity to unlock, with the number of entries assigned to it; each activity has its kind. */
interface TrackedItem {
    val numberOfEntries: Int
}
