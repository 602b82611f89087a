/*
 * Kinds of log entry, with two ways to look one up by its exact, case-sensitive name.
 */
package app.alnoro.model

enum class LogEntryType {
    CONSTIPATION,
    DIARRHEA,
    BREAKFAST,
    LUNCH,
    DINNER,
    FORMFIELD,
    UNKNOWN
    ;

    companion object {
        /**
         * Linear scan over all values, so "lunch" gives UNKNOWN while "LUNCH" gives LUNCH.
         */
        fun fromName(key: String): LogEntryType {
            for (entry in values()) {
                if (entry.name == key) {
                    return entry
                }
            }
            // Unmatched names fall back to UNKNOWN.
            return UNKNOWN
        }

        /** Null for a key that names no entry type. */
        fun fromKey(key: String?): LogEntryType? = values().firstOrNull { it.name == key }
    }
}
