package app.toolkit

import app.assignment.model.AssignmentContent
import app.core.result.StateModel
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import login.LoginEventDelegate
import service.ToolkitService

/**
 * Loads the toolkit of the assigned therapy from the API, stores it in the cache and hands the
 * latest one to every observer through [contentSubject].
 */
class ToolkitRepositoryImpl(
    private val apiService: ToolkitService,
    private val userRepository: RegistrationRepository,
    private val authRepository: AuthenticationRepository,
    private val apiCache: TherapyCache,
    private val contentSubject: BehaviorSubject<AssignmentContent>,
    private val loginEventDelegate: LoginEventDelegate,
) : ToolkitRepository {

    override fun fetchToolkitInfo2(alwaysCallApi: Boolean): Observable<AssignmentContent> {
        if (!alwaysCallApi) {
            contentSubject.value?.let { return Observable.just(it) }
        }
        return authRepository.fetchAssignedTherapyObservable()
            .take(1)
            .flatMap { therapy ->
                apiService.getToolkitInfo(therapy.name, therapy.version)
                    .doOnNext { apiCache.store(CacheValue.Toolkit(therapy, it)) }
            }
            .doOnNext(contentSubject::onNext)
    }

    override fun observeToolkitInfo(): Flow<StateModel<AssignmentContent>> =
        fetchToolkitInfo2(false)
            .flatMap { contentSubject }
            .asFlow()
            .map<AssignmentContent, StateModel<AssignmentContent>> { StateModel.Loaded(it) }
            .onStart { emit(StateModel.Loading()) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
}
