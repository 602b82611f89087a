package apiservice.flow

import android.util.Log
import com.evratia.android.api.ApiOperation
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import app.core.result.FormResult

/**
 * Handles error scenarios for [updateCalveLin].
 *
 * Resolves any Throwable generated at runtime to a readable [FormResult.InputErrors] response.
 *
 * @property operation The GraphQL operation associated with this error handler.
 */
class UpdateOutputsErrorHandler(private val operation: ApiOperation) {

    /**
     * Handles an error during the execution of the operation.
     *
     * Emits a [FormResult.InputErrors] containing the error message.
     *
     * @param collector The collector to emit the error result to.
     * @param error The throwable representing the error that occurred.
     */
    suspend operator fun invoke(collector: FlowCollector<FormResult<JSONObject>>, error: Throwable) {
        // A Throwable with no message still gives a non-empty text naming the operation, so
        // InputErrors always holds exactly one entry.
        val errorMsg = error.message ?: "Unknown error occurred on ${operation.name()} API"
        Log.e(ApolloService.TAG, "error ${operation.name()} -> $errorMsg")
        // Emitting instead of rethrowing turns the failure into an ordinary result that downstream
        // handles like any other.
        collector.emit(FormResult.InputErrors(listOf(errorMsg)))
    }

}
