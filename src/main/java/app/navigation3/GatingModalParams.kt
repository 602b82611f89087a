/*
 * Carries the GatingModalType that GatingModalCoordinator.start switches on.
 */
package app.navigation3

import navigation2.NavigationParams

class GatingModalParams(
    val params: GatingModalType
) : NavigationParams
