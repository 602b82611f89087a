package apiservice.flow

import android.util.Log
import app.activity.ActivityRecord
import app.core.result.FormResult
import app.core.result.SessionType
import app.therapy.model.TherapyContextResponse
import app.therapy.model.TherapyDayModelResponse
import com.evratia.android.api.AccessCodeInput
import com.evratia.android.api.GetActivityRecordsQuery
import com.evratia.android.api.GetTherapyContextQuery
import com.evratia.android.api.GetTherapyDayInfoQuery
import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.RequirementProperty
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ns.h_2
import app.graphql.adapter.f_2
import app.graphql.adapter.n_2

/**
 * Turns GraphQL response flows into FormResult flows. Error lists become InputErrors with one
 * message per error, and data becomes Success.
 */
class ApolloService {

    // Reports an upstream failure as an input error for the given operation
    private suspend inline fun handleFailure(
        query: GetTherapyDayInfoQuery,
        collector: FlowCollector<FormResult<TherapyDayModelResponse>>,
        exception: Throwable
    ) {
        // Falls back to a message naming the operation when the exception has none, so the error
        // list never holds a null.
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        // The failure is emitted as a value, so the collector sees InputErrors rather than an
        // exception.
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    /**
     * Emits exactly one result per upstream response, so a cached-then-network upstream yields two
     * results.
     */
    private class TherapyDayInfoFlow(
        private val upstream: Flow<f_2<GetTherapyDayInfoQuery.GetTherapyDayInfoDataResult>>
    ) : Flow<FormResult<TherapyDayModelResponse>> {

        override suspend fun collect(collector: FlowCollector<FormResult<TherapyDayModelResponse>>) {
            // Upstream exceptions are not caught here and reach the collector as thrown.
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.d ?: emptyList()) {
                        // Kotlin list equality compares contents, so any empty error list matches
                        // here, and a null one was already turned into empty above; only a
                        // non-empty list skips the data.
                        emptyList<n_2>() -> {
                            // With no errors, a missing therapyDayInfo2 at any level of the path
                            // is reported as an input error.
                            when (val therapyDayInfo = response.c?.query?.therapyDayInfo2) {
                                null -> FormResult.InputErrors(listOf("Response data object is null"))
                                else -> FormResult.Success(TherapyDayModelResponse.fromRecord(therapyDayInfo))
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.b() })
                    }
                )
            }
        }
    }

    private suspend inline fun handleFailure(
        query: GetTherapyContextQuery,
        collector: FlowCollector<FormResult<TherapyContextResponse>>,
        exception: Throwable
    ) {
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    private class ActivityRecordsFlow(
        private val upstream: Flow<f_2<GetActivityRecordsQuery.GetActivityRecordsData>>
    ) : Flow<FormResult<List<ActivityRecord>>> {
        override suspend fun collect(collector: FlowCollector<FormResult<List<ActivityRecord>>>) {
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.d ?: emptyList()) {
                        emptyList<n_2>() -> {
                            // A missing activityRecords2 list is an error, but an empty list
                            // succeeds with no records.
                            when (val activityRecords2 = response.c?.activityRecords2) {
                                null -> FormResult.InputErrors(listOf("Response data object is null"))
                                else -> FormResult.Success(activityRecords2.map { ActivityRecord.Factory.fromQuery(it) })
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.b() })
                    }
                )
            }
        }
    }

    /**
     * Same reporting as the handleFailure overloads, keyed by the input's name for the Boolean
     * result flow.
     */
    private suspend inline fun invoke(
        input: AccessCodeInput,
        collector: FlowCollector<FormResult<Boolean>>,
        cause: Throwable
    ) {
        val message = cause.message ?: "Unknown error occurred on ${input.name()} API"
        Log.e(TAG, "error ${input.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    private suspend inline fun handleFailure(
        query: GetActivityRecordsQuery,
        collector: FlowCollector<FormResult<List<ActivityRecord>>>,
        exception: Throwable
    ) {
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    /**
     * The decoder parses each requirement's props string into RequirementProperty.
     */
    private class TherapyContextFlow(
        private val upstream: Flow<f_2<GetTherapyContextQuery.Data>>,
        private val propertyDecoder: h_2<RequirementProperty>,
    ) : Flow<FormResult<TherapyContextResponse>> {
        override suspend fun collect(collector: FlowCollector<FormResult<TherapyContextResponse>>) {
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.d ?: emptyList()) {
                        emptyList<n_2>() -> {
                            // A response with no errors but no getTherapyContext is still reported
                            // as an input error, not as an empty success.
                            val therapyContext = response.c?.getTherapyContext
                            when {
                                therapyContext == null -> {
                                    FormResult.InputErrors(listOf("Response data object is null"))
                                }
                                else -> FormResult.Success(
                                    with(therapyContext) {
                                        // An empty string or "{}" only logs a warning; the
                                        // response is still returned as Success with that value as
                                        // userOutputJSON.
                                        if (calveLin.isEmpty() || calveLin == "{}") {
                                            Log.w(TAG, "User outputs is empty string or empty object")
                                        }
                                        // Requirements with a null name are dropped. Assessments
                                        // and resources keep their props unparsed with an empty
                                        // properties list. Content states for which fromName
                                        // returns null are left out.
                                        TherapyContextResponse(
                                            canonicalName = name,
                                            title = title,
                                            description = description,
                                            version = version,
                                            constants = constants,
                                            requirementModels = requirements.mapNotNull { _r ->
                                                _r.name?.let { name ->
                                                    Requirement(name, propertyDecoder.a(_r.props as String))
                                                }
                                            },
                                            assessmentModels = assessments.map { _m ->
                                                TherapyHydratedModel(
                                                    canonicalName = _m.name,
                                                    type = _m.type.rawValue,
                                                    title = _m.title,
                                                    description = _m.description,
                                                    properties = emptyList(),
                                                    unparsedProps = _m.props
                                                )
                                            },
                                            resourceModels = resources.map { _m ->
                                                TherapyHydratedModel(
                                                    canonicalName = _m.name,
                                                    type = _m.type.rawValue,
                                                    title = _m.title,
                                                    description = "",
                                                    properties = emptyList(),
                                                    unparsedProps = _m.props
                                                )
                                            },
                                            states = contentStates.mapNotNull { props ->
                                                ContentStateInfo.fromName(name = props)
                                            },
                                            userOutputJSON = calveLin,
                                            styles = styles.map {
                                                // Styles are copied one-to-one, keeping their order.
                                                Style(
                                                    name = it.name,
                                                    params = it.params
                                                )
                                            },
                                            sessionType = SessionType.fromRawValue(
                                                raw = therapyStructure,
                                                therapyType = AssignedTherapy.TherapyType.fromKey(
                                                    key = name ?: ""
                                                )
                                            )
                                        )
                                    }
                                )
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.b() })
                    }
                )
            }
        }
    }
}
