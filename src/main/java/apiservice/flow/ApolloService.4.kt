package apiservice.flow

import android.util.Log
import app.core.result.FormResult
import app.graphql.adapter.ApiResponse
import app.therapy.model.ProgressSummaryResponse
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.TriggerType
import com.evratia.android.api.ApiOperation
import com.evratia.android.api.GetProgressDetailQuery
import com.evratia.android.api.GetProgressSummaryQuery
import com.evratia.android.api.GetScopedContentsQuery
import com.evratia.android.api.UpsertDeviceIdentificationMutation
import com.evratia.android.api.UpsertSteadyMdEntryMutation
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import eldarex.FillStatus
import session.model.SessionModelResponse

/**
 * Shared by the SteadyMd entry mutation and the device identification mutation; both deliver a
 * single string on success.
 */
typealias DeviceIdResult = FormResult<String>

class ApolloService {

    // Thrown failures are turned into the same InputErrors shape as server errors, so downstream
    // handles a single result type. The fallback message names the operation when the exception
    // has no message.
    suspend fun UpsertSteadyMdEntryMutation.catch(collector: FlowCollector<DeviceIdResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(tag, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    // Each upstream response maps to exactly one downstream result, in order, so consumers see one
    // emission per request response.
    class SteadyMdIdEntryFlow(
        private val upstream: Flow<ApiResponse<UpsertSteadyMdEntryMutation.Data>>
    ): Flow<DeviceIdResult> {

        class SteadyMdIdEntryCollector(
            private val downstream: FlowCollector<DeviceIdResult>
        ) : FlowCollector<ApiResponse<UpsertSteadyMdEntryMutation.Data>> {
            override suspend fun emit(value: ApiResponse<UpsertSteadyMdEntryMutation.Data>) {
                val errors = value.errors.orEmpty()

                // Errors are checked before data, so a response carrying both errors and data
                // yields InputErrors and the data is dropped.
                val output: DeviceIdResult = when {
                    errors.isNotEmpty() -> {
                        // One message per server error, in the order the response lists them.
                        FormResult.InputErrors(errors.map { it.message })
                    }
                    value.data?.upsertSteadyMdEntry != null -> {
                        // The branch condition already checked this path; the null check does not
                        // carry into the branch, so it is re-read with !!.
                        FormResult.Success(value.data?.upsertSteadyMdEntry!!.analyticsId)
                    }
                    else -> {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }

                downstream.emit(output)
            }
        }

        /**
         * A fresh collector wraps each collect call, so repeated collection shares no state and
         * re-collects upstream.
         */
        override suspend fun collect(collector: FlowCollector<DeviceIdResult>) {
            upstream.collect(SteadyMdIdEntryCollector(collector))
        }
    }

    suspend fun GetProgressSummaryQuery.catch(collector: FlowCollector<ProgressSummaryResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(tag, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    class ProgressSummaryFlow(
        private val upstream: Flow<ApiResponse<GetProgressSummaryQuery.Data>>
    ): Flow<ProgressSummaryResult> {

        class ProgressSummaryCollector(
            private val downstream: FlowCollector<ProgressSummaryResult>
        ) : FlowCollector<ApiResponse<GetProgressSummaryQuery.Data>> {

            override suspend fun emit(value: ApiResponse<GetProgressSummaryQuery.Data>) {
                val errors = value.errors.orEmpty()
                // Same precedence as the other collectors: any server error wins over a present
                // summary.
                val output: ProgressSummaryResult = when {
                    errors.isNotEmpty() -> {
                        FormResult.InputErrors(errors.map { it.message })
                    }
                    value.data?.getProgressSummary?.summary != null -> {
                        val summary = value.data?.getProgressSummary?.summary!!
                        val summaries = summary.sessionSummaries.map { sessionResponse ->
                            SessionModelResponse.fromSessionSummary(sessionResponse)
                        }
                        val fillStatus = FillStatus.fromPrescriptionStatus(summary.prescriptionStatus)
                        // A missing day count is treated as zero rather than failing the whole
                        // summary.
                        val numberOfDaysToExpiration = summary.numberOfDaysToExpiration ?: 0
                        val components = summary.components.map {
                            ComponentResponse(
                                uid = it.uid,
                                name = it.name,
                                triggerType = TriggerType.fromRawValue(it.type),
                                subType = it.subType,
                                props = it.props
                            )
                        }
                        ProgressSummaryResponse(
                            expirationDate = summary.expirationDate,
                            summaries = summaries,
                            numberOfDaysToExpiration = maxOf(0, numberOfDaysToExpiration),
                            prescriptionStatus = fillStatus,
                            components = components
                        ).let { FormResult.Success(it) }

                    }
                    else -> {
                        // Reached when there are no errors but the summary is absent, so callers
                        // still get exactly one result.
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                downstream.emit(output)
            }
        }

        override suspend fun collect(collector: FlowCollector<ProgressSummaryResult>) {
            upstream.collect(ProgressSummaryCollector(collector))
        }
    }
    suspend fun GetProgressDetailQuery.catch(collector: FlowCollector<ProgressDetailResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(tag, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    class ScopedContentsFlow(
        private val upstream: Flow<ApiResponse<GetScopedContentsQuery.Data>>
    ): Flow<ScopedContentsResult> {

        class ScopedContentsCollector(
            private val downstream: FlowCollector<ScopedContentsResult>
        ) : FlowCollector<ApiResponse<GetScopedContentsQuery.Data>> {

            override suspend fun emit(value: ApiResponse<GetScopedContentsQuery.Data>) {
                val errors = value.errors.orEmpty()

                val output: ScopedContentsResult = when {
                    errors.isNotEmpty() -> {
                        FormResult.InputErrors(errors.map { it.message })
                    }

                    value.data?.getScopedContents != null -> {
                        val scopedContents = value.data?.getScopedContents!!
                        val contentOutline = scopedContents.contentOutline
                        val contents = scopedContents.contents.map {
                            // Null prerequisites become an empty list so the hydrated model never
                            // holds null there.
                            val prerequisites = it.prerequisites?.toList() ?: emptyList()
                            TherapyHydratedModel(
                                name = it.name,
                                type = it.type,
                                title = it.title,
                                description = it.description,
                                prerequisites = prerequisites,
                                props = it.props
                            )
                        }

                        // The outline is passed through unchanged; only the content items are
                        // converted.
                        val scopedContentsResponse = ScopedContentsResponse(contentOutline, contents)
                        FormResult.Success(scopedContentsResponse)
                    }
                    else -> {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }

                downstream.emit(output)
            }
        }

        override suspend fun collect(collector: FlowCollector<ScopedContentsResult>) {
            upstream.collect(ScopedContentsCollector(collector))
        }
    }

    suspend fun UpsertDeviceIdentificationMutation.catch(collector: FlowCollector<DeviceIdResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(tag, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    class CalveLinCollector(
        private val downstream: FlowCollector<FormResult<JSONObject>>
    ) : FlowCollector<ApiResponse<ApiOperation.CreateUserOutputData>> {
        override suspend fun emit(value: ApiResponse<ApiOperation.CreateUserOutputData>) {
            val errors = value.errors.orEmpty()

            // Errors take precedence here too; only the nested userOutput is checked before
            // reading its value.
            val output: FormResult<JSONObject> = when {
                errors.isNotEmpty() -> {
                    FormResult.InputErrors(errors.map { it.message })
                }
                value.data?.createUserOutputWithKey?.userOutput != null -> {
                    val userOutputValue = value.data?.createUserOutputWithKey?.userOutput?.value!!
                    // JSONObject throws JSONException when the string is not a JSON object;
                    // nothing here catches it, so it leaves emit to the caller.
                    val output = JSONObject(userOutputValue)
                    FormResult.Success(output)
                }
                else -> {
                    FormResult.InputErrors(listOf("Response data object is null"))
                }
            }

            downstream.emit(output)
        }
    }
}
