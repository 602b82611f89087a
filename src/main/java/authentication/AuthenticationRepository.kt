package authentication

import kotlinx.coroutines.rx3.asObservable as toObservable
import app.core.result.FormResult
import app.core.result.StateModel
import app.errors.ApiFailureException
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

interface AuthenticationRepository {

    /**
     * Recomputed on every call: each call builds a new Observable from getAuthStatus.
     */
    fun fetchAuthStatus(): Observable<FormResult<Boolean>> = getAuthStatus().toObservable()

    /**
     * Built from observeAuthStatus, whereas fetchAuthStatus is built from getAuthStatus.
     */
    fun fetchLoggedIn(): Observable<FormResult<Boolean>> {
        return observeAuthStatus().toObservable()
    }

    val loggedInUser: Flow<LoggedInUserInfo>

    /**
     * The first therapy state only, so the Observable completes. Falls back to
     * AssignedTherapy.UnknownTherapy when the state holds no assigned therapy
     */
    fun fetchAssignedTherapyOnce(): Observable<AssignedTherapy> {
        // Non-Success states are emitted as UnknownTherapy rather than as errors.
        return fetchAssignedTherapy().map { state ->
            (state as? StateModel.Loaded<AssignedTherapy>)?.data ?: AssignedTherapy.UnknownTherapy
        }.take(1).toObservable()
    }

    fun loginLegacy(email: String, password: String?): Observable<FormResult<LoggedInUserInfo>>

    fun clearSession(): Flow<StateModel<Boolean>>

    fun getCurrentUser(): Observable<LoggedInUserInfo> {
        return loggedInUser.toObservable()
    }

    /**
     * Saves the email, the password and the login token
     */
    fun saveCredentials(email: String, password: String, loginToken: String)

    /**
     * Only email and name are required; the optional fields default to null and clearLoginToken to
     * false.
     */
    fun signup(email: String,
        name: String?,
        accessCode: String? = null,
        clearLoginToken: Boolean = false,
        lastName: String? = null,
        dateOfBirth: String? = null,
        phoneNumber: String? = null): Flow<StateModel<Boolean>>

    /**
     * Updates the user profile information.
     */
    fun updateProfile(lastName: String, dateOfBirth: String, phoneNumber: String): Flow<StateModel<Boolean>>

    /**
     * Fetches the logged in user
     */
    fun getUserInfo(): Flow<StateModel<LoggedInUserInfo>>

    /**
     * Gets auth status (logged in or not)
     */
    fun getAuthStatus(): Flow<FormResult<Boolean>>

    fun checkEmailExists(email: String): Flow<StateModel<Boolean>>

    /**
     * Get the assigned therapy
     */
    fun fetchAssignedTherapy(): Flow<StateModel<AssignedTherapy>>

    /**
     * Explicitly observe the auth status
     */
    fun observeAuthStatus(): Flow<FormResult<Boolean>>

    fun refreshAuth(): Flow<FormResult<LoggedInUserInfo>>

    /**
     * Explicitly refreshes the auth status
     */
    fun refreshAuthObservable(): Observable<LoggedInUserInfo> {
        // A non-success result throws inside map, so the Observable ends with ApiFailureException.
        return refreshAuth().toObservable().map {
            if (it !is FormResult.Success) {
                throw ApiFailureException("Cannot refresh Auth")
            }
            it.data
        }
    }

    /**
     * apiObservable is subscribed after each successful refresh emission; a failed refresh errors
     * before the API call is made.
     */
    fun <T : Any> withRefreshedAuth(apiObservable: Observable<T>): Observable<T> {
        return refreshAuthObservable().flatMap { apiObservable }
    }

}
