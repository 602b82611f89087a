/*
 * Adapts an Apollo GraphQL client to the AuthService contract by turning each auth call into a
 * Flow of FormResult. Every method builds one operation input, runs it through the shared
 * apolloClient and maps each response the same way. The result is Success only when data is
 * present and the GraphQL error list is empty; otherwise it is an error result holding the server
 * messages, plus a note when data is missing. The catch step turns exceptions from the request or
 * the mapping into InputErrors, so collectors receive a result instead of an exception. The two
 * login methods check their required fields first and return a one-item flow without calling the
 * network.
 */
package auth2

import android.util.Log
import com.evratia.android.api.DataRequestApi
import com.evratia.android.api.GetUserLoginV2Query
import com.evratia.android.api.InputObject
import com.evratia.android.api.LoginMutation
import com.evratia.android.api.LoginPatientMutation
import com.evratia.android.api.LogoutMutation
import com.evratia.android.api.UserInput
import com.evratia.android.auth.model.AuthExtensionErrorInfo
import com.evratia.android.core.model.LoggedInUserInfo
import app.model2.CreateDataRequestInput
import app.model2.DataRequestType
import app.model2.GetUserLoginInputV2
import app.model2.LoginInput
import app.model2.LoginPatientInput
import app.model2.RefreshTokenInput
import app.model2.LogoutInput
import app.model2.SignupInput
import auth.model.LoginLegacyInput
import auth.model.RefreshTokenApiInput
import app.core.result.FormResult
import app.error.ApiError
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import app.datetime.TimestampFormat
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * Holds no state besides the injected client, so no call depends on an earlier one.
 */
class ApolloAuthNetworkService(
    private val apolloClient: ApolloClient,
): AuthService {

    override fun checkSession(): Flow<FormResult<Boolean>> {
        // Asks for a data request of type DELETE; the response body is only checked for null, so
        // success always carries true.
        val createDataRequestInput = CreateDataRequestInput(
            type = Optional.present(DataRequestType.DELETE)
        )
        val request = DataRequestApi(
            input = createDataRequestInput
        )
        Log.d(TAG, "Network: disableAccount start")
        return apolloClient.mutation(request).toFlow()
            .map { response ->
                val dataResponse = response.data
                // Collects GraphQL error messages into a mutable list so that a missing-data note
                // can be appended, and a null errors field becomes an empty list. Example: data
                // present with errors ["Denied"] gives InputErrors(["Denied"]), while null data
                // with no errors gives InputErrors(["Response data is null"]).
                val errors = response.errors?.map { it.message }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    FormResult.Success(true)
                } else {
                    if (dataResponse == null) errors.add("Response data is null")
                    FormResult.InputErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }
    }

    override fun sendPasswordResetEmail(
        email: String,
    ): Flow<FormResult<Boolean>> {
        // Wraps only the email in a LogoutInput and sends it as LogoutMutation; the Boolean result
        // is the server's logout.loggedOut flag, which can be false inside a Success.
        val input: LogoutInput = LogoutInput(email)
        return apolloClient.mutation(LogoutMutation(input)).toFlow()
            .map { response ->
                val dataResponse = response.data
                val errors = response.errors?.map { it.message }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    FormResult.Success(dataResponse.logout.loggedOut)
                } else {
                    if (dataResponse == null) errors.add("Response data is null")
                    FormResult.InputErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }
    }

    override fun confirmRegistration(
        input: LoginPatientInput,
    ): Flow<FormResult<Boolean>> {
        return apolloClient.mutation(LoginPatientMutation(input)).toFlow()
            .map { response ->
                val dataResponse = response.data?.loginPatient?.success
                // Each GraphQL error becomes an ApiError built from httpStatus and the errorInfo
                // map in the error extensions. A non-map errorInfo becomes null through the safe
                // cast. An httpStatus that is present but not an Int makes the cast throw, and the
                // catch below then reports it as InputErrors.
                val errors = response.errors?.map { error: Error ->
                    val errorInfoMap = error.extensions?.get("errorInfo") as? HashMap<String, Any?>
                    val errorInfo = AuthExtensionErrorInfo.fromMap(errorInfoMap)
                    @Suppress("UNCHECKED_CAST")
                    ApiError(
                        error.extensions?.get("httpStatus") as Int?,
                        errorInfo?.targetClientId,
                        errorInfo?.newUser,
                        error.message
                    )
                }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    FormResult.Success(dataResponse)
                } else {
                    if (dataResponse == null) errors.add(ApiError(null, null, null, "Response data is null"))
                    // Errors here are returned as ApiError objects, while the catch still emits
                    // plain-string InputErrors, so callers must handle both shapes.
                    FormResult.ServerErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }
    }

    override fun updatePassword(
        input: SignupInput,
    ): Flow<FormResult<Boolean>> {
        // Follows the same path as confirmRegistration but reads signup.success from the
        // InputObject operation built from a SignupInput.
        return apolloClient.mutation(InputObject(input)).toFlow()
            .map { response ->
                val dataResponse = response.data?.signup?.success
                val errors = response.errors?.map { error: Error ->
                    val errorInfoMap = error.extensions?.get("errorInfo") as? HashMap<String, Any?>
                    val errorInfo = AuthExtensionErrorInfo.fromMap(errorInfoMap)
                    @Suppress("UNCHECKED_CAST")
                    ApiError(
                        error.extensions?.get("httpStatus") as Int?,
                        errorInfo?.targetClientId,
                        errorInfo?.newUser,
                        error.message
                    )
                }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    FormResult.Success(dataResponse)
                } else {
                    if (dataResponse == null) errors.add(ApiError(null, null, null, "Response data is null"))
                    FormResult.ServerErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }

    }

    override fun loginLegacy(
        input: LoginLegacyInput,
    ): Flow<FormResult<LoggedInUserInfo>> {
        // Email is checked before password, so when both are null only the email message is
        // reported; the empty string means no error.
        val error = when {
            input.email == null -> "No Email provided"
            input.password == null -> "No Password provided"
            else -> ""
        }
        // Returning flowOf here skips the network entirely for invalid input.
        if (error.isNotEmpty()) return flowOf(FormResult.InputErrors(listOf(error)))
        // The elvis fallbacks satisfy the non-null parameters after the checks above have rejected
        // nulls. The source field carries the current device time, formatted with
        // TimestampLongMillisWithTimeZoneAPI.
        val loginInput = LoginInput(
            email = input.email ?: "",
            password = input.password ?: "",
            source = Optional.present(TimestampFormat.TimestampLongMillisWithTimeZoneAPI.format(
                Date()
            ))
        )
        val request = LoginMutation(
            input = loginInput
        )
        return apolloClient.mutation(request).toFlow()
            .map { response ->
                val dataResponse = response.data
                val errors = response.errors?.map { it.message }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    val loggedInUserInfo = LoggedInUserInfo.fromLoginResponse( dataResponse.login )
                    FormResult.Success<LoggedInUserInfo>(loggedInUserInfo)
                } else {
                    if (dataResponse == null) errors.add("Response data is null")
                    FormResult.InputErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                Log.e(TAG, throwable.message.toString())
                // Unlike the other methods, the message is passed without the "Caught error:"
                // prefix, and a throwable with no message yields a list with one empty string.
                emit(FormResult.InputErrors(listOf(throwable.message ?: "")))
            }
    }

    override fun getLoggedInUser(
        input: RefreshTokenApiInput,
    ): Flow<FormResult<LoggedInUserInfo>> {
        val error = when {
            // The refresh token is checked before sub, so only the first missing field is
            // reported.
            input.refreshToken == null -> "Can't refresh auth without a refreshToken"
            input.sub == null -> "Can't refresh auth without a sub"
            else -> ""
        }
        if (error.isNotEmpty()) return flowOf(FormResult.InputErrors(listOf(error)))
        // The toString calls run only after both null checks pass. localTimestamp is left absent
        // only if the formatter returns null.
        val inputObject = RefreshTokenInput(
            refreshToken = input.refreshToken.toString(),
            sub = input.sub.toString(),
            localTimestamp = Optional.presentIfNotNull(TimestampFormat.TimestampLongMillisWithTimeZoneAPI.format(
                Date()
            ))
        )
        val request = UserInput(inputObject)
        Log.d(TAG, "Network: refreshAuth")
        return apolloClient.mutation(request).toFlow()
            .map { response ->
                val dataResponse = response.data
                val errors = response.errors?.map { it.message }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    FormResult.Success(
                        LoggedInUserInfo.fromRefreshResponse(dataResponse.refreshToken)
                    )
                } else {
                    if (dataResponse == null) errors.add("Response data is null")
                    FormResult.InputErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }
    }

    override fun refreshUser(
        input: GetUserLoginInputV2,
    ): Flow<FormResult<LoggedInUserInfo>> {
        // This is the only read operation here; it uses query instead of mutation and reads the
        // getUserLogin_V2 field.
        return apolloClient.query(GetUserLoginV2Query(input)).toFlow()
            .map { response ->
                val dataResponse = response.data?.getUserLogin_V2
                val errors = response.errors?.map { it.message }?.toMutableList() ?: mutableListOf()
                return@map if (dataResponse != null && errors.isEmpty()) {
                    val loggedInUserInfo = LoggedInUserInfo.fromApiData(dataResponse)
                    // fromApiData can return null even when data is present; that case becomes a
                    // fixed InputErrors message instead of Success.
                    if (loggedInUserInfo != null) {
                        FormResult.Success(loggedInUserInfo)
                    } else {
                        FormResult.InputErrors(listOf("Unable to compose LoggedInUserInfo object"))
                    }
                } else {
                    if (dataResponse == null) errors.add("Response data is null")
                    FormResult.InputErrors(errors)
                }
            }.catch { throwable ->
                // Handle network or other errors
                emit(FormResult.InputErrors(listOf("Caught error: ${throwable.message}")))
            }
    }

    companion object {
        /**
         * Log tag shared by the debug and error logs above.
         */
        private val TAG = ApolloAuthNetworkService::class.simpleName
    }
}
