package apiservice.flow

import com.evratia.android.api.GetSettingsInfoQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.therapy.model.SettingsInfoResponse
import app.core.result.FormResult
import com.apollographql.apollo3.api.ApolloResponse

/**
 * A [Flow] that maps [ApolloResponse] responses to [FormResult] of type [SettingsInfoResponse].
 *
 * This class converts the upstream [ApolloResponse] into a [FormResult], which can either represent a success
 * with a [SettingsInfoResponse] object or an error with a list of error messages.
 *
 * @param upstream The upstream [Flow] of [ApolloResponse] that provides the data to be transformed.
 */
class SettingsInfoFlow(
    private val upstream: Flow<ApolloResponse<*>>,
) : Flow<FormResult<SettingsInfoResponse>> {

    /**
     * Collects data from the upstream flow, converts the [ApolloResponse] to [FormResult], and emits it downstream.
     *
     * @param collector The [FlowCollector] that collects the final result as a [FormResult] of [SettingsInfoResponse].
     */
    override suspend fun collect(collector: FlowCollector<FormResult<SettingsInfoResponse>>) {
        upstream.collect(SettingsInfoCollector(collector))
    }

    /**
     * A custom [FlowCollector] that handles the [ApolloResponse] and converts it to [FormResult].
     *
     * This collector transforms the [ApolloResponse] into one of the following:
     * - [FormResult.InputErrors] containing a list of error messages if there are any errors in the response.
     * - [FormResult.Success] containing a [SettingsInfoResponse] object if the response contains the data field.
     * - [FormResult.InputErrors] containing an error message if the response data is null.
     *
     * @param collector The [FlowCollector] responsible for emitting the final [FormResult].
     */
    class SettingsInfoCollector(
        private val collector: FlowCollector<FormResult<SettingsInfoResponse>>
    ) : FlowCollector<ApolloResponse<*>> {

        /**
         * Processes each emitted value from the upstream [ApolloResponse].
         *
         * If the response contains errors, the errors are mapped to a [FormResult.InputErrors] containing the error messages.
         * Otherwise, the response data is transformed into a [FormResult.Success] containing a [SettingsInfoResponse].
         * If the data is null, an [FormResult.InputErrors] is returned.
         *
         * @param value The [ApolloResponse] emitted from the upstream flow, containing the response data or errors.
         */
        override suspend fun emit(value: ApolloResponse<*>) {
            val formResult = when {

                // A non-empty d takes precedence, and c is then never read. A null d counts as
                // empty.
                value.errors.orEmpty().isNotEmpty() -> {
                    // One message per entry of d, in the same order, each taken from b().
                    FormResult.InputErrors(value.errors.orEmpty().map {
                        it.message
                    })
                }

                else -> {
                    // The cast is to a nullable type, so a null c gives null instead of throwing,
                    // but a non-null c of another type throws ClassCastException.
                    val rawSettings =
                        (value.data as GetSettingsInfoQuery.Data?)?.query?.getSettingsInfo
                    if (rawSettings != null) {
                        FormResult.Success(SettingsInfoResponse.fromSettingsInfo(rawSettings))
                    } else {
                        // A null at any step of c, query or getSettingsInfo ends here with a
                        // single message.
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
            }
            // Exactly one result is emitted for each upstream value, and errors never end the
            // flow.
            collector.emit(formResult)
        }
    }
}
