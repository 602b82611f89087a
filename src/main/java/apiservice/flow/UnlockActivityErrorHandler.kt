/*
 * Logs an error thrown by the unlock activity mutation and emits it downstream as a single
 * InputErrors result rather than rethrowing it.
 */
package apiservice.flow

import android.util.Log
import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UnlockActivityMutation
import kotlinx.coroutines.flow.FlowCollector

class UnlockActivityErrorHandler(private val mutation: UnlockActivityMutation) {
    suspend operator fun invoke(
        collector: FlowCollector<FormResult<ActivityModel>>,
        error: Throwable
    ) {
        // A null message falls back to text naming the mutation, so the emitted list holds exactly
        // one string.
        val errorMsg = error.message ?: "Unknown error occurred on ${mutation.name()} API"
        Log.e(ApolloService.TAG, "error ${mutation.name()} -> $errorMsg")
        collector.emit(FormResult.InputErrors(listOf(errorMsg)))
    }
}
