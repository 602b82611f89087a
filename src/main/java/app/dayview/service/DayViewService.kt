/*
 * Declares the two day-view queries, each returned as a Flow of FormResult: the day model for a
 * named, versioned therapy with an optional day index, and the phase details for one day.
 */
package app.dayview.service

import app.core.result.FormResult
import dayview.PhaseInfo
import dayview.TherapyDayModel
import kotlinx.coroutines.flow.Flow

interface DayViewService {
    fun getTherapyDayInfo(
        therapyName: String,
        therapyVersion: String,
        dayIndex: Int?
    ): Flow<FormResult<TherapyDayModel>>

    fun getPhaseInfoForDay(
        dayIndex: Int,
        therapyName: String,
        therapyVersion: String
    ): Flow<FormResult<PhaseInfo>>
}
