/*
 * Declares the contract for streaming therapy day state for an optional day index.
 */
package dayview.repository

import kotlinx.coroutines.flow.Flow
import dayview.TherapyDayModel
import app.core.result.StateModel

interface DayViewRepository {

    fun getDayViewInfo(dayIndex: Int?): Flow<StateModel<TherapyDayModel>>

}
