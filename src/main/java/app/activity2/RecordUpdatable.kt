package app.activity2

/** What the repository returns for an updated activity record. */
interface RecordUpdatable {
    /** The saved record, where the update carries one. */
    val record: Any? get() = null
}
