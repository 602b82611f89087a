package app.coordinator

import app.activity2.ActivityType
import navigation2.NavRoute

/**
 * Start parameters for SelnoToCoordinator2. The AlternativeThought type selects the
 * alternative flow, and any other type selects the plain one.
 */
class SelnoToParams2(val type: ActivityType) : NavRoute
