/*
 * Bundles one day's view state; the default random uid is part of data-class equality, so
 * separately built copies never compare equal.
 */
package dayview

import app.activity.ActivityModel
import java.util.UUID

data class DayviewDataModel(
    val dayInfo: DayInfoModel?,
    val transitionDirection: DayTransitionDirection,
    val dayEndCelebrationSeen : Boolean,
    val dayStartCelebrationSeen: Boolean,
    val phaseInfo: PhaseInfo,
    private val uid: UUID = UUID.randomUUID(),
    val activities: List<ActivityModel>,
    val promptShown: Boolean = false,
)
