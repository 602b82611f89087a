/*
 * Builds a stream of therapy day states from the logged-in user, fetching the day for the user's
 * first assigned therapy and then the phase info for that day, and merging both into one Loaded
 * model. Day states that are not Loaded pass through unchanged. Each Loaded result also has its
 * components saved for the dashboard as it is emitted. A new user emission cancels the request
 * chain for the previous one.
 */
package dayview.repository

import authentication.AuthenticationRepository
import app.banner2.BannerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import dayview.PhaseInfo
import dayview.TherapyDayModel
import app.core.result.FormResult
import app.core.result.StateModel
import app.core.result.toStateModel
import app.dayview.service.DayViewApiService
import app.therapy5.ViewerTab

class DayViewRepositoryImpl(
    private val authRepository: AuthenticationRepository,
    private val bannerDataRepository: BannerRepository,
    val service: DayViewApiService
) : DayViewRepository {

    /**
     * dayIndex only goes to the day request; the phase request uses the index returned in
     * dayInfoModel instead.
     */
    override fun getDayViewInfo(dayIndex: Int?): Flow<StateModel<TherapyDayModel>> {
        return authRepository.loggedInUser
            .flatMapLatest { userInfo ->
                val assignedTherapy = userInfo.assignedTherapies?.firstOrNull()
                // Only the first assigned therapy is used; with none, one Failure state is emitted
                // and the service is never called.
                assignedTherapy?.let {
                    service.getTherapyDayInfo(
                        therapyName = it.name,
                        therapyVersion = it.version,
                        dayIndex = dayIndex
                    ).map { resp -> resp.toStateModel() }.flatMapConcat { state ->
                        val therapyDay = (state as? StateModel.Loaded)?.data
                        // Day states are handled one at a time, in order; only a Loaded state
                        // carrying data starts the phase request.
                        if (therapyDay != null) {
                            service.getPhaseInfoForDay(
                                dayIndex = therapyDay.dayInfoModel.dayIndex,
                                therapyName = it.name,
                                therapyVersion = it.version,
                            ).map {
                                // Each phase emission yields a Loaded model that copies the day's
                                // fields, so a failed phase request never surfaces as a Failure
                                // state.
                                StateModel.Loaded(
                                    TherapyDayModel(
                                        currentDayIndex = therapyDay.currentDayIndex,
                                        numberOfDays = therapyDay.numberOfDays,
                                        dayInfoModel = therapyDay.dayInfoModel,
                                        // An unsuccessful phase request falls back to an empty phase for the day
                                        phaseInfo = (it as? FormResult.Success)?.data
                                            ?: PhaseInfo(
                                                dayIndex = therapyDay.dayInfoModel.dayIndex,
                                                isLastDayInPhase = false,
                                                phaseTitle = ""
                                            ),
                                        components = therapyDay.components
                                    )
                                )
                            }
                        } else flowOf(state)
                    }
                } ?: flowOf(StateModel.Failure(listOf("AssignedTherapy is null, so cannot make request")))
            }
            .onEach {
                // Loaded day components are kept for the dashboard banners
                val therapyDay = (it as? StateModel.Loaded)?.data
                // Saving runs as a side effect inside the stream, so it happens only while the
                // returned flow is collected.
                if (therapyDay != null) {
                    bannerDataRepository.saveComponents(ViewerTab.Dashboard, therapyDay.components)
                }
            }
    }
}
