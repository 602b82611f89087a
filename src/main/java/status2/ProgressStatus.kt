/*
 * Maps raw status strings to enum constants, falling back to Unknown for any string that no
 * constant matches.
 */
package status2

enum class ProgressStatus(val rawValue: String) {
    New("NEW"),
    Started("STARTED"),
    Done("DONE"),
    Skipped("SKIPPED"),
    Unknown("");

    companion object {
        fun fromRaw(raw: String): ProgressStatus {
            return values().firstOrNull { it.rawValue == raw } ?: Unknown
        }
    }
}
