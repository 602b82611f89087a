/*
 * Turns each Apollo response for the journey map query into exactly one FormResult for the wrapped
 * collector, which JourneyMapInfoFlow supplies. GraphQL errors win over any data present.
 */
package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.JourneyMapResponse
import com.evratia.android.api.GetJourneyMapInfoQuery
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

internal class JourneyMapInfoCollector(private val collector: FlowCollector<FormResult<JourneyMapResponse>>): FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        // A missing errors field counts as no errors, so such a response goes on to the data
        // branch.
        val errors = value.errors ?: emptyList()
        val result = if (errors.isNotEmpty()) {
            val errorList = errors.map { it.message }
            FormResult.InputErrors(errorList)
        } else {
            // A null at any step of this chain gives the null-data error, not a Success.
            val journeyMapInfo = (value.data as GetJourneyMapInfoQuery.Data?)?.query?.getJourneyMapInfo
            if (journeyMapInfo != null) FormResult.Success(JourneyMapResponse.fromResponse(journeyMapInfo))
            else FormResult.InputErrors(listOf("Response data object is null"))
        }
        collector.emit(result)
    }
}
