/*
 * Turns the logged-in user stream into a stream of journey map states.
 */
package journeydata

import apiservice.flow.ApolloApi
import app.core.result.StateModel
import app.core.result.toStateModel
import app.therapy.input.TherapyOnlyInput
import app.therapy.model.JourneyMapResponse
import authentication.AuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The journey map of the user's first assigned therapy, loaded again for each logged-in user.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class JourneyRepository @Inject constructor(
    private val authRepository: AuthenticationRepository,
    private val service: ApolloApi
) {
    /**
     * flatMapLatest drops the request for a previous user as soon as a new user arrives. If the
     * user's therapy list is null or empty, one Failure is emitted instead of calling the service.
     */
    fun observeJourneyMap(): Flow<StateModel<JourneyMapResponse>> =
        authRepository.loggedInUser.flatMapLatest { userInfo ->
            userInfo.assignedTherapies?.firstOrNull()?.let {
                // Only the first therapy's name and version are sent.
                service.getPlanInfo(TherapyOnlyInput(name = it.name, version = it.version))
                    .map { result -> result.toStateModel() }
            } ?: flowOf(StateModel.Failure(listOf("AssignedTherapy is null, so cannot request the journey map")))
        }
}
