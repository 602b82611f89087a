/*
 * Declares the account operations: email check, registration, login, email verification, password
 * reset, session refresh and auth-state check. Each returns a Flow of FormResult, carrying either
 * a Boolean outcome or, for login, verification and refresh, a LoggedInUserInfo.
 */
package app.auth.repository2

import app.core.result.FormResult
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun checkEmailExists(email: String): Flow<FormResult<Boolean>>
    fun register(
        email: String,
        name: String?,
        researchAccessCode: String?,
        lastName: String?,
        dateOfBirth: String?,
        phoneNumber: String?
    ): Flow<FormResult<Boolean>>

    /**
     * Email and password are nullable here, unlike the email in register, so callers may pass
     * missing values.
     */
    fun login(
        email: String?,
        password: String?
    ): Flow<FormResult<LoggedInUserInfo>>

    fun checkAuthState(): Flow<FormResult<Boolean>>
    fun verifyEmail(
        email: String,
        username: String,
        emailVerificationCode: String
    ): Flow<FormResult<LoggedInUserInfo>>

    fun sendPasswordReset(email: String): Flow<FormResult<Boolean>>
    fun refreshSession(
        refreshToken: String?,
        sub: String?
    ): Flow<FormResult<LoggedInUserInfo>>
}
