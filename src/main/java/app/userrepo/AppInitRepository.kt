/*
 * Builds app startup state from three live sources: the terms URL, the refreshed session and the
 * lesson state. When both the user and the therapy session are non-empty, it saves the session and
 * fetches feature flags before emitting Loaded; otherwise it emits a Failure. refreshEvents
 * reshapes this same flow into StateModel<Unit>. isAppVersionSupported checks an app version
 * against a minimum returned by the update service.
 */
package app.userrepo

import authentication.AuthenticationRepository
import authentication.RefreshEventSource
import authentication.RegistrationRepository
import app.calendar.AppStartupModel
import app.config.AppConfig
import app.core.SemanticVersion
import app.core.livedata.toFlowRecovering
import app.core.result.StateModel
import app.featureflags.FeatureFlagManager
import app.alnoro.LessonContentView
import app.alnoro.TherapySession
import service.SessionService as UpdateService
import com.evratia.android.core.model.LoggedInUserInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class AppInitRepository(
	private val updateService: UpdateService,
	private val therapyStateManager: LessonContentView,
	private val appConfiguration: AppConfig,
	private val flagManager: FeatureFlagManager,
	private val userRepository: RegistrationRepository,
	private val authRepository: AuthenticationRepository
) : RefreshEventSource {

	/**
	 * Each access builds a fresh flow from fetchData. InvalidState becomes a Failure that carries
	 * only its error messages.
	 */
	override val refreshEvents: Flow<StateModel<Unit>>
		get() = fetchData().map { value ->
			when (value) {
				is StateModel.Loaded -> StateModel.Loaded(Unit)
				is StateModel.Loading -> StateModel.Loading()
				is StateModel.Failure -> StateModel.Failure(value.errors)
				is StateModel.InvalidState -> StateModel.Failure(value.errors.map { it.message })
			}
		}

	/**
	 * The terms URL value is ignored, but combineLatest yields nothing until it has emitted once.
	 * Any upstream error is replaced by the empty user/session pair, which then takes the Failure
	 * branch.
	 */
	fun fetchData(): Flow<StateModel<AppStartupModel>> =
		Observable.combineLatest(
			userRepository.termsUrl,
			// The session as it stands: signed out ends this stream with an error, which opens sign-in.
			authRepository.refreshAuthObservable(),
			therapyStateManager.observeLessonState()) { _, user, therapyState -> user to therapyState }
				.toFlowRecovering(onError = { LoggedInUserInfo.empty() to TherapySession.emptySession() })
			.flatMapLatest { (user, therapyState) ->
			if (therapyState != TherapySession.emptySession() && user != LoggedInUserInfo.empty()) {
				// Emits Loaded only once both the save and the flag fetch have emitted. Through
				// flatMapLatest, a newer user/session pair cancels this step.
				combine(
					therapyStateManager.saveTherapyState(therapyState),
					flagManager.fetchFlags()
				) { _, _ ->
					StateModel.Loaded(AppStartupModel(therapyState, user))
				}
			} else {
				flowOf(StateModel.Failure(listOf("Unable to fetch user or therapy state")))
			}
		}

	/**
	 * A failed minimum-version lookup does not fail the Single. The app version is compared
	 * against 0.0.0 instead.
	 */
	fun isAppVersionSupported(appVersion: String): Single<Boolean> =
		updateService
			.getMinimumVersion(appConfiguration.fallbackUrl)
			.onErrorReturnItem("0.0.0")
			.map { SemanticVersion(appVersion) >= SemanticVersion(it) }
}
