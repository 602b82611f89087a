/*
 * Maps each Apollo response of the unlock-activity mutation to one FormResult for a downstream
 * collector. Any GraphQL error yields InputErrors with all its messages, and a null unlockActivity
 * yields a fixed InputErrors message.
 */
package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UnlockActivityMutation
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse

class UnlockActivityCollector(
    private val downstream: FlowCollector<FormResult<ActivityModel>>
) : FlowCollector<ApolloResponse<UnlockActivityMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<UnlockActivityMutation.Data>) {
        // errors holds the GraphQL errors, data the response data
        val errors = value.errors.orEmpty()

        val result: FormResult<ActivityModel> = when {
            // Errors are checked before data, so a response carrying both is reported as a
            // failure.
            errors.isNotEmpty() -> {
                val messages = errors.map { it.message }
                FormResult.InputErrors(messages)
            }
            else -> {
                val messageObject = value.data?.unlockActivity
                if (messageObject != null) {
                    // Building the model is left entirely to the factory, and this collector only
                    // wraps its output in Success.
                    FormResult.Success(
                        ActivityModel.Factory.fromUnlockActivity(messageObject)
                    )
                } else {
                    FormResult.InputErrors(listOf("Response data object is null"))
                }

            }
        }
        downstream.emit(result)
    }

}
