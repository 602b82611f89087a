/*
 * Turns a failure thrown while running the content-by-name query into a normal InputErrors result.
 * It logs the exception message, or a fixed fallback when that message is null, and emits that
 * single message to the given collector.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.therapy.model.ContentByNameResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ContentByNameErrorHandler {

    suspend fun invoke(
        collector: FlowCollector<FormResult<ContentByNameResponse>>,
        cause: Throwable
    ) {
        val errorMessage = cause.message ?: "Unknown error occurred on getContentByName API"

        Log.e(ApolloService.TAG, "error GetContentByNameQuery -> $errorMessage")

        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }
}
