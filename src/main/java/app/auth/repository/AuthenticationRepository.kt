/*
 * Keeps the signed-in user, the stored session fields and the assigned therapy in step across
 * backend calls on apiService, the userState store and the session events of loginEventDelegate.
 * On construction it restores a stored user, signs in a built-in user in the MOCK environment, or
 * emits LoggedOut, and then starts observers that send the therapy and each session event to
 * analytics. saveUserInfo is the shared write path: login, email verification, token refresh and
 * the mock sign-in all reach it, and it both emits LoggedIn and writes the user's fields into
 * userState. signup, updateProfile, clearSession and getUserInfo share pendingLoginRequest and
 * countryCode, so their order matters: signup stores the pending request that updateProfile and
 * clearSession need, and a successful getUserInfo clears it.
 */
package app.auth.repository

import android.app.Application
import android.util.Log
import androidx.lifecycle.asLiveData
import app.analytics.AnalyticsTracker
import app.analytics6.clearAnalyticsKey
import app.analytics6.clearTherapyKeys
import app.analytics6.setAnalyticsId
import app.analytics6.setTherapyProduct
import app.auth.repository2.AuthRepository
import app.config.AppConfig
import app.config.Environment
import app.core.livedata.addDays
import app.core.livedata.secondsBetween
import app.core.livedata.toObservable
import app.core.result.FormResult
import app.core.result.SessionType
import app.core.result.StateModel
import app.core.result.toStateModel
import app.session2.UserSessionState
import app.therapy3.TherapyPreferences
import androidx.work.WorkManager
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import com.evratia.android.core.utils.DateTimeInfo
import login.LoginEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import login.PendingLoginModel
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class AuthenticationRepository(
    private val apiService: AuthRepository,
    private val userState: TherapyPreferences,
    private val context: Application,
    private val eventRouter: AnalyticsTracker,
    private val loginEventDelegate: LoginEventDelegate,
    private val appConfiguration: AppConfig
) : authentication.AuthenticationRepository {
    /**
     * Starts as Loading; becomes Loaded with the first assigned therapy, Failure for an empty
     * list, and Loading again after a sign-out through getAuthStatus or observeAuthStatus.
     */
    private val therapyState: MutableStateFlow<StateModel<AssignedTherapy>> = MutableStateFlow(
        StateModel.Loading())
    private var currentUser: LoggedInUserInfo? = null
    /**
     * Set by each signup call and passed on to register from this field.
     */
    private var accessCode: String? = null
    /**
     * Set by signup and updateProfile, cleared by signup when countryCode is already set and by a
     * successful getUserInfo; clearSession and updateProfile return a Failure while it is null.
     */
    private var pendingLoginRequest: PendingLoginModel? = null

    companion object {
        private val TAG = AuthenticationRepository::class.simpleName
    }

    init {
        // A restored user with a null therapy list leaves therapyState at Loading, while an empty
        // list turns it into Failure.
        LoggedInUserInfo.fromUserState(userState)
            ?.also {
                loginEventDelegate.emit(UserSessionState.LoggedIn(it))
                it.assignedTherapyList?.let { therapies ->
                    therapies.firstOrNull()?.let { therapy ->
                        therapyState.value = StateModel.Loaded(therapy)
                    } ?: run {
                        therapyState.value =
                            StateModel.Failure(listOf("therapy list is empty"))
                    }
                }

            }
            ?: run {
                // loginMockUser also writes the built-in user through saveUserInfo.
                if (appConfiguration.environment == Environment.MOCK) {
                    loginMockUser()
                } else {
                    // Signed out: the start hears it and opens sign-in.
                    loginEventDelegate.emit(UserSessionState.LoggedOut)
                }

            }
        // Runs after the first session event and therapy state are set; therapyState, being a
        // StateFlow, hands its current value to the new observer.
        observeStates()
    }

    private fun observeStates() {
        // observeForever has no lifecycle owner and nothing here removes it, so both observers
        // last as long as this object; LiveData requires this call on the main thread.
        therapyState.asLiveData().observeForever {
            handleTherapyState(it)
        }

        loginEventDelegate.events().asLiveData().observeForever {
            handleAuthEvent(it)
        }

    }

    /**
     * A diff equal to the lifetime already counts as expired, e.g. 3600 seconds against
     * expiresInSeconds 3600 gives true.
     */
    private fun isExpired(createdAt: Date, expiresInSeconds: Int): Boolean {
        val diff = createdAt.secondsBetween(Date())
        return diff >= expiresInSeconds
    }

    private fun setLoggedInUser(user: LoggedInUserInfo?) {
        this.currentUser = user
    }

    private fun setPendingLoginRequest(pendingLoginModel: PendingLoginModel?) {
        this.pendingLoginRequest = pendingLoginModel
    }

    /**
     * Only Loaded states with a non-empty name reach analytics; Loading and Failure are ignored,
     * so the last product stays set until LoggedOut clears the therapy keys.
     */
    private fun handleTherapyState(stateModel: StateModel<AssignedTherapy>?) {
        (stateModel as? StateModel.Loaded<AssignedTherapy>)?.data?.let {
            if (it.name.isNotEmpty())
                eventRouter.setTherapyProduct(it.name, it.version)
        }
    }

    private fun handleAuthEvent(event: UserSessionState) {
        when (event) {
            is UserSessionState.LoggedIn -> {
                // A LoggedIn with null userInfo or null analyticsId leaves the analytics id as it
                // was.
                event.userInfo?.analyticsId?.let { eventRouter.setAnalyticsId(it) }
            }
            is UserSessionState.LoggedOut -> {
                // cancelAllWork cancels every WorkManager job of the app; an exception, such as
                // WorkManager not being initialized, is only logged and the analytics keys are
                // still cleared.
                try {
                    WorkManager.getInstance(context).cancelAllWork()
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                }
                eventRouter.clearAnalyticsKey()
                eventRouter.clearTherapyKeys()
            }
        }
    }

    private fun loginMockUser() {
        val therapies =
            listOf<AssignedTherapy>(
                AssignedTherapy.IbsTherapy(
                    version = "0.82.0",
                    therapyStructure = SessionType.Session.rawValue
                )
            )
        // The user dates from 14 days back, 1,209,600 seconds, far below the Int.MAX_VALUE
        // lifetime, so refreshAuth returns it as Success without calling refreshSession.
        val registeredDate = Date().addDays(days = -14)
        val createdDate = Date().addDays(days = -14)
        val userInfo = LoggedInUserInfo(
            firstName = "fakeuser",
            lastName = "fake",
            sub = "",
            analyticsId = "testUser",
            authToken = "",
            refreshToken = "fakeRefreshToken",
            assignedTherapyList = therapies,
            email = "fakeUser@gmail.com",
            createdAt = createdDate,
            registeredAtDate = registeredDate,
            usernameGuid = "",
            expiresIn = Int.MAX_VALUE
        )
        // LoggedIn and therapyState are set here, and saveUserInfo below sets both again with the
        // same values.
        loginEventDelegate.emit(UserSessionState.LoggedIn(userInfo))
        userInfo.assignedTherapyList?.let { therapyList ->
            therapyList.firstOrNull()?.let {
                therapyState.value = StateModel.Loaded(it)
            } ?: run {
                therapyState.value = StateModel.Failure(listOf("therapy list is empty"))
            }
        }
        saveUserInfo(userInfo)

    }

    fun saveUserInfo(user: LoggedInUserInfo?) {
        // A null user means sign-out: LoggedOut is emitted and userState cleared, but therapyState
        // keeps its last value.
        if (user == null) {
            loginEventDelegate.emit(UserSessionState.LoggedOut)
            userState.clear()
            return
        }
        loginEventDelegate.emit(UserSessionState.LoggedIn(user))
        userState.sessionId = user.authToken
        // A null or empty therapy list leaves therapyState and the stored therapy unchanged;
        // unlike init, no Failure is set.
        user.assignedTherapyList?.firstOrNull()
            ?.let {
                therapyState.value = StateModel.Loaded(it)
                userState.assignedTherapy = it
            }
        // Each nullable field is written only when present, so a null keeps the earlier stored
        // value; refreshAuth later passes reminderTime, which holds user.refreshToken here, to
        // refreshSession.
        user.email?.let { userState.userName = it }
        user.usernameGuid?.let { userState.userId = it }
        user.refreshToken?.let { userState.reminderTime = it }
        user.sub?.let { userState.setTherapyName(it) }
        user.fullName?.let { userState.setSessionToken(it) }
        user.analyticsId?.let { userState.userEmail = it }
        user.createdAt?.let {
            // Dates are stored as text in DateTimeInfo.timestampFormat.
            userState.currentTherapyId =
                DateTimeInfo.timestampFormat.format(
                    it
                )
        }
        user.resolvedRegisteredAtDate?.let {

            userState.phoneNumber =
                DateTimeInfo.timestampFormat.format(
                    it
                )
        }
        // expiresIn is a non-null Int, so it is written on every save.
        userState.sessionCount = user.expiresIn
    }

    private fun applyRefreshResult(result: FormResult<LoggedInUserInfo>): LoggedInUserInfo? {
        // Only a Success with non-null data is saved and returned; any other result gives null and
        // changes nothing.
        if (result is FormResult.Success) {
            val refreshedAuthInfo = result.data
            if (refreshedAuthInfo != null) {
                saveUserInfo(user = refreshedAuthInfo)
                return refreshedAuthInfo
            }
        }
        return null
    }

    override fun getAuthStatus(): Flow<FormResult<Boolean>> {
        // Any Success from checkAuthState signs out locally: LoggedOut is emitted, userState
        // cleared and therapyState reset; other results pass through. Nothing happens until the
        // returned flow is collected.
        return apiService.checkAuthState().onEach {
                if (it is FormResult.Success) {
                    loginEventDelegate.emit(UserSessionState.LoggedOut)
                    this.userState.clear()
                    therapyState.value = StateModel.Loading()
                }

        }
    }

    override fun checkEmailExists(emailInput: String): Flow<StateModel<Boolean>> {
        // The email is stored before the request, even if it later fails, so clearSession and
        // observeAuthStatus can read it.
        userState.userName = emailInput
        return apiService.sendPasswordReset(emailInput)
            .map { it.toStateModel() }

    }

    /**
     * Each read builds a new flow over events(); a LoggedIn whose userInfo is null is dropped like
     * a logout.
     */
    override val loggedInUser: Flow<LoggedInUserInfo>
        // distinctUntilChanged keeps repeated identical session events from reaching collectors
        // more than once; a logout emits nothing.
        get() = loginEventDelegate.events().map {
            when (it) {
                is UserSessionState.LoggedIn -> {
                    it.userInfo
                }
                UserSessionState.LoggedOut -> null
            }

        }.filterNotNull().distinctUntilChanged()

    override fun loginLegacy(email: String, password: String?): Observable<FormResult<LoggedInUserInfo>> {

        // Any non-Success result calls saveUserInfo(null), which emits LoggedOut and clears every
        // stored field, so a failed attempt also ends an existing session.
        return apiService.login(email, password)
            .onEach { response ->
                if (response is FormResult.Success) {
                    // saveUserInfo emits LoggedIn as well, so this event fires twice.
                    // loggedInUser drops equal repeats.
                    setLoggedInUser(response.data)
                    saveUserInfo(response.data)
                    loginEventDelegate.emit(UserSessionState.LoggedIn(response.data))
                } else {
                    saveUserInfo(null)
                }
            }.toObservable()

    }

    override fun saveCredentials(username: String, email: String, emailVerificationCode: String) {
        // Stores the three values getUserInfo reads; the code kept in countryCode is also read or
        // reset by signup and clearSession.
        userState.userId = username
        userState.userName = email
        userState.countryCode = emailVerificationCode
    }

    override fun observeAuthStatus(): Flow<FormResult<Boolean>> {
        // Without a stored userName one InputErrors is returned and no request is made.
        val email = userState.userName
            ?: return flowOf(FormResult.InputErrors(listOf("Unable to logout because email is null")))

        // Unlike getAuthStatus, every result, success or not, emits LoggedOut, clears userState
        // and resets therapyState.
        return apiService.checkEmailExists(email).onEach {
            loginEventDelegate.emit(UserSessionState.LoggedOut)
            userState.clear()
            therapyState.value = StateModel.Loading()
        }
    }

    override fun fetchAssignedTherapy(): Flow<StateModel<AssignedTherapy>> {
        // Returns the StateFlow itself, so collectors get the current state at once and then each
        // change.
        return therapyState

    }

    override fun refreshAuth(): Flow<FormResult<LoggedInUserInfo>> {
        // flatMapLatest cancels the inner flow of an earlier session event when a new event
        // arrives.
        return loginEventDelegate.events().flatMapLatest {
            when (it) {
                is UserSessionState.LoggedIn -> {
                    val userInfo = it.userInfo
                    // A LoggedIn without userInfo always refreshes with the stored tokens.
                    if (userInfo == null) {
                        apiService
                            .refreshSession(userState.reminderTime, userState.refreshToken)
                            .onEach { result ->
                                applyRefreshResult(result)
                            }
                    } else {
                        // A null createdAt makes this check false, so such a user is returned as
                        // Success without a refresh.
                        if (userInfo.createdAt?.let { d -> isExpired(d, userInfo.expiresIn) } == true) {
                            apiService
                                .refreshSession(
                                    userState.reminderTime,
                                    userState.refreshToken
                                )
                                .onEach { result ->
                                    applyRefreshResult(result)
                                }
                        } else {
                            flowOf(FormResult.Success(userInfo))
                        }
                    }
                }
                is UserSessionState.LoggedOut -> {
                    // LoggedOut never reaches the backend; it emits a single InputErrors.
                    flowOf(FormResult.InputErrors(listOf("User is logged out; reprompt login")))
                }
            }

        }
    }

    override fun clearSession(): Flow<StateModel<Boolean>> {
        // The stored code is discarded before any check, so the failure paths also drop it.
        userState.countryCode = null
        val emailInput = userState.userName
            ?: return flowOf(StateModel.Failure(listOf("Unable to fetch email")))

        // With a stored email and a pending signup this resends through checkEmailExists, which
        // calls sendPasswordReset.
        return if (pendingLoginRequest != null) {
            checkEmailExists(emailInput)
        } else {
            flowOf(StateModel.Failure(listOf("pending login request is null")))
        }
    }

    override fun signup(
        email: String,
        name: String?,
        accessCode: String?,
        clearLoginToken: Boolean,
        lastName: String?,
        dateOfBirth: String?,
        phoneNumber: String?
    ): Flow<StateModel<Boolean>> {
        // Passing true removes any stored code, which forces the register branch below;
        // updateProfile always passes true.
        if (clearLoginToken)
            userState.countryCode = null
        this.accessCode = accessCode
        userState.userName = email
        // The pending request is stored before the branch, so updateProfile can reuse
        // it.
        pendingLoginRequest = PendingLoginModel(name, email, accessCode)
        val hasTimeZone = userState.countryCode
        // A non-null countryCode skips registration: the pending request is dropped and
        // Loaded(true) is returned without a backend call.
        return if (hasTimeZone != null) {
            pendingLoginRequest = null
            flowOf(StateModel.Loaded(true))
        } else {
            apiService.register(email, name, this.accessCode, lastName, dateOfBirth, phoneNumber)
                .map { it.toStateModel() }
        }
    }


    override fun updateProfile(
        lastName: String,
        dateOfBirth: String,
        phoneNumber: String
    ): Flow<StateModel<Boolean>> {
        // Re-runs signup with the pending name, email and access code plus the new details; signup
        // first stores a three-field pending request.
        pendingLoginRequest?.let { request ->
            return signup(
                request.email,
                request.name,
                request.accessCode,
                true,
                lastName,
                dateOfBirth,
                phoneNumber
            ).onEach {
                // Each emitted result, success or failure, replaces that request with one that
                // also holds the phone number, last name and birth date.
                pendingLoginRequest =
                    PendingLoginModel(
                        request.name,
                        request.email,
                        request.accessCode,
                        phoneNumber,
                        lastName,
                        dateOfBirth
                    )

            }
        } ?: return flowOf(StateModel.Failure(listOf("Cannot call login with more info. pendingLoginRequest is null")))

    }


    override fun getUserInfo(): Flow<StateModel<LoggedInUserInfo>> {
        // The three stored values are checked in the order email, username, code; the first
        // missing one is named in a single Failure and no request is made.
        val email = userState.userName
            ?: return flowOf(StateModel.Failure(listOf("cannot retrieve email.")))
        val username = userState.userId
            ?: return flowOf(StateModel.Failure(listOf("cannot retrieve login username.")))
        val emailVerificationCode = userState.countryCode
            ?: return flowOf(StateModel.Failure(listOf("cannot retrieve email verification code")))
        return apiService.verifyEmail(
            email,
            username,
            emailVerificationCode
        ).map { result -> result.toStateModel() }
            .onEach { result ->
                if (result is StateModel.Loaded) {
                    // On Loaded the pending signup ends: the request is cleared and the user
                    // saved; saveUserInfo already emits LoggedIn, so the event is sent twice.
                    setPendingLoginRequest(null)
                    setLoggedInUser(result.data)
                    saveUserInfo(result.data)
                    loginEventDelegate.emit(UserSessionState.LoggedIn(result.data))
                }
            }
    }


}
