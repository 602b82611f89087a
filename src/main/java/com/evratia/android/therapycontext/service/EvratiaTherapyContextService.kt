/*
 * Wraps the therapy API calls behind TherapyContextService and turns each call's FormResult stream
 * into an RxJava stream that emits the data or fails. Each public call records its elapsed time or
 * its error messages with the analytics tracker as results arrive. A private converter for each
 * result type then maps error results to ApiFailureException. Before a content state is saved, the
 * props of finished content get a first-completion timestamp.
 */
package com.evratia.android.therapycontext.service

import android.util.Log
import app.analytics.AnalyticsTracker
import app.core.livedata.toObservable
import app.core.result.FormResult
import app.datetime.TimestampFormat
import app.errors.ApiFailureException
import io.reactivex.rxjava3.core.Single as ComponentFlow
import io.reactivex.rxjava3.core.Observable
import status2.ProgressStatus
import apiservice.flow.ApolloApi
import app.therapy.input.ContentStateInput
import app.therapy.input.TherapyOnlyInput
import app.therapy.input.UpdateCalveLinInput
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import query.QueryClause
import query.QueryProperty
import java.util.Date

/**
 * Takes the analytics tracker that receives the timing and error events, and the API client that
 * all three calls go through.
 */
class EvratiaTherapyContextService(
    private val eventRouter: AnalyticsTracker,
    private val evratiaApiService: ApolloApi) : TherapyContextService {


    override fun getTherapyContext(name: String, version: String): Observable<TherapyContext> {
        Log.d(TAG, "Network: getTherapyContext")
        // Taken when the method is called, so the logged duration runs from here until a result is
        // emitted, not from subscription.
        val start = System.currentTimeMillis()
        return evratiaApiService.getUserSettings(TherapyOnlyInput(name, version))
                .onEach { result ->
                    when (result) {
                        is FormResult.Success -> logApiCallDuration(start, "getTherapyContext")
                        is FormResult.InputErrors -> logApiError("getTherapyContext", result.errors.joinToString(" | "))
                        is FormResult.ServerErrors -> logApiError("getTherapyContext", result.errors.map { it.message }.joinToString(" | "))
                    }
                }.map { result ->
                    when (result) {
                        is FormResult.Success -> {
                            // Converts the API model into TherapyContext. Server errors are
                            // reduced to their messages and passed on as InputErrors, so the
                            // converter below gets plain message strings in either case.
                            FormResult.Success(TherapyContext.fromModel(result.data))
                        }
                        is FormResult.InputErrors -> FormResult.InputErrors(result.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(result.errors.map { it.message })
                    }
                }.toObservable().flatMap { result ->
                    toTherapyContextResult(result)
                }
    }

    @Throws(JSONException::class)
    override fun createContentStateWithName(
            contentStateInfo: ContentStateInfo, therapyName: String, therapyVersion: String
    ): ComponentFlow<ContentStateInfo> {

        // Throws JSONException here, before any network call, when the content is done and props
        // is not valid JSON.
        val dataWithFCD = contentStateInfo.getDataWithCompletionDate()
        // Rebuilt with the possibly stamped props; only contentName, status and props are passed
        // to the constructor.
        val updatedStateInfo = ContentStateInfo(
            contentName = contentStateInfo.contentName,
            status = contentStateInfo.status,
            props = dataWithFCD
        )
        val input = ContentStateInput(therapyName, therapyVersion, updatedStateInfo)

        Log.d(TAG, "Network: createContentStateWithName")
        val start = System.currentTimeMillis()
        // singleOrError makes the result fail if the API stream ends without a result or emits
        // more than one, before toContentStateResult maps the errors.
        return evratiaApiService.getContentState(input)
            .onEach { result ->
                when (result) {
                    is FormResult.Success -> logApiCallDuration(start, "createContentStateWithName")
                    is FormResult.InputErrors -> logApiError("createContentStateWithName", result.errors.joinToString(" | "))
                    is FormResult.ServerErrors -> logApiError("createContentStateWithName", result.errors.map { it.message }.joinToString(" | "))
                }
            }.toObservable().singleOrError().flatMap { toContentStateResult(it) }
    }

    override fun updateCalveLin(
            key: String,
            outputs: JSONObject,
            therapyName: String,
            therapyVersion: String
    ): ComponentFlow<JSONObject> {
        val input = UpdateCalveLinInput(therapyName, therapyVersion, key, outputs)

        // The log line says createCalveLin, while the analytics events below use
        // createUserOutputWithKey as the call name.
        Log.d(TAG, "Network: createCalveLin")
        val start = System.currentTimeMillis()
        return evratiaApiService.updateCalveLin(input)
                .onEach { result ->
                    when (result) {
                        is FormResult.Success -> logApiCallDuration(start, "createUserOutputWithKey")
                        is FormResult.InputErrors -> logApiError("createUserOutputWithKey", result.errors.joinToString(" | "))
                        is FormResult.ServerErrors -> logApiError("createUserOutputWithKey", result.errors.map { it.message }.joinToString(" | "))
                    }
                }.toObservable().singleOrError().flatMap { result ->
                    toUserOutputResult(result)
                }
    }

    fun logApiCallDuration(start : Long, apiCall : String) {
        // Converts milliseconds to fractional seconds; for example, 1500 ms elapsed gives 1.5.
        val durationSecs = (System.currentTimeMillis() - start) / 1000.0
        Log.d(TAG, "Network: $apiCall duration=$durationSecs")
        // Sends the call name and the duration together as one AndClause event.
        eventRouter.trackEvent(QueryClause.AndClause(listOf(QueryProperty.QueryName(apiCall), QueryProperty.Duration(durationSecs))))
    }

    fun logApiError(name : String, message : String) {
        // Error events pair the call name with the messages, which callers have already joined
        // with " | ", in an OrClause.
        eventRouter.trackEvent(QueryClause.OrClause(listOf(QueryProperty.QueryName(name), QueryProperty.ErrorMessage(message))))
    }

    // Stamps the first completion date into the props once the content is done
    @Throws(JSONException::class)
    fun ContentStateInfo.getDataWithCompletionDate() : String {
        // Compares statusValue, so content in any other state gets its props back untouched.
        return if (this.statusValue == ProgressStatus.Done) {
            // Parsing throws JSONException if props is not a JSON object string.
            val jsonObj = JSONObject(this.props)
            // The key is added only when it is absent, so a later save of done content keeps the
            // first timestamp instead of replacing it.
            if (!jsonObj.has(firstCompletionDateKey)) {
                jsonObj.put(firstCompletionDateKey, TimestampFormat.TimestampLongMillisWithTimeZone.format(Date()))
            }
            // Re-serialized, so the key order and spacing may differ from the original props
            // string.
            jsonObj.toString()
        } else {
            this.props
        }
    }

    /**
     * Success becomes a one-item Single. Either error kind becomes ApiFailureException with the
     * messages joined by "|" without spaces, unlike the logged form.
     */
    private fun toContentStateResult(result : FormResult<ContentStateInfo>) : ComponentFlow<ContentStateInfo> {
        return when (result) {
            is FormResult.InputErrors -> ComponentFlow.error(ApiFailureException(result.errors.joinToString("|")))
            is FormResult.ServerErrors -> ComponentFlow.error(ApiFailureException(result.errors.map { it.message }.joinToString("|")))
            is FormResult.Success -> {
                Log.v(TAG, "createContentStateWithName Success")
                ComponentFlow.just(result.data)
            }
        }
    }

    /**
     * Same mapping as toContentStateResult, but as an Observable, so it fits the flatMap in
     * getTherapyContext.
     */
    private fun toTherapyContextResult(result : FormResult<TherapyContext>) : Observable<TherapyContext> {
        return when (result) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(result.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(result.errors.map { it.message }.joinToString("|")))
            is FormResult.Success -> {
                Log.v(TAG, "getTherapyContext Success")
                Observable.just(result.data)
            }
        }
    }

    /**
     * Same mapping, applied to the JSONObject returned by updateCalveLin.
     */
    private fun toUserOutputResult(result : FormResult<JSONObject>) : ComponentFlow<JSONObject> {
        return when (result) {
            is FormResult.InputErrors -> ComponentFlow.error(ApiFailureException(result.errors.joinToString("|")))
            is FormResult.ServerErrors -> ComponentFlow.error(ApiFailureException(result.errors.map { it.message }.joinToString("|")))
            is FormResult.Success -> {
                Log.v(TAG, "createUserOutputWithKey Success")
                ComponentFlow.just(result.data)
            }
        }
    }

    companion object {
        private val TAG = EvratiaTherapyContextService::class.simpleName
        /**
         * Key in the props JSON where getDataWithCompletionDate stores the first completion time.
         */
        const val firstCompletionDateKey = "firstCompletionDate"
    }
}
