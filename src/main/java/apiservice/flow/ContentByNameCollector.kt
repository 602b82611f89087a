/*
 * Turns each Apollo response for the content-by-name query into a FormResult and passes it to a
 * downstream collector, so each response yields exactly one result. GraphQL errors are checked
 * first and produce InputErrors with their messages. Otherwise a missing getContentByName object
 * gives a fixed InputErrors message, and a present one gives Success.
 */
package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.therapy.model.ContentByNameResponse
import com.evratia.android.api.GetContentByNameQuery
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class ContentByNameCollector(
    private val downstream: FlowCollector<FormResult<ContentByNameResponse>>
) : FlowCollector<ApolloResponse<GetContentByNameQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetContentByNameQuery.Data>) {
        // errors holds the GraphQL errors, data the response data
        val errors = value.errors.orEmpty()

        val result: FormResult<ContentByNameResponse> = when {
            // A non-empty error list wins over any data in the same response, so a response with
            // two errors yields InputErrors holding both messages in order.
            errors.isNotEmpty() -> {
                val messages = errors.map { it.message }
                FormResult.InputErrors(messages)
            }
            else -> {
                val contentByNameObject = value.data?.getContentByName
                if (contentByNameObject != null) {
                    Log.v(ApolloService.TAG, "success GetContentByNameQuery $contentByNameObject")
                    // Only type is defaulted: a null type becomes an empty string, and the other
                    // fields are copied as received.
                    FormResult.Success(
                        ContentByNameResponse(
                            name = contentByNameObject.name,
                            type = contentByNameObject.type ?: "",
                            title = contentByNameObject.title,
                            description = contentByNameObject.description,
                            props = contentByNameObject.props
                        )
                    )
                } else {
                    FormResult.InputErrors(listOf("Response data object is null"))
                }

            }
        }
        downstream.emit(result)
    }
}
