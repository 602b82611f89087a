/*
 * Wraps each call on the injected AuthService so that its flow reaches the caller unchanged, while
 * every emitted FormResult is also reported to analytics. Each public method writes a debug log
 * line, records the wall-clock start time, builds the API input and adds an onEach handler. That
 * handler sends a timing event through reportTiming on Success. It sends an error event through
 * reportFailure on InputErrors, and in two methods also on ServerErrors. The only state the
 * methods share is the API service and the tracker, and the Action constant names serve as the
 * call names in every event.
 */
package app.auth.repository2

import android.util.Log
import app.analytics.AnalyticsTracker
import app.datetime.TimestampFormat
import com.apollographql.apollo3.api.Optional
import app.model2.GetUserLoginInputV2
import app.model2.LoginPatientInput
import app.model2.SignupInput
import app.core.result.FormResult
import auth.model.LoginLegacyInput
import auth.model.RefreshTokenApiInput
import auth2.AuthService
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import query.QueryClause
import query.QueryProperty
import java.util.Date

/**
 * Implements AuthRepository by delegating each operation to one AuthService call and adding
 * analytics around its result flow.
 */
class AuthenticationService constructor(
    evratiaApiService: AuthService,
    private val eventRouter: AnalyticsTracker
): AuthRepository {

    private val apiService = evratiaApiService

    companion object {
        private val TAG = AuthenticationService::class.simpleName
    }

    enum class Action {
        Login,
        Signup,
        LoginOrSignupWithEmail,
        LoginLegacy,
        Logout,
        GetUserLogin,
        UpdateUserProfileByUsername,
        RefreshToken,
        DisableAccount,
        VerifyAccessCode
    }

    /**
     * Measures time from when the method built the flow, not from when it was collected, so any
     * delay before collection is included; the result is in seconds, e.g. start 10000 ms and end
     * 11250 ms give 1.25.
     */
    private fun reportTiming(startTime: Long, callName: String) {
        val endTime = System.currentTimeMillis()
        val duration = (endTime - startTime)/1000.0
        Log.d(TAG, "Network: $callName duration=$duration")
        // The call name and the duration are sent together as one AndClause event.
        val paramQueries = QueryClause.AndClause(listOf(
            QueryProperty.QueryName(callName),
            QueryProperty.Duration(duration = duration)
        ))
        eventRouter.trackEvent(paramQueries)
    }

    /**
     * The call name and the error text are grouped in an OrClause; unlike reportTiming, this
     * writes no debug log line.
     */
    private fun reportFailure(callName: String, errorMessage: String) {
        val paramQueries = QueryClause.OrClause(listOf(
            QueryProperty.QueryName(callName),
            QueryProperty.ErrorMessage(message = errorMessage)
        ))
        eventRouter.trackEvent(paramQueries)
    }

    /**
     * Calls checkSession and labels its log line and events with the DisableAccount action name.
     */
    override fun checkAuthState(): Flow<FormResult<Boolean>> {
        Log.d(TAG, "Network: ${Action.DisableAccount.name}")
        val startTime = System.currentTimeMillis()

        // onEach runs at collection time for every emitted value, so a flow that emits several
        // Success values reports timing several times against the same startTime; results that are
        // neither Success nor InputErrors pass through unreported.
        val authState = apiService
            .checkSession()
            .onEach {
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.DisableAccount.name)
                } else if (it is FormResult.InputErrors) {
                    // Input error strings are joined with a spaced bar, e.g. ["a", "b"] becomes "a
                    // | b".
                    reportFailure(Action.DisableAccount.name, it.errors.joinToString(" | "))
                }
            }
        return authState
    }

    override fun sendPasswordReset(email: String): Flow<FormResult<Boolean>> {
        Log.d(TAG, "Network: ${Action.Login.name}")
        val startTime = System.currentTimeMillis()

        // The second input field is always present, because presentIfNotNull(false) has a non-null
        // value.
        val loginState = apiService
            .confirmRegistration(LoginPatientInput(email, Optional.presentIfNotNull(false)))
            .onEach {
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.Login.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.Login.name, it.errors.joinToString(" | "))
                } else if (it is FormResult.ServerErrors) {
                    // Server errors are objects, so only each one's message goes into the joined
                    // text.
                    reportFailure(Action.Login.name, it.errors.map { error -> error.message }.joinToString(" | "))
                }
            }
        return loginState
    }

    override fun checkEmailExists(email: String): Flow<FormResult<Boolean>> {
        Log.d(TAG, "Network: ${Action.Logout.name}")
        val startTime = System.currentTimeMillis()

        // Calls sendPasswordResetEmail and reports its events under the Logout action name.
        val emailExists = apiService
            .sendPasswordResetEmail(email)
            .onEach {
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.Logout.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.Logout.name, it.errors.joinToString(" | "))
                }
            }
        return emailExists
    }

    override fun login(email: String?, password: String?): Flow<FormResult<LoggedInUserInfo>> {
        Log.d(TAG, "Network: ${Action.LoginLegacy.name}")
        val startTime = System.currentTimeMillis()

        // Null email or password values are passed into the input as they are; no check is made
        // before the call.
        val apiResponse = apiService
            .loginLegacy(
                payload = LoginLegacyInput(
                    email = email,
                    password = password
                )
            )
            .onEach {
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.LoginLegacy.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.LoginLegacy.name, it.errors.joinToString(" | "))
                }
            }

        return apiResponse
    }

    override fun register(
        email: String,
        name: String?,
        researchAccessCode: String?,
        lastName: String?,
        dateOfBirth: String?,
        phoneNumber: String?
    ): Flow<FormResult<Boolean>> {
        Log.d(TAG, "Network: ${Action.Signup.name}")
        val startTime = System.currentTimeMillis()

        // presentIfNotNull turns each null optional argument into Absent, so that field is left
        // out of the request; the email is always sent.
        val apiResponse = apiService
            .updatePassword(SignupInput(
                email = email,
                firstName = Optional.presentIfNotNull(name),
                lastName = Optional.presentIfNotNull(lastName),
                birthDate = Optional.presentIfNotNull(dateOfBirth),
                phone = Optional.presentIfNotNull(phoneNumber),
                accessCode = Optional.presentIfNotNull(researchAccessCode)
            ))
            .onEach {
                // Events here use the LoginOrSignupWithEmail name, while the debug log line above
                // uses Signup.
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.LoginOrSignupWithEmail.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.LoginOrSignupWithEmail.name, it.errors.joinToString(" | "))
                } else if (it is FormResult.ServerErrors) {
                    reportFailure(Action.LoginOrSignupWithEmail.name, it.errors.map { error -> error.message }.joinToString(" | "))
                }
            }
        return apiResponse
    }

    override fun verifyEmail(
        email: String,
        username: String,
        emailVerificationCode: String
    ): Flow<FormResult<LoggedInUserInfo>> {
        Log.d(TAG, "Network: ${Action.GetUserLogin.name}")
        val startTime = System.currentTimeMillis()
        // The current moment is formatted with the API timestamp format and sent as the input's
        // fourth field, so it reflects when the flow was built.
        val currentDateString = TimestampFormat.TimestampLongMillisWithTimeZoneAPI.format(Date())
        val loginInput = GetUserLoginInputV2(
            email,
            Optional.presentIfNotNull(username),
            Optional.presentIfNotNull(emailVerificationCode),
            currentDateString
        )

        // Calls refreshUser with the built input and reports its events under GetUserLogin.
        val apiResponse = apiService
            .refreshUser(loginInput)
            .onEach {
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.GetUserLogin.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.GetUserLogin.name, it.errors.joinToString(" | "))
                }
            }
        return apiResponse
    }

    override fun refreshSession(refreshToken: String?, sub: String?): Flow<FormResult<LoggedInUserInfo>> {
        Log.d(TAG, "Network: ${Action.RefreshToken.name}")
        val startTime = System.currentTimeMillis()

        // The refresh token is passed in the input's refreshToken field.
        val apiResponse = apiService
            .getLoggedInUser(
                payload = RefreshTokenApiInput(
                    refreshToken = refreshToken,
                    sub = sub
                )
            )
            .onEach {
                // Only Success and InputErrors are reported here, so any other result reaches the
                // caller without an analytics event.
                if (it is FormResult.Success) {
                    reportTiming(startTime, Action.RefreshToken.name)
                } else if (it is FormResult.InputErrors) {
                    reportFailure(Action.RefreshToken.name, it.errors.joinToString(" | "))
                }
            }
        return apiResponse
    }
}
