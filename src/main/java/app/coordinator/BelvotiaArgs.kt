/*
 * Holds the belvotia type and goal category that BelvotiaCoordinator.start reads.
 */
package app.coordinator

import app.analytics3.GoalCategory
import belvotia.BelvotiaType

class BelvotiaArgs(
    val type: BelvotiaType,
    val category: GoalCategory
)
