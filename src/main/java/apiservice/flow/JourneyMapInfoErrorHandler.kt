/*
 * Logs an error thrown while fetching journey map info and emits it downstream as a single
 * InputErrors result rather than rethrowing it.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.therapy.model.JourneyMapResponse
import com.evratia.android.api.GetJourneyMapInfoQuery
import kotlinx.coroutines.flow.FlowCollector

class JourneyMapInfoErrorHandler(private val query: GetJourneyMapInfoQuery) {
    suspend operator fun invoke(
        collector: FlowCollector<FormResult<JourneyMapResponse>>,
        error: Throwable
    ) {
        // A null message falls back to text naming the query, so the emitted list holds exactly
        // one string.
        val errorMsg = error.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(ApolloService.TAG, "error ${query.name()} -> $errorMsg")
        collector.emit(FormResult.InputErrors(listOf(errorMsg)))
    }
}
