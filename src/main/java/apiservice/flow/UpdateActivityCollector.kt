/*
 * Converts each Apollo response for the update activity mutation into one FormResult and hands it
 * to the wrapped collector, which UpdateActivityFlow supplies. Errors are checked before data.
 */
package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UpdateActivityMutation
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

internal class UpdateActivityCollector(private val collector: FlowCollector<FormResult<ActivityModel>>): FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        // A null errors field counts as none, so the data branch decides the outcome.
        val errors = value.errors ?: emptyList()
        val result = if (errors.isNotEmpty()) {
            val errorList = errors.map { it.message }
            FormResult.InputErrors(errorList)
        } else {
            // Data is read as UpdateActivityMutation.UpdateActivityData. A null here becomes an
            // error result, not a Success.
            val activity = (value.data as UpdateActivityMutation.UpdateActivityData?)?.updateActivity
            if (activity != null) FormResult.Success(ActivityModel.Factory.fromUpdateActivity(activity))
            else FormResult.InputErrors(listOf("Response data object is null"))
        }
        collector.emit(result)
    }
}
