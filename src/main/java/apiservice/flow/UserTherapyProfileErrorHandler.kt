/*
 * Converts a failure from the user therapy profile request into an InputErrors result. It uses the
 * exception message or a fixed fallback when that is null, logs it, and emits it as the only
 * message.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.therapy.model.UserTherapyProfileModelResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserTherapyProfileErrorHandler {

    suspend fun invoke(
        collector: FlowCollector<FormResult<UserTherapyProfileModelResponse>>,
        cause: Throwable
    ) {
        val errorMessage = cause.message ?: "Unknown error occurred on getUserTherapyProfileInfo API"

        Log.e(ApolloService.TAG, "error getUserTherapyProfileInfo -> $errorMessage")

        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }
}
