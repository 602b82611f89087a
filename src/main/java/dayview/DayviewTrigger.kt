/*
 * Asks for a day by index; its random uuid keeps repeated requests distinct.
 */
package dayview

import java.util.UUID

data class DayviewTrigger(
    val index: Int,
    val prevIndex: Int,
    val forceRefresh: Boolean = false,
    val uuid: UUID = UUID.randomUUID()
)
