/*
 * Turns the results of two ApolloApi requests into the day-view types that callers need, changing
 * each FormResult the flow emits. Day info builds a TherapyDayModel from a successful program
 * response. Phase info loads the therapy's whole plan and finds the phase whose day range holds
 * the requested day.
 */
package app.dayview.service

import app.core.result.FormResult
import dayview.PhaseInfo
import dayview.TherapyDayModel
import app.therapy.input.DayViewInput
import app.therapy.input.TherapyOnlyInput
import apiservice.flow.ApolloApi
import kotlinx.coroutines.flow.map

class DayViewApiService(private val apiService: ApolloApi) : DayViewService {
    override fun getTherapyDayInfo(
        therapyName: String,
        therapyVersion: String,
        dayIndex: Int?
    ) = apiService.getProgramInfo(
        DayViewInput(therapyName, therapyVersion, dayIndex)
    ).map {
        // ServerErrors become InputErrors that keep only each error's message, so callers of this
        // method receive only Success or InputErrors.
        when (it) {
            is FormResult.Success -> FormResult.Success(TherapyDayModel.fromResponse(it.data))
            is FormResult.ServerErrors -> FormResult.InputErrors(it.errors.map { error -> error.message })
            is FormResult.InputErrors -> FormResult.InputErrors(it.errors)
        }
    }

    override fun getPhaseInfoForDay(
        dayIndex: Int,
        therapyName: String,
        therapyVersion: String
    ) = apiService.getPlanInfo(
        TherapyOnlyInput(name = therapyName, version = therapyVersion)
    ).map {
        // A null plan or any result that is not a success gives an empty list, so no phase
        // matches.
        val phaseList = when (it) {
            is FormResult.Success -> it.data?.phaseList ?: listOf()
            else -> listOf()
        }
        // Both bounds are inclusive, and the first match wins if ranges overlap; for example, day
        // 7 against a phase spanning 1..7 matches and is flagged as the last day. With no match,
        // the flag is false and the title is empty.
        val currentPhase = phaseList.firstOrNull { phase ->
            dayIndex >= phase.startDayIndex && dayIndex <= phase.endDayIndex
        }
        // Server errors are ignored; the phase info for the day is always returned as a success
        FormResult.Success(
            PhaseInfo(
                dayIndex = dayIndex,
                isLastDayInPhase = currentPhase?.endDayIndex == dayIndex,
                phaseTitle = currentPhase?.title.orEmpty()
            )
        )
    }
}
