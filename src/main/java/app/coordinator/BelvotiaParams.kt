package app.coordinator

import app.analytics3.GoalCategory
import belvotia.BelvotiaType
import navigation2.NavParams

/**
 * Parameters that collect data from navigation and flows it into the Belvotia
 *  coordinator
 * @property belvotiaActivityType The type of belvotia being created / edited
 * @property category Which belvotia category we expect to change
 */
class BelvotiaParams(
    private val belvotiaActivityType: BelvotiaType,
    private val category: GoalCategory
) : NavParams {
    /**
     * Bundles the type and category that BelvotiaCoordinator.start reads.
     */
    override fun toArgs() = BelvotiaArgs(belvotiaActivityType, category)
}
