package apiservice.flow

import app.activity.ActivityModel
import app.core.result.FormResult
import com.evratia.android.api.UnlockActivityMutation
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.adapter.f_2

class UnlockActivityCollector(
    private val downstream: FlowCollector<FormResult<ActivityModel>>
) : FlowCollector<f_2<UnlockActivityMutation.Data>> {

    override suspend fun emit(value: f_2<UnlockActivityMutation.Data>) {
        // d holds the GraphQL errors, c the response data
        val errors = value.d.orEmpty()

        val result: FormResult<ActivityModel> = when {
            // Errors take precedence; the unlockActivity data is not read when any are present.
            errors.isNotEmpty() -> {
                val messages = errors.map { it.b() }
                FormResult.InputErrors(messages)
            }
            else -> {
                val messageObject = value.c?.unlockActivity
                // A null payload or a null unlockActivity yields a generic error; otherwise
                // ActivityModel.Factory builds the success value.
                if (messageObject != null) {
                    FormResult.Success(
                        ActivityModel.Factory.create(messageObject)
                    )
                } else {
                    FormResult.InputErrors(listOf("Response data object is null"))
                }

            }
        }
        downstream.emit(result)
    }

}
