/*
 * Stands in for AuthService so the app can run without a backend. Each method returns a flow built
 * with flowOf, which emits one result and then completes for every collector. The three
 * user-returning methods share one LoggedInUserInfo built at construction, and its assigned
 * therapy comes from the therapy preferences passed to the constructor.
 */
package auth2

import android.util.Log
import app.config.TherapyPreferences
import app.core.livedata.addDays
import app.core.result.FormResult
import app.datetime.TimestampFormat
import app.model2.GetUserLoginInputV2
import app.model2.LoginInput
import app.model2.LoginPatientInput
import app.model2.SignupInput
import auth.model.LoginLegacyInput
import auth.model.RefreshTokenApiInput
import com.evratia.android.api.LoginMutation
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import java.util.Date

/**
 * The MOCK environment's sign-in: every call answers at once with fixed values and ignores its
 * input, but for loginLegacy's check that an email and a password were given.
 */
class MockAuthService(
    mockTherapyConfigProvider: TherapyPreferences,
    private val apolloClient: ApolloClient
): AuthService{

    /**
     * Built once per service instance, so both of its dates are computed when the service is
     * created, and loginLegacy, getLoggedInUser and refreshUser all return this same object.
     */
    private val fakeUserInfo: LoggedInUserInfo = LoggedInUserInfo(
        firstName = "fakeuser",
        lastName = "fake" ,
        analyticsId ="testUser",
        authToken = "",
        refreshToken = "fakeRefreshToken",
        expiresIn = Int.MAX_VALUE,
        sub = "",
        email = "mock.person@mail.example",
        assignedTherapyList = mutableListOf(mockTherapyConfigProvider.getMockTherapy().assignedTherapy),
        createdAt = Date().addDays(-14),
        registeredAtDate = Date().addDays(-14),
    )
    override fun checkSession(): Flow<FormResult<Boolean>> {
        return flowOf(FormResult.Success(true))
    }

    override fun sendPasswordResetEmail(email: String): Flow<FormResult<Boolean>> {
        return flowOf(FormResult.Success(true))
    }

    override fun confirmRegistration(input: LoginPatientInput): Flow<FormResult<Boolean>> {
        return flowOf(FormResult.Success(true))
    }

    override fun updatePassword(input: SignupInput): Flow<FormResult<Boolean>> {
        return flowOf(FormResult.Success(true))
    }

    override fun loginLegacy(input: LoginLegacyInput): Flow<FormResult<LoggedInUserInfo>> {
        // Only null counts as missing. The email is checked first, so when both are null the
        // message names just the email, and an empty result string means no error.
        val valErrors = if (input.email == null) {
            "No Email provided"
        } else if (input.password == null) {
            "No Password provided"
        }else ""
        // A failed check yields one InputErrors holding a single message and never reaches the
        // success result.
        if(valErrors.isNotEmpty()) return flowOf(
            FormResult.InputErrors(listOf(
                valErrors
            ))
        )

        return flowOf(FormResult.Success(fakeUserInfo))
    }

    companion object {}

    override fun getLoggedInUser(input: RefreshTokenApiInput): Flow<FormResult<LoggedInUserInfo>> {
        return flowOf(FormResult.Success(fakeUserInfo))
    }

    override fun refreshUser(input: GetUserLoginInputV2): Flow<FormResult<LoggedInUserInfo>> {
        return flowOf(FormResult.Success(fakeUserInfo))
    }
}
