package apiservice.flow

import android.util.Log
import app.activity.ActivityModel
import app.core.result.FormResult
import app.graphql.adapter.f_2
import app.therapy.model.ToolkitResponse
import app.therapy.model.TriggerType
import app.therapy.model.UserTherapyProfileModelResponse
import com.evratia.android.api.GetAllActivitiesQuery
import com.evratia.android.api.GetAllTriggersQuery
import com.evratia.android.api.GetToolkitDataQuery
import com.evratia.android.api.GetToolkitDataQuery.QueryData
import com.evratia.android.api.GetUserTherapyProfileInfoQuery.Data
import com.evratia.android.apiservice.model.response.ComponentResponse
import resource.Resource
import eldarex.FillStatus

class ApolloService {
    class ActivitiesFlow(
        private val source: kotlinx.coroutines.flow.Flow<f_2<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<List<ActivityModel>>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>) {
            // Each collect builds a new mapper, so every collector gets exactly one result per
            // upstream value.
            val activitiesMapper = ActivitiesMapper(collector)
            source.collect(activitiesMapper)
        }
    }

    class ActivitiesMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked in intent: a value that is not f_2 throws ClassCastException
            // here. T exists only so this fits FlowCollector; the source is always typed f_2.
            val response = value as f_2<*>

            // Errors win: any non-empty d yields InputErrors even when c also holds data. A null
            // or empty d falls through to the data path, and any null along the data chain ends in
            // the fixed "Response data object is null" error.
            val result: FormResult<List<ActivityModel>> = response.d.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors -> FormResult.InputErrors<List<ActivityModel>>(errors.map { it.b() }) }
                ?: (response.c as GetAllActivitiesQuery.GetAllActivitiesData?)?.allActivities2?.activities
                    ?.map(ActivityModel.Factory::create)
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }


    class ActivitiesErrorHandler(
        private val query: GetAllActivitiesQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>,
            error: Throwable
        ) {
            // A Throwable may have a null message, so the query name keeps the log and the emitted
            // error identifiable.
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            // The failure is emitted as a result rather than rethrown, so collectors see one
            // FormResult type for both network and response errors.
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    class ToolkitInfoFlow(
        private val source: kotlinx.coroutines.flow.Flow<f_2<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<ToolkitResponse>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>) {
            val toolkitInfoMapper = ToolkitInfoMapper(collector)
            source.collect(toolkitInfoMapper)
        }
    }

    class ToolkitInfoMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as f_2<*>

            val result: FormResult<ToolkitResponse> = response.d.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors -> FormResult.InputErrors<ToolkitResponse>(errors.map { it.b() }) }
                ?: (response.c as QueryData?)?.query?.getToolkitData
                    ?.let {
                        ToolkitResponse(
                            it.components.map(ComponentResponse.factory::fromComponent),
                            it.resources.mapNotNull(Resource.factory::create)
                        )
                    }
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }

    class ToolkitInfoErrorHandler(
        private val query: GetToolkitDataQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>,
            error: Throwable
        ) {
            // Same handling as for activities: a null message falls back to text naming the query.
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    class TriggersFlow(
        private val source: kotlinx.coroutines.flow.Flow<f_2<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<List<ComponentResponse>>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>) {
            val triggersMapper = TriggersMapper(collector)
            source.collect(triggersMapper)
        }
    }

    class TriggersMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as f_2<*>

            val result: FormResult<List<ComponentResponse>> = response.d.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors ->
                    FormResult.InputErrors<List<ComponentResponse>>(errors.map { it.b() })
                }
                ?: (response.c as GetAllTriggersQuery.GetAllTriggersData?)?.allTriggers2?.triggers
                    ?.mapNotNull { it?.let(ComponentResponse.factory::fromTrigger) }
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }

    class TriggersErrorHandler(
        private val query: GetAllTriggersQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>,
            error: Throwable
        ) {
            // Same handling as for activities: a null message falls back to text naming the query.
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    class TherapyProfileFlow(
        private val source: kotlinx.coroutines.flow.Flow<f_2<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<UserTherapyProfileModelResponse>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<UserTherapyProfileModelResponse>>) {
            val toolkitMapper = TherapyProfileMapper(collector)
            source.collect(toolkitMapper)
        }
    }

    class TherapyProfileMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<UserTherapyProfileModelResponse>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as f_2<*>
            // Same precedence as the other mappers: a non-empty d beats c, and null data ends in
            // the fixed error.
            val result: FormResult<UserTherapyProfileModelResponse> = response.d.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors ->
                    FormResult.InputErrors<UserTherapyProfileModelResponse>(errors.map { it.b() })
                }
                ?: (response.c as Data?)?.query?.getUserTherapyProfileInfo
                    ?.let { resp ->
                        Log.v(TAG, "success getUserTherapyProfileInfo $resp")
                        val startDate = resp.startDate
                        val endDate = resp.expirationDate
                        // A null configuration becomes empty rather than failing the mapping.
                        val config = resp.configuration.orEmpty()
                        // Missing optional fields get defaults so the model is always built:
                        // completed becomes false and days becomes 0.
                        val isTherapyCompleted = resp.isTherapyCompleted ?: false
                        val eldaRexStatus = FillStatus.fromValue(resp.prescriptionStatus)
                        val daysToExpiration = resp.numberOfDaysToExpiration ?: 0
                        val components = resp.components.map {
                            ComponentResponse(
                                uid = it.uid,
                                name = it.name,
                                triggerType = TriggerType.fromRawValue(it.type),
                                subType = it.subType,
                                props = it.props
                            )
                        }
                        UserTherapyProfileModelResponse(
                            startDate,
                            endDate,
                            isTherapyCompleted,
                            eldaRexStatus,
                            daysToExpiration,
                            components,
                            config,
                        )
                    }
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }

    companion object {
        /**
         * One tag is shared by every nested class, so all these logs filter under the service's
         * simple name.
         */
        val TAG: String = ApolloService::class.java.simpleName
    }

}
