/*
 * Maps the raw status strings of activity records to enum constants and converts each to the
 * matching app.model2 status.
 */
package app.activity

import app.errors.ApiFailureException

enum class ActivityRecordStatus(val rawValue: String) {
    Started("started"),
    Done("done");

    fun toDomainStatus(): app.model2.ActivityRecordStatus {
        return when (this) {
            Started -> app.model2.ActivityRecordStatus.STARTED
            Done -> app.model2.ActivityRecordStatus.DONE
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match; an unknown string throws ApiFailureException.
         */
        fun fromRawValue(rawValue: String): ActivityRecordStatus {
            return values().firstOrNull { it.rawValue == rawValue }
            ?: throw ApiFailureException("Cannot parse ActivityRecordStatus")
        }
    }
}
