/*
 * Declares the sign-in operations: checking the session, sending a password reset, confirming
 * registration, changing the password, legacy login, and fetching or refreshing the signed-in
 * user.
 */
package auth2

import app.model2.GetUserLoginInputV2
import app.model2.LoginPatientInput
import app.model2.SignupInput
import app.core.result.FormResult
import auth.model.LoginLegacyInput
import auth.model.RefreshTokenApiInput
import com.evratia.android.core.model.LoggedInUserInfo
import kotlinx.coroutines.flow.Flow

/**
 * Every call returns a Flow of FormResult, carrying a success flag or a LoggedInUserInfo.
 */
interface AuthService {
    fun checkSession(): Flow<FormResult<Boolean>>
    fun sendPasswordResetEmail(email: String): Flow<FormResult<Boolean>>

    fun confirmRegistration(input: LoginPatientInput): Flow<FormResult<Boolean>>

    fun updatePassword(input: SignupInput): Flow<FormResult<Boolean>>

    fun loginLegacy(payload: LoginLegacyInput): Flow<FormResult<LoggedInUserInfo>>

    fun getLoggedInUser(payload: RefreshTokenApiInput): Flow<FormResult<LoggedInUserInfo>>

    fun refreshUser(input: GetUserLoginInputV2): Flow<FormResult<LoggedInUserInfo>>
}
