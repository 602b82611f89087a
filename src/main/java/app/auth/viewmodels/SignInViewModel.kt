/*
 * Drives the sign-in screen. An entered email is validated, checked against the repository, and
 * then either shown as an API error or passed on to the verify-account screen. A separate
 * credential path logs in through loginLegacy, combines that result with app refresh events, and
 * either sends the user to name entry or runs the dismiss callback. A tap counter, debounced by
 * one second, raises an analytics event when it settles at twelve. Both result streams reach their
 * handlers only after observeResults attaches them to a lifecycle owner, and those handlers clear
 * the loading flag that onEmailSubmitted sets.
 */
package app.auth.viewmodels

import javax.inject.Inject
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import analytics3.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.auth.R
import app.config.AppConfig
import app.config.Region
import app.core.livedata.asLiveData
import app.core.livedata.toFlowRecovering
import app.core.result.StateModel
import app.core.result.toStateModel
import app.error.ApiError
import auth.navigation.AuthDestination
import auth.navigation.DestinationNavigator
import authentication.AuthenticationRepository
import authentication.RefreshEventSource
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class SignInViewModel @Inject constructor(
    val authRepository: AuthenticationRepository,
    private val navigator: DestinationNavigator,
    private val eventRouter: AnalyticsTracker,
    override val appConfig: AppConfig,
    private val appInitRepository: RefreshEventSource,
) : SignInBaseViewModel() {
    /**
     * Starts as Success, so no email error shows before validateEmail or onEmailSubmitted posts a
     * result.
     */
    private val _signInData = MutableLiveData<SignUpResult>(SignUpResult.Success)
    val signInResult = _signInData.asLiveData()

    private val _emailAddressData = MutableStateFlow("")
    val latestEmailAddress = _emailAddressData.asLiveData()

    /**
     * Feeds emailCheckState: each non-empty value posted here starts a repository email check.
     */
    private val latestEmailData: MutableLiveData<String> = MutableLiveData()
    /**
     * Feeds loginState: each value posted by submitCredentials starts a legacy login.
     */
    private val credentialsLiveData: MutableLiveData<SignInCredentials> = MutableLiveData()

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading.asLiveData()

    private val _emailError = MutableLiveData<String?>(null)

    private val _signInErrorData = MutableStateFlow<ApiError?>(null)
    val signInErrorData = _signInErrorData.asStateFlow()

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Tap count for backdoorUnlocked, raised by incrementAttempts and put back to INITIAL_COUNT by
     * resetAttempts.
     */
    private val currentCount = MutableStateFlow(INITIAL_COUNT)

    val backdoorUnlocked =
        currentCount
            .debounce(DEBOUNCE_MILLIS)
            .map {
                // Only the value left after a one-second pause is judged. Twelve taps, each under
                // a second apart, settle on 12 and fire the event. Five taps and then a pause
                // settle on 5 and reset the count, which then settles on 0 and yields false.
                when (it) {
                    MAX_ATTEMPTS -> {
                        emitHomeEvent()
                        true
                    }
                    INITIAL_COUNT -> {
                        false
                    }
                    else -> {
                        resetAttempts()
                        false
                    }
                }
            }.asLiveData()

    /**
     * The filter drops empty strings, so the blank posted by navigateToVerify never reaches
     * checkEmailExists, and flatMapLatest drops the check for an older email once a newer one
     * arrives.
     */
    private val emailCheckState: LiveData<StateModel<Boolean>> =
        latestEmailData
            .asFlow()
            .filter { it.isNotEmpty() }
            .flatMapLatest { authRepository.checkEmailExists(it) }
            .asLiveData()

    /**
     * This is used for backdoor login.
     * A failure reported by the app refresh replaces the login result.
     */
    private val loginState =
        credentialsLiveData
            .asFlow()
            .flatMapLatest {
                // Each login discards any pending tap count.
                resetAttempts()
                // Exceptions from loginLegacy are logged and turned into a Failure with an empty
                // error list.
                authRepository.loginLegacy(it.email, it.password).map { it.toStateModel() }.toFlowRecovering({ e ->
                    Log.e(SignInViewModel::class.java.simpleName, "error logging in")
                    StateModel.Failure(emptyList())
                })
            }.transformLatest { resetState ->
                emitAll(
                    appInitRepository.refreshEvents.map { state ->
                        if (state is StateModel.Failure) {
                            // Because of transformLatest, nothing reaches handleBackdoorResult
                            // until refreshEvents emits. Each refresh event re-emits the current
                            // login state, and a newer login state cancels collection for the
                            // older one.
                            StateModel.Failure(state.errors)
                        } else {
                            resetState
                        }
                    },
                )
            }.asLiveData()

    override fun clearAccounts() {
        // Only the API error is cleared; the email and credential streams keep their values.
        _signInErrorData.value = null
    }

    fun navigateBack() = navigator.navigateBack()

    fun submitCredentials(
        email: String,
        password: String,
    ) {
        credentialsLiveData.postValue(
            SignInCredentials(
                email,
                password,
            ),
        )
    }

    fun incrementAttempts() {
        // Each call restarts the one-second debounce in backdoorUnlocked.
        currentCount.value += 1
    }

    fun getSignInTitleRes(): Int =
        when (appConfig.region) {
            // Used as an expression, this when must cover every Region, so a new region needs a
            // branch here.
            Region.USTINNITUS -> R.string.sign_in_title_tinnitus
            Region.USCOMMERCIAL, Region.UK, Region.USRESEARCH, Region.DE -> R.string.sign_in_title
        }

    private fun emitHomeEvent() = eventRouter.trackEvent(AnalyticsEvent.BackdoorLoginTriggered())

    private fun emitEmailCheckedEvent() =
        eventRouter.trackEvent(
            AnalyticsEvent.LoginInitiated(),
        )

    fun resetAttempts() {
        currentCount.value = INITIAL_COUNT
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun observeResults(lifecycleOwner: LifecycleOwner) {
        // The guards keep repeated calls from stacking observers; once any observer is attached, a
        // later lifecycle owner is not registered.
        if (!emailCheckState.hasObservers()) {
            emailCheckState.observe(lifecycleOwner) { result -> handleEmailSignInResult(result) }
        }

        if (!loginState.hasObservers()) {
            loginState.observe(lifecycleOwner) { res -> handleBackdoorResult(res) }
        }
    }

    private fun handleEmailSignInResult(result: StateModel<Boolean>?) {
        _isLoading.postValue(false)
        // An InvalidState counts as an error only when one of its errors carries an HTTP status.
        // An InvalidState whose errors all lack a status, or any Loaded result, falls through to
        // navigateToVerify.
        val (hasError, meta) =
            when (result) {
                is StateModel.InvalidState -> result.errors.firstOrNull { it.httpStatus != null }?.let { true to it } ?: (false to null)
                // A null value only clears the loading flag.
                null -> return
                else -> false to null
            }
        when {
            hasError && meta != null -> {
                _signInErrorData.value = meta
            }

            else -> {
                navigateToVerify()
            }
        }
    }

    fun navigateToVerify() {
        // Blanking the email means a later collection of latestEmailData replays an empty string,
        // which the filter drops, instead of checking the old email again.
        latestEmailData.postValue("")
        // Uses the text-field value from onEmailChanged, not the submitted email. The flow itself
        // holds it: its LiveData has a value only while something observes it.
        val email = _emailAddressData.value

        navigator.navigate(
            AuthDestination.VerifyAccountWaiting,
            AuthDestination.NavArgument.createArgs(email, AuthDestination.SignIn),
        )
    }

    private fun handleBackdoorResult(result: StateModel<LoggedInUserInfo>?) {
        _isLoading.postValue(false)
        // Only a Loaded result leads anywhere; other states just clear the loading flag.
        when (result) {
            is StateModel.Loaded -> {
                result.data
            }

            else -> {
                null
            }
        }?.let { user ->
            if (user.firstName.isNullOrEmpty()) {
                // A null or empty first name sends the user to name entry; otherwise the callback
                // from setDismissCallback runs, if one is set.
                navigator.navigate(AuthDestination.UpdateUserName)
            } else {
                dismissCallback?.invoke()
            }
        }
    }

    fun validateEmail(email: String) {
        // Only posts the validation result; unlike onEmailSubmitted, it starts no check and leaves
        // the loading flag alone.
        val state = if (isInvalidEmail(email)) SignUpResult.Failure else SignUpResult.Success
        _signInData.postValue(state)
    }

    /**
     * The whole string must match the platform email pattern.
     */
    private fun isInvalidEmail(email: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun onEmailSubmitted(email: String) {
        // LoginInitiated is tracked before validation, so invalid submissions are counted too.
        emitEmailCheckedEvent()
        when (isInvalidEmail(email)) {
            false -> {
                _signInData.postValue(SignUpResult.Success)
                _isLoading.postValue(true)
                // Once observeResults has attached emailCheckState, this email starts a check
                // whose handler later clears the loading flag set above.
                latestEmailData.postValue(email)
            }
            true -> {
                _signInData.postValue(SignUpResult.Failure)
                _isLoading.postValue(false)
            }
        }
    }

    fun onEmailChanged(email: String) {
        // Only stores the text-field value that navigateToVerify reads; no check starts here.
        _emailAddressData.value = email
    }

    companion object {
        private val INITIAL_COUNT = 0
        private val TAG = SignInViewModel::class.simpleName
        private const val DEBOUNCE_MILLIS = 1000L
        /**
         * The count that backdoorUnlocked must settle on to fire the event.
         */
        private val MAX_ATTEMPTS = 12
    }
}
