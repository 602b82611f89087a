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
         * The when is exhaustive, so a new lessons.LessonStatus value stops compilation here until
         * both mappings are updated.
         */
        fun fromLessonStatus(lessonStatus: lessons.LessonStatus): LessonStatus {
            return when (lessonStatus) {
                lessons.LessonStatus.COMPLETED -> Complete
                lessons.LessonStatus.ACTIVE -> Active
                lessons.LessonStatus.IN_PROGRESS -> InProgress
                lessons.LessonStatus.GATE_PENDING_SOFT -> Locked_SoftGate
                lessons.LessonStatus.GATE_PENDING_HARD -> Locked_HardGate
                lessons.LessonStatus.UNKNOWN -> Unknown
            }
        }
    }

    /**
     * This is the exact inverse of fromLessonStatus, so a round trip keeps every status unchanged.
     */
    fun toLessonStatus() = when (this) {
        Locked_HardGate -> lessons.LessonStatus.GATE_PENDING_HARD
        Locked_SoftGate -> lessons.LessonStatus.GATE_PENDING_SOFT
        Complete -> lessons.LessonStatus.COMPLETED
        InProgress -> lessons.LessonStatus.IN_PROGRESS
        Active -> lessons.LessonStatus.ACTIVE
        Unknown -> lessons.LessonStatus.UNKNOWN
    }
}
