/*
 * Implements ActivityApi on top of ApolloApi, adding timing and error reporting around each
 * request. Each ActivityApi override logs the call name, records a start time, asks
 * evratiaApiService for a request flow, and returns that flow wrapped in onEach. The onEach step
 * sends either a duration event or an error event to the AnalyticsTracker for every emitted
 * result. Two nested Flow classes reshape upstream results before that step. LayoutContextFlow
 * builds a BeldeBexModel, and CombinedGoalActivityFlow builds a CombinedGoalActivityModel; both
 * turn ServerErrors into InputErrors that carry only the messages. The returned flows do nothing
 * until collected, but the timer starts when the method is called.
 */
package app.beldebex

import android.util.Log
import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.analytics.AnalyticsTracker
import app.checklist.model.BeldeBexModel
import app.core.result.FormResult
import app.deeplink.DeepLinkScreen
import app.therapy.input.ActivityGetAllRecordsInput
import app.therapy.input.ActivityUpdateInput
import app.therapy.input.ActivityUpdateRecordInput
import app.therapy.input.LayoutContextInput
import app.therapy.input.TherapyOnlyInput
import apiservice.flow.ApolloApi
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import goals.CombinedGoalActivityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import query.QueryClause
import query.QueryProperty
import java.util.Date

/**
 * evratiaApiService supplies every request flow, and eventRouter receives every event sent by
 * logApiCallDuration and logApiError.
 */
class EvratiaGoalsService(
    private val evratiaApiService: ApolloApi,
    private val eventRouter: AnalyticsTracker
) : ActivityApi {
    /**
     * Each collection of this flow collects upstream once through a LayoutContextCollector, so
     * mapping happens lazily, element by element.
     */
    class LayoutContextFlow(private val upstream: Flow<FormResult<LayoutContextResponse>>): Flow<FormResult<BeldeBexModel>> {
        override suspend fun collect(collector: FlowCollector<FormResult<BeldeBexModel>>) {
            upstream.collect(LayoutContextCollector(collector))
        }

        /**
         * T is not constrained; emit casts each value to FormResult<LayoutContextResponse>, which
         * holds because collect only ever attaches this collector to the upstream given to
         * LayoutContextFlow.
         */
        class LayoutContextCollector<T>(private val collector: FlowCollector<FormResult<BeldeBexModel>>) : FlowCollector<T>{
            override suspend fun emit(value: T) {
                val inputValue = value as FormResult<LayoutContextResponse>

                // InputErrors pass through unchanged; ServerErrors keep only their message
                // strings, so downstream callers never receive a ServerErrors from this flow.
                val outputValue: FormResult<BeldeBexModel> = when(inputValue) {
                    is FormResult.InputErrors -> FormResult.InputErrors(inputValue.errors)
                    is FormResult.ServerErrors -> FormResult.InputErrors(inputValue.errors.map { it.message })
                    is FormResult.Success -> {
                        val beldeBexModel = BeldeBexModel.fromResponse(inputValue.data)

                        // fromResponse can return null; that case becomes a one-message
                        // InputErrors rather than a failure of the flow.
                        if (beldeBexModel != null){
                            FormResult.Success(beldeBexModel)
                        } else{
                            FormResult.InputErrors(listOf("Could not parse combined goals layout"))
                        }
                    }
                }
                // Exactly one output is emitted per upstream value, in the same order, so the
                // caller sees as many results as the request produced.
                collector.emit(outputValue)
            }
        }
    }

    /**
     * Works like LayoutContextFlow, but maps a list of activities to one
     * CombinedGoalActivityModel; previousGoalCount is passed through unchanged to the model
     * factory.
     */
    class CombinedGoalActivityFlow(
        private val upstream: Flow<FormResult<List<ActivityModel>>>,
        private val previousGoalCount: Int
    ): Flow<FormResult<CombinedGoalActivityModel>> {
        override suspend fun collect(collector: FlowCollector<FormResult<CombinedGoalActivityModel>>) {
            upstream.collect(CombinedGoalActivityCollector(collector, previousGoalCount))
        }

        class CombinedGoalActivityCollector<T>(
            private val collector: FlowCollector<FormResult<CombinedGoalActivityModel>>,
            private val previousGoalCount: Int
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // Same cast as in LayoutContextCollector; it relies on collect attaching this
                // collector only to the Flow<FormResult<List<ActivityModel>>> given to
                // CombinedGoalActivityFlow.
                val inputValue = value as FormResult<List<ActivityModel>>

                val outputValue: FormResult<CombinedGoalActivityModel> = when(inputValue) {
                    is FormResult.InputErrors -> FormResult.InputErrors(inputValue.errors)
                    is FormResult.ServerErrors -> FormResult.InputErrors(inputValue.errors.map { it.message })
                    is FormResult.Success -> {
                        // we process the activities and convert the list into CombinedGoalActivityModel
                        val activityModel = inputValue.data.find { it.type == ActivityType.BeldeBex }

                        // Only the first BeldeBex activity in the list is used; an empty list
                        // or one without that type yields the "Unable to find" error.
                        if (activityModel != null) {
                            // fromActivityInfo returns a nullable model; a null result is reported
                            // below as a parse error, separate from the missing-activity case.
                            val model = CombinedGoalActivityModel.fromActivityInfo(activityModel, previousGoalCount)
                            if (model != null) {
                                FormResult.Success(model)
                            } else {
                                FormResult.InputErrors(listOf("Unable to parse into CombinedGoalActivityModel"))
                            }
                        } else {
                            FormResult.InputErrors(listOf("Unable to find CombinedGoal activity in list"))
                        }
                    }
                }
                // One result per upstream list, so a single upstream Success can still surface as
                // InputErrors here and then be reported as an error by fetchGoals.
                collector.emit(outputValue)
            }

        }
    }

    override fun fetchEntries(
        type: ActivityType,
        startDate: Date?,
        endDate: Date?,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Flow<FormResult<List<ActivityRecord>>> {
        Log.d(TAG, "Network: ${ApiCall.GetActivityRecords.name}")
        // The start time is captured at call time, not at collection. For example, calling at 1000
        // ms and receiving Success at 3500 ms reports 2.5 seconds, including any delay before
        // collection began.
        val startTime = System.currentTimeMillis()

        val flow = evratiaApiService.getSymptomEntries(ActivityGetAllRecordsInput(
            startDate = startDate,
            endDate = endDate,
            type = type,
            therapyName = therapyName,
            therapyVersion = therapyVersion
        ))
        // onEach forwards each result unchanged and runs the matching analytics call first; every
        // Success in a multi-emission flow is timed from the same startTime.
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.GetActivityRecords.name)
                is FormResult.InputErrors -> logApiError(ApiCall.GetActivityRecords.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.GetActivityRecords.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    override fun fetchTherapyConfig(therapyName: String, therapyVersion: String): Flow<FormResult<BeldeBexModel>> {
        Log.d(TAG, "Network: ${ApiCall.GetLayoutContext.name}")
        val startTime = System.currentTimeMillis()

        // The configuration type is fixed to DeepLinkScreen.BeldeBex with no subtype, so this
        // method only requests that one layout.
        val upstream = evratiaApiService.getLayoutContext(LayoutContextInput(
            configurationType = DeepLinkScreen.BeldeBex,
            therapyName = therapyName,
            therapyVersion = therapyVersion,
            configurationSubType = null
        ))
        // The wrapper runs before onEach, so analytics see the parsed outcome, and a parse failure
        // is logged as an API error.
        val flow = EvratiaGoalsService.LayoutContextFlow(upstream)
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.GetLayoutContext.name)
                is FormResult.InputErrors -> logApiError(ApiCall.GetLayoutContext.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.GetLayoutContext.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    override fun updateActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Flow<FormResult<ActivityModel>> {
        Log.d(TAG, "Network: ${ApiCall.UpdateActivity.name}")
        val startTime = System.currentTimeMillis()

        // Sends the same ActivityUpdateInput shape as unlockActivity, but through
        // getAssignedTherapy and under the UpdateActivity analytics name.
        val flow = evratiaApiService.getAssignedTherapy(
            ActivityUpdateInput(
                type = type,
                numberOfEntriesAssigned = numberOfEntriesAssigned,
                payload = payload,
                therapyName = therapyName,
                therapyVersion = therapyVersion
            )
        )
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.UpdateActivity.name)
                is FormResult.InputErrors -> logApiError(ApiCall.UpdateActivity.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.UpdateActivity.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    override fun unlockActivity(
        type: ActivityType,
        numberOfEntriesAssigned: Int,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?,
    ): Flow<FormResult<ActivityModel>> {
        Log.d(TAG, "Network: ${ApiCall.UnlockActivity.name}")
        val startTime = System.currentTimeMillis()

        // Uses getTherapy with an input identical to updateActivity's; only the API method and the
        // ApiCall name differ.
        val flow = evratiaApiService.getTherapy(ActivityUpdateInput(
            type = type,
            numberOfEntriesAssigned = numberOfEntriesAssigned,
            payload = payload,
            therapyName = therapyName,
            therapyVersion = therapyVersion
        ))
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.UnlockActivity.name)
                is FormResult.InputErrors -> logApiError(ApiCall.UnlockActivity.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.UnlockActivity.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    override fun updateAlnoRoEntry(
        type: ActivityType,
        key: String,
        date: Date,
        status: ActivityRecordStatus,
        payload: JSONObject,
        therapyName: String,
        therapyVersion: String,
        variantName: String?
    ): Flow<FormResult<ActivityRecordUpdateModel>> {
        Log.d(TAG, "Network: ${ApiCall.UpsertActivityRecord.name}")
        val startTime = System.currentTimeMillis()

        // This is the only request here whose input includes variantName.
        val flow = evratiaApiService.getDiaryInfo(ActivityUpdateRecordInput(
            type = type,
            key = key,
            date = date,
            status = status,
            payload = payload,
            therapyName = therapyName,
            therapyVersion = therapyVersion,
            variantName = variantName
        ))
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.UpsertActivityRecord.name)
                is FormResult.InputErrors -> logApiError(ApiCall.UpsertActivityRecord.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.UpsertActivityRecord.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    override fun fetchGoals(therapyName: String, therapyVersion: String, previousGoalCount: Int): Flow<FormResult<CombinedGoalActivityModel>> {
        Log.d(TAG, "Network: ${ApiCall.GetAllActivities.name}")
        val startTime = System.currentTimeMillis()

        // The request is keyed only by therapy name and version; choosing the BeldeBex activity
        // from the returned list happens in CombinedGoalActivityFlow.
        val upstream = evratiaApiService.getTherapies(TherapyOnlyInput(
            name = therapyName,
            version = therapyVersion
        ))
        // previousGoalCount reaches the model only through this wrapper.
        val flow = EvratiaGoalsService.CombinedGoalActivityFlow(upstream, previousGoalCount)
        return flow.onEach { res ->
            when (res) {
                is FormResult.Success -> logApiCallDuration(startTime, ApiCall.GetAllActivities.name)
                is FormResult.InputErrors -> logApiError(ApiCall.GetAllActivities.name, res.errors.joinToString(" | "))
                is FormResult.ServerErrors -> logApiError(ApiCall.GetAllActivities.name, res.errors.map { it.message }.joinToString(" | "))
            }
        }
    }

    /**
     * Duration is sent in seconds as a Double, for example (3500 - 1000) / 1000.0 = 2.5. The value
     * is written to the debug log and sent as an AndClause pairing the query name with the
     * duration.
     */
    fun logApiCallDuration(startTime: Long, apiCall: String) {
        val endTime = System.currentTimeMillis()
        val duration = (endTime - startTime)/1000.0
        Log.d(TAG, "Network: $apiCall duration=$duration")
        eventRouter.trackEvent(QueryClause.AndClause(
            listOf(
                QueryProperty.QueryName(apiCall),
                QueryProperty.Duration(duration)
            )
        ))
    }

    /**
     * message is the error list joined with " | ", so ["a", "b"] arrives as "a | b". It is sent as
     * an OrClause pairing the name and the message.
     */
    fun logApiError(name: String, message: String) {
        eventRouter.trackEvent(QueryClause.OrClause(
            listOf(
                QueryProperty.QueryName(name),
                QueryProperty.ErrorMessage(message)
            )
        ))
    }

    /**
     * The constant names are used through .name as both log text and analytics query names, so
     * renaming a constant changes the reported event name.
     */
    enum class ApiCall {
        GetAllActivities, UnlockActivity, UpdateActivity, GetActivityRecords, UpsertActivityRecord, GetLayoutContext
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every debug log line in this service.
         */
        private val TAG = EvratiaGoalsService::class.simpleName
    }
}
