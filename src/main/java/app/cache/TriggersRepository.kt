/*
 * Builds a stream of trigger components for the signed-in user's first assigned therapy. The
 * current user passes through mapToTherapyResult into a FormResult, errors are recovered via
 * ErrorToResult, and the result becomes a StateModel. getAllTriggersFlow then switches each loaded
 * therapy to an API request keyed by its name and version, and observeComponents reduces every
 * state to a plain list.
 */
package app.cache

import com.evratia.android.api.SnorkelApiService as ApiService
import app.core.livedata.toFlowRecovering
import app.core.result.FormResult
import app.core.result.StateModel
import app.core.result.toStateModel
import app.state.ComponentSource
import authentication.AuthenticationRepository
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class TriggersRepository(
    private val apiService: ApiService,
    private val authRepository: AuthenticationRepository
) : ComponentSource {

    /**
     * Only Loaded emits real data; loading, failure and invalid states all surface as an empty
     * list.
     */
    override fun observeComponents(): Flow<List<Component>> {
        return getAllTriggersFlow()
            .map { state ->
                when (state) {
                    is StateModel.Loaded -> state.data
                    else -> emptyList()
                }
            }
    }

    private fun getAllTriggersFlow(): Flow<StateModel<List<Component>>> {
        return getAssignedTherapyFlow()
            .flatMapLatest { therapyState ->
                when (therapyState) {
                    is StateModel.Loaded -> {
                        val therapy = therapyState.data
                        apiService.getAllTriggers(therapy.name, therapy.version)
                            .map { it.toStateModel() }
                    }
                    is StateModel.Loading ->
                        flowOf(StateModel.Loaded(emptyList()))
                    is StateModel.Failure ->
                        flowOf(StateModel.Failure(therapyState.errors))
                    is StateModel.InvalidState ->
                        flowOf(StateModel.Failure(therapyState.errors.map { it.message }))
                }
            }
    }

    private fun getAssignedTherapyFlow(): Flow<StateModel<AssignedTherapy>> {
        return authRepository.getCurrentUser()
            .map { loggedInUserInfo -> mapToTherapyResult(loggedInUserInfo) }
            .toFlowRecovering(ErrorToResult)
            .map { result -> result.toStateModel() }
    }

    private fun mapToTherapyResult(loggedInUserInfo: LoggedInUserInfo): FormResult<AssignedTherapy> {
        // A null list and an empty list both yield the InputErrors branch; therapies after the
        // first are ignored.
        val therapy = loggedInUserInfo.assignedTherapyList?.firstOrNull()
        return if (therapy != null)
            FormResult.Success(therapy)
        else
            FormResult.InputErrors(listOf("AssignedTherapy unavailable"))
    }

    /**
     * Error mapping for toFlowRecovering: the throwable is discarded and replaced by InputErrors
     * with no messages.
     */
    private object ErrorToResult : (Throwable) -> FormResult<AssignedTherapy> {
        override fun invoke(error: Throwable): FormResult<AssignedTherapy> {
            return FormResult.InputErrors(emptyList())
        }
    }
}
