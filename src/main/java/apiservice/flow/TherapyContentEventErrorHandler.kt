/*
 * Turns a failure from the create-therapy-event mutation into an InputErrors result. The operation
 * is held only so its name() can go into the fallback message and the log line. The exception
 * message is used when present, and that one message is emitted.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.therapy.model.TherapyContentEventResponse
import com.evratia.android.api.CreateTherapyEventMutation
import kotlinx.coroutines.flow.FlowCollector

internal class TherapyContentEventErrorHandler(
    private val operation: CreateTherapyEventMutation
) {

    suspend fun invoke(
        collector: FlowCollector<FormResult<TherapyContentEventResponse>>,
        cause: Throwable
    ) {
        val errorMessage = cause.message
            ?: "Unknown error occurred on ${operation.name()} API"
        Log.e(ApolloService.TAG, "error ${operation.name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))

    }
}
