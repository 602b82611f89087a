package apiservice.flow

import android.util.Log
import com.evratia.android.api.GetScopedContentsQuery
import kotlinx.coroutines.flow.FlowCollector
import app.therapy.model.ScopedContentsResponse
import app.core.result.FormResult

/**
 * Handles error scenarios for [GetScopedContentsQuery].
 *
 * Resolves any Throwable generated at runtime to a readable [FormResult.InputErrors] response.
 *
 * @property query The GraphQL query associated with this error handler.
 */
class ScopedContentsErrorHandler(private val query: GetScopedContentsQuery) {

    /**
     * Handles an error during the execution of the query.
     *
     * Emits a [FormResult.InputErrors] containing the error message.
     *
     * @param collector The collector to emit the error result to.
     * @param error The throwable representing the error that occurred.
     */
    suspend operator fun invoke(collector: FlowCollector<FormResult<ScopedContentsResponse>>, error: Throwable) {
        // A Throwable with no message still gives a non-empty text naming the query, so
        // InputErrors always holds exactly one entry.
        val errorMsg = error.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(ApolloService.TAG, "error ${query.name()} -> $errorMsg")
        // Emitting instead of rethrowing turns the failure into an ordinary result that downstream
        // handles like any other.
        collector.emit(FormResult.InputErrors(listOf(errorMsg)))
    }
}
