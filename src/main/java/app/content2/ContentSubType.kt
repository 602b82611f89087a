/*
 * Converts a ProgressStatus into a content sub-type that carries its lowercase raw string.
 */
package app.content2

import status2.ProgressStatus

enum class ContentSubType(val rawValue: String) {
    Completed("completed"),
    Started("started"),
    Custom("custom");

    companion object {
        /**
         * The when has no else branch, so each ProgressStatus case must be listed here; Skipped,
         * New and Unknown all collapse to Custom.
         */
        fun fromStatus(contentStateStatusEnum: ProgressStatus): ContentSubType {
            return when (contentStateStatusEnum) {
                ProgressStatus.Done     -> Completed
                ProgressStatus.Started  -> Started
                ProgressStatus.Skipped  -> Custom
                ProgressStatus.New      -> Custom
                ProgressStatus.Unknown  -> Custom
            }
        }
    }
}
