/*
 * Converts each Apollo response for the upsert activity record mutation into one FormResult and
 * passes it to the wrapped collector, which UpdateActivityRecordFlow supplies. GraphQL errors win
 * over data.
 */
package apiservice.flow

import app.activity.ActivityRecordUpdateModel
import app.core.result.FormResult
import com.evratia.android.api.UpsertActivityRecordMutation
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

internal class UpdateActivityRecordCollector(private val collector: FlowCollector<FormResult<ActivityRecordUpdateModel>>): FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        // A null errors field counts as no errors, so the data branch decides the outcome.
        val errors = value.errors ?: emptyList()
        val result = if (errors.isNotEmpty()) {
            val errorList = errors.map { it.message }
            FormResult.InputErrors(errorList)
        } else {
            // A null at either step of this chain gives the null-data error below, not a Success.
            val responseObj = (value.data as UpsertActivityRecordMutation.Data?)?.upsertActivityRecord
            if (responseObj != null) FormResult.Success(ActivityRecordUpdateModel.parse(responseObj))
            else FormResult.InputErrors(listOf("Response data object is null"))
        }
        collector.emit(result)
    }
}
