/*
 * Maps each Apollo response for the layout context query to one FormResult and passes it to the
 * wrapped collector, which LayoutContextFlow supplies. The collector never filters or drops a
 * response.
 */
package apiservice.flow

import app.core.result.FormResult
import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

internal class LayoutContextCollector(
    private val collector: FlowCollector<FormResult<LayoutContextResponse>>,
) : FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        // A null errors field is read as an empty list, so only non-empty errors take the error
        // branch.
        val errors = value.errors ?: emptyList()
        val result =
            if (errors.isNotEmpty()) {
                // All error messages are kept in order: a response with errors "a" and "b" emits
                // InputErrors of ["a", "b"], even if data is also present.
                val errorList = errors.map { it.message }
                FormResult.InputErrors(errorList)
            } else {
                // Data must be GetLayoutContextQuery.Data or null, or this cast throws.
                val layoutContext =
                    (value.data as GetLayoutContextQuery.Data?)
                        ?.getLayoutContext
                if (layoutContext != null) {
                    FormResult.Success(
                        LayoutContextResponse.fromResponse(layoutContext),
                    )
                } else {
                    FormResult.InputErrors(listOf("Response data object is null"))
                }
            }
        collector.emit(result)
    }
}
