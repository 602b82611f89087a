/*
 * Converts each Apollo response of the create-therapy-event mutation into a FormResult for a
 * downstream collector. GraphQL errors come first and produce InputErrors with all their messages.
 * Otherwise a missing createTherapyEventWithTherapyName object gives a fixed InputErrors message,
 * and a present one gives Success.
 */
package apiservice.flow

import app.core.result.FormResult
import app.therapy.model.TherapyContentEventResponse
import com.evratia.android.api.CreateTherapyEventMutation
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class TherapyContentEventCollector(
    private val downstream: FlowCollector<FormResult<TherapyContentEventResponse>>
) : FlowCollector<ApolloResponse<CreateTherapyEventMutation.CreateTherapyEventData>> {

    override suspend fun emit(value: ApolloResponse<CreateTherapyEventMutation.CreateTherapyEventData>) {
        // errors holds the GraphQL errors, data the response data
        val errors = value.errors.orEmpty()

        val result: FormResult<TherapyContentEventResponse> = when {
            // Errors are checked before data, so a response carrying both is reported as a
            // failure.
            errors.isNotEmpty() -> {
                val messages = errors.map { it.message }
                FormResult.InputErrors(messages)
            }
            else -> {
                val messageObject = value.data?.createTherapyEventWithTherapyName
                // A present object with a null therapyEvent still counts as success: name and
                // subtype both fall back to empty strings. Either field also falls back to an
                // empty string when it alone is null.
                if (messageObject != null) {
                    FormResult.Success(
                        TherapyContentEventResponse(
                            name = messageObject.therapyEvent?.name ?: "",
                            therapyEventSubtype = messageObject.therapyEvent?.subType ?: ""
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
