/*
 * Mirrors app.lesson.LessonStatus as a local enum and converts in both directions. The two
 * mappings are one-to-one, so converting either way and back returns the original value; for
 * example, GATE_PENDING_SOFT becomes Locked_SoftGate and then GATE_PENDING_SOFT again.
 */
package lesson

enum class LessonStatus {
    Locked_HardGate,
    Locked_SoftGate,
    Complete,
    InProgress,
    Active,
    Unknown;

    companion object {
        /**
         * The when is exhaustive, so a new app.lesson.LessonStatus value stops compilation here until
         * both mappings are updated.
         */
        fun fromLessonStatus(lessonStatus: app.lesson.LessonStatus): LessonStatus {
            return when (lessonStatus) {
                app.lesson.LessonStatus.COMPLETED -> Complete
                app.lesson.LessonStatus.ACTIVE -> Active
                app.lesson.LessonStatus.IN_PROGRESS -> InProgress
                app.lesson.LessonStatus.GATE_PENDING_SOFT -> Locked_SoftGate
                app.lesson.LessonStatus.GATE_PENDING_HARD -> Locked_HardGate
                app.lesson.LessonStatus.UNKNOWN -> Unknown
            }
        }
    }

    /**
     * This when has no else branch, so adding a constant to this enum likewise stops compilation
     * until it is given a counterpart.
     */
    fun toLessonStatus() = when (this) {
        Locked_HardGate -> app.lesson.LessonStatus.GATE_PENDING_HARD
        Locked_SoftGate -> app.lesson.LessonStatus.GATE_PENDING_SOFT
        Complete -> app.lesson.LessonStatus.COMPLETED
        InProgress -> app.lesson.LessonStatus.IN_PROGRESS
        Active -> app.lesson.LessonStatus.ACTIVE
        Unknown -> app.lesson.LessonStatus.UNKNOWN
    }
}
