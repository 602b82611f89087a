/*
 * Maps each API lesson status value one-to-one onto a local status, with the API's UNKNOWN__ case
 * becoming UNKNOWN.
 */
package app.lesson

/**
 * Local lesson status, mapped from the API status type.
 */
enum class LessonStatus {
    COMPLETED,
    ACTIVE,
    IN_PROGRESS,
    GATE_PENDING_SOFT,
    GATE_PENDING_HARD,
    UNKNOWN;

    companion object {

        /**
         * The when has no else branch, so a new API status value stops this from compiling until a
         * case is added.
         */
        fun fromApi(lessonStatus: app.model2.LessonStatus): LessonStatus =
            when (lessonStatus) {
                app.model2.LessonStatus.completed -> COMPLETED
                app.model2.LessonStatus.active -> ACTIVE
                app.model2.LessonStatus.inProgress -> IN_PROGRESS
                app.model2.LessonStatus.pendingSoftRestriction -> GATE_PENDING_SOFT
                app.model2.LessonStatus.pendingHardRestriction -> GATE_PENDING_HARD
                app.model2.LessonStatus.UNKNOWN__ -> UNKNOWN
            }
    }

}
