/*
 * Drives the email-verification waiting screen by turning deeplinks, lifecycle events and button
 * taps into two counters that feed lazy LiveData pipelines. Raising resendCount above 1 loads the
 * user info, combined with app refresh events. Raising attemptCount above 0 clears the session so
 * the email can be resent. Neither pipeline runs until observe attaches it to a lifecycle owner.
 * Their results come back through onRefreshResult, which closes the screen on a loaded user, and
 * onResendResult, which disables resending. Analytics events are tracked along the way.
 */
package app.auth.viewmodels

import javax.inject.Inject
import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.analytics.AnalyticsTracker
import app.core.livedata.asLiveData
import app.core.result.StateModel
import auth.R
import auth.navigation.DestinationNavigator
import auth.navigation.LifecycleEvent
import authentication.AuthenticationRepository
import authentication.RefreshEventSource
import analytics3.AnalyticsEvent
import analytics3.EventProperty
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import login.AccountAction
import login.CredentialState

/**
 * Authentication view model for the waiting screen: handles verification deeplinks, refreshes the login state
 * and resends the verification email.
 */
class AuthWaitingViewModel @Inject constructor(private val authRepository: AuthenticationRepository,
                                    private val navigator: DestinationNavigator,
                                    private val eventRouter: AnalyticsTracker,
                                    private val application: Application,
                                    private val appInitRepository: RefreshEventSource) : ViewModel() {

    companion object {
        private val TAG = AuthWaitingViewModel::class.simpleName
    }

    /**
     * Chooses the flow property attached to the analytics events; Unknown and any other value
     * attach no property.
     */
    var authType = AccountAction.Unknown
    private val emailInput = MutableLiveData<String>()
    val emailLiveData: LiveData<String> = emailInput.asLiveData()
    private val resendEmailInput = MutableLiveData<String>()
    val resendEmailLiveData: LiveData<String> = resendEmailInput.asLiveData()
    val lifecycleEvents = MutableLiveData<LifecycleEvent>()
    /**
     * Counts refresh triggers from deeplinks and resumes. It starts at 0, so the first increment
     * alone does not start a refresh.
     */
    private val resendCount = MutableLiveData(0)
    /**
     * Raising this above 0 starts clearSession. It goes back to 0 on pause and after every resend
     * result.
     */
    private val attemptCount = MutableLiveData(0)
    /**
     * Holds the string resource id of the verification error to show, and is set to 0 whenever a
     * new refresh is counted.
     */
    private val attemptCountInput = MutableLiveData<Int>()
    val attemptCountLiveData = attemptCountInput.asLiveData()
    private val loadingState = MutableLiveData(false)
    val loadingLiveData = loadingState.asLiveData()
    /**
     * The filter drops the initial 0 and the first increment. For example, a deeplink raises the
     * count to 1 and nothing runs; the next resume raises it to 2 and the load starts.
     * flatMapConcat queues each trigger behind the previous one.
     */
    private val refreshDataLiveData = resendCount.asFlow()
            .filter { count -> count > 1 }
            .flatMapConcat {
                loadingState.value = true
                // Each user state is emitted again for every refresh event. A refresh Failure
                // replaces it with the refresh errors, and any other refresh state passes the user
                // state through.
                authRepository.getUserInfo().flatMapLatest { userState ->
                    appInitRepository.refreshEvents.map { refreshState ->
                        when (refreshState) {
                            is StateModel.Failure -> StateModel.Failure(refreshState.errors)
                            else -> userState
                        }
                    }
                }
            }
            .onEach { stateModel ->
                if (stateModel !is StateModel.Loaded) {
                    // The match ignores case, so an error such as "Token Expired here" selects
                    // token_expired_error. Failures without that text, and states that are neither
                    // loaded nor failed, select verification_error.
                    val flowProperty = when (stateModel) {
                        is StateModel.Failure -> stateModel.errors.find {
                            it.contains("token expired", true)
                        }?.let { R.string.token_expired_error } ?: R.string.verification_error
                        else -> R.string.verification_error
                    }

                    handleLoginResult(stateModel)
                    attemptCountInput.value = flowProperty
                }

                //reset busy flag
                loadingState.value = false
            }.asLiveData()

    /**
     * asFlow emits the initial 0, which the filter drops. flatMapLatest cancels an unfinished
     * clearSession when a newer count arrives.
     */
    private val resendEmailLiveDataResult = attemptCount.asFlow()
            .filter { count -> count > 0 }
            .flatMapLatest { authRepository.clearSession() }
            .onEach {
                //once resend is done, reset the busy flag
                loadingState.value = false
            }.asLiveData()

    /**
     * Starts enabled, is switched off by every resend result and is switched back on only by
     * enableResend.
     */
    private val resendEnabledInput = MutableLiveData<Boolean>(true)
    val resendEnabledLiveData: LiveData<Boolean> = resendEnabledInput.asLiveData()

    private var onCloseCallback: (() -> Unit)? = null

    fun onBackPressed() {
        navigator.navigateBack()
    }

    fun handleDeeplink(deeplink: CredentialState) {
        Log.d(TAG, "AuthWaitingViewModel: handling deeplink: $deeplink")
        // Only Present deeplinks act. The credentials are saved before the count is raised.
        when (deeplink) {
            is CredentialState.Present -> {
                //save the credentials
                authRepository.saveCredentials(deeplink.username, deeplink.email, deeplink.emailVerificationCode)
                incrementAttemptCount()
            }
            else -> Unit
        }
    }

    fun incrementAttemptCount() {
        attemptCountInput.value = 0
        // A null count is treated as 0.
        resendCount.value = (resendCount.value ?: 0) + 1
    }

    fun resendEmail() {
        // Loading stays true until clearSession emits its result in the resend pipeline.
        loadingState.value = true
        emitNavigationEvent()
        attemptCount.value = (attemptCount.value ?: 0) + 1
    }

    @JvmName("setOnCloseCallback")
    fun setOnCloseCallback(callback: (() -> Unit)?) {
        onCloseCallback = callback
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        // The hasObservers checks keep repeated calls from adding a second observer. The
        // asLiveData pipelines collect only while they are observed.
        if (!lifecycleEvents.hasObservers()) {
            lifecycleEvents.distinctUntilChanged().observe(lifecycleOwner) {
                onLifecycleEvent(lifecycleOwner, it)
            }
        }

        if (!refreshDataLiveData.hasObservers()) {
            refreshDataLiveData.observe(lifecycleOwner) {
                onRefreshResult(it)
            }
        }

        if (!resendEmailLiveDataResult.hasObservers()) {
            resendEmailLiveDataResult.observe(lifecycleOwner) {
                onResendResult(it)
            }
        }
    }

    fun setEmail(email: String) {
        emailInput.value = email
    }

    fun enableResend() {
        resendEnabledInput.value = true
    }

    private fun emitDefaultEvent() {
        val event = AnalyticsEvent.RegistrationEmailVerification()
        eventRouter.trackEvent(event)
    }

    private fun emitNavigationEvent() {
        val flowProperty = when (authType) {
            AccountAction.SignIn -> EventProperty.SignInFlowProperty
            AccountAction.CreateAccount -> EventProperty.CreateAccountFlowProperty
            else -> null
        }
        val event = AnalyticsEvent.ParamsEvent(flowProperty?.let { listOf(it) } ?: emptyList())
        eventRouter.trackEvent(event)
    }

    private fun emitUnknownErrorEvent() {
        val flowProperty = when (authType) {
            AccountAction.SignIn -> EventProperty.SignInFlowProperty
            AccountAction.CreateAccount -> EventProperty.CreateAccountFlowProperty
            else -> null
        }
        val event = AnalyticsEvent.ParamListEvent(flowProperty?.let { listOf(it) } ?: emptyList())
        eventRouter.trackEvent(event)
    }

    private fun handleLoginResult(stateModel: StateModel<LoggedInUserInfo>) {
        // A non-failure, non-loaded state is reported with a fixed message. Multiple errors are
        // joined with " | ", so ["a","b"] becomes "a | b".
        if (stateModel is StateModel.Loaded) return
        val errors = (stateModel as? StateModel.Failure)?.errors
                ?: listOf("Unknown error occurred on LoginVerification")
        val error = AnalyticsEvent.ErrorMessageEvent(errors.joinToString(" | "))
        eventRouter.trackEvent(error)
    }

    private fun onLifecycleEvent(owner: LifecycleOwner, event: LifecycleEvent?) {
        Log.v(TAG, "received lifecycle event: $event")
        when (event) {
            LifecycleEvent.CREATE -> emitDefaultEvent()
            // Each resume raises resendCount, so the refresh starts on the second raise.
            LifecycleEvent.RESUME -> incrementAttemptCount()
            LifecycleEvent.PAUSE -> {
                lifecycleEvents.removeObservers(owner)
                // Resetting to 0 keeps the resend pipeline from starting a new clearSession,
                // because its filter passes only counts above 0.
                attemptCount.value = 0
            }
            else -> Log.v(TAG, "ignoring lifecycle event $event")
        }
    }

    private fun onRefreshResult(stateModel: StateModel<LoggedInUserInfo>) {
        when (stateModel) {
            is StateModel.Loaded -> {
                // Only a loaded user reaches here. The event is tracked first, then the close
                // callback runs if one has been set.
                emitUnknownErrorEvent()
                onCloseCallback?.invoke()
            }
            else -> return
        }
    }

    private fun onResendResult(stateModel: StateModel<Boolean>) {
        // Every result, whatever its value, resets the counter and disables resending until
        // enableResend is called.
        attemptCount.value = 0
        resendEnabledInput.value = false
    }
}
