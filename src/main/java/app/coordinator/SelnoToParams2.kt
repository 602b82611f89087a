package app.coordinator

import app.activity2.ActivityType
import navigation2.NavigationParams

/**
 * Start parameters for SelnoToCoordinator2. The AlternativeThought type selects the
 * alternative flow, and any other type selects the plain one.
 */
class SelnoToParams2(activityType: ActivityType) : NavigationParams {
    val type: ActivityType = activityType
}
