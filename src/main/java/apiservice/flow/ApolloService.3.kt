package apiservice.flow

import android.util.Log
import app.activity.ActivityRecordUpdateModel
import app.core.result.FormResult
import app.graphql.adapter.ApiResponse
import app.lesson.LessonModelResponse
import app.therapy.model.ProgressDetailResponse
import com.evratia.android.api.CreateContentStateInput
import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.api.GetMinimumVersionQuery
import com.evratia.android.api.GetProgressDetailQuery
import com.evratia.android.api.UpsertActivityRecordMutation
import com.evratia.android.api.UpsertDeviceIdentificationMutation
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.model.SessionDetailModelResponse

class ApolloService {

    /**
     * Maps raw ApiResponse values for the device identification upsert to FormResult. Each collect
     * re-collects the wrapped flow.
     */
    private class DeviceIdFlow(private val flow: Flow<ApiResponse>) : Flow<FormResult<String?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<String?>>) {
            flow.collect { response ->
                val formResult = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message() })
                } else {
                    // A null payload casts to null. A payload of any other type throws
                    // ClassCastException out of collect; it is not turned into a FormResult.
                    val data = (response.data as UpsertDeviceIdentificationMutation.Data?)
                    val deviceIdModel = data?.upsertDeviceIdentification
                    if (deviceIdModel != null) {
                        FormResult.Success(deviceIdModel.registrationToken)
                    } else {
                        // A null payload and a null upsertDeviceIdentification field give the same
                        // message, so the two cannot be told apart downstream.
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                // Exactly one FormResult is emitted per upstream response, so callers see as many
                // results as the service sends.
                collector.emit(formResult)
            }
        }
    }


    private class ContentStateFlow(private val flow: Flow<ApiResponse>) : Flow<FormResult<ContentStateInfo?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<ContentStateInfo?>>) {
            flow.collect { response ->
                val formResult = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message() })
                } else {
                    val data = (response.data as CreateContentStateInput.Data?)
                    // Both createContentStateWithName and its contentState must be non-null to
                    // count as success.
                    val contentStateModel = data?.createContentStateWithName?.contentState
                    if (contentStateModel != null) {
                        FormResult.Success(ContentStateInfo.from(contentStateModel))
                    } else {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                collector.emit(formResult)
            }
        }
    }

    private class ContentStateErrorHandler(private val operation: CreateContentStateInput) {
        /**
         * Turns a thrown error into an emitted InputErrors value and does not rethrow, so the
         * collector sees the failure as a normal result.
         */
        suspend operator fun invoke(collector: FlowCollector<FormResult<ContentStateInfo?>>, error: Throwable) {
            // Throwables with no message, such as some bare exceptions, still get a message that
            // names the operation.
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    private class DeviceIdErrorHandler(private val operation: UpsertDeviceIdentificationMutation) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<String?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    /**
     * Same error-first mapping as the device flow, applied to the minimum version query.
     */
    private class MinimumVersionFlow(private val flow: Flow<ApiResponse>) : Flow<FormResult<String?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<String?>>) {
            flow.collect { response ->
                val formResult = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message() })
                } else {
                    val data = (response.data as GetMinimumVersionQuery.Data?)
                    // Only minimumVersion2 is read. A getMinimumVersion object without it is
                    // reported like missing data.
                    val minimumVersionModel = data?.getMinimumVersion?.minimumVersion2
                    if (minimumVersionModel != null) {
                        FormResult.Success(minimumVersionModel)
                    } else {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                collector.emit(formResult)
            }
        }
    }

    private class MinimumVersionErrorHandler(private val operation: GetMinimumVersionQuery) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<String?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    private class ProgressDetailFlow(private val flow: Flow<ApiResponse>) : Flow<FormResult<ProgressDetailResponse?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<ProgressDetailResponse?>>) {
            flow.collect { response ->
                val formResult = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message() })
                } else {
                    val data = (response.data as GetProgressDetailQuery.Data?)
                    val progressDetail = data?.query?.getProgressDetail
                    if (progressDetail != null) {
                        val sessionDetailModel = progressDetail.sessionInfo
                        // A progress detail without sessionInfo is a failure, even when
                        // lessonItems is present.
                        if (sessionDetailModel == null)
                            FormResult.InputErrors(listOf("Session detail was null in response"))
                        else {
                            val sessionDetailResponse = SessionDetailModelResponse.from(sessionDetailModel)
                            // Null lesson entries are dropped, not reported. For example, [a,
                            // null, b] yields two lessons.
                            val lessonItems = progressDetail.lessonItems.mapNotNull {
                                if (it != null) LessonModelResponse.from(it) else null
                            }
                            FormResult.Success(
                                ProgressDetailResponse(
                                    lessonItems = lessonItems,
                                    sessionDetail = sessionDetailResponse
                                )
                            )
                        }
                    } else {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                collector.emit(formResult)
            }
        }
    }

    private class ProgressDetailErrorHandler(private val operation: GetProgressDetailQuery) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<ProgressDetailResponse?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    private class ActivityRecordErrorHandler(private val operation: UpsertActivityRecordMutation) {
        suspend operator fun invoke(
            collector: FlowCollector<FormResult<ActivityRecordUpdateModel?>>,
            error: Throwable
        ) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    private class LayoutContextErrorHandler(private val operation: GetLayoutContextQuery) {
        suspend operator fun invoke(
            collector: FlowCollector<FormResult<LayoutContextResponse?>>,
            error: Throwable
        ) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    companion object {
        /**
         * Resolves to the simple class name, so every handler logs under the same tag.
         */
        private val TAG: String = ApolloService::class.java.simpleName
    }
}
