/*
 * Carries the SessionType that TherapyCoordinator.start uses to choose the first screen.
 */
package app.navigation3

import app.core.result.SessionType
import navigation2.DialogParams

class TherapyStructureParams(
    val therapyStructure: SessionType
): DialogParams
