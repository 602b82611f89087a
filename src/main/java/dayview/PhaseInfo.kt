package dayview

/**
 * Holds data for current phase
 */
data class PhaseInfo(
    val dayIndex: Int,
    val isLastDayInPhase: Boolean,
    val phaseTitle: String
)
