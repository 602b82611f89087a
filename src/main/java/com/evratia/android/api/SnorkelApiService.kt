/*
 * Implements the app's data-service interfaces on top of one ApolloApi client, turning its Kotlin
 * Flows of FormResult values into RxJava Observables, Singles or wrapped Flows. Each service
 * method takes the client's flow and taps it with onEach, which sends a timing event on success or
 * an error event on failure to the AnalyticsTracker. Some methods then pass the flow through a
 * nested wrapper that turns response models into domain models and folds ServerErrors into
 * InputErrors. The result is either returned as a Flow or converted and handed to a companion
 * mapper that yields the data or an ApiFailureException. The only shared state is the injected
 * application, tracker and client, and IxleLor layouts are built on the device instead of fetched.
 */
package com.evratia.android.api

import app.activity2.ActivityType
import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.analytics.AnalyticsTracker
import android.app.Application
import android.util.Log
import apiservice.flow.ApolloApi
import apiservice.flow.LayoutContextMapper
import app.assignment.model.AssignmentContent
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import app.content2.ActorType
import app.content2.ContentEvent
import app.content2.ContentSubType
import dashboard.session.Dashboard
import app.deeplink.DeepLinkScreen
import app.deeplink.DeepLinkTarget
import app.errors.ApiFailureException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.therapy.input.ActivityGetAllRecordsInput
import app.therapy.input.ActivityUpdateInput
import app.therapy.input.ActivityUpdateRecordInput
import app.therapy.input.ContentNameInput
import app.model2.UpsertDeviceIdentificationInput as DeviceIdentificationInput
import app.therapy.input.LayoutContextInput
import input.ProgressDetailInput
import app.therapy.input.TherapyContentEventInput
import app.therapy.input.TherapyOnlyInput
import app.therapy.input.UserTherapyProfileInfoInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.layout.context.LayoutContext
import org.json.JSONException
import org.json.JSONObject
import app.prescription.PrescriptionSummary
import app.progress3.PrescriptionModel
import app.progress3.ProgressDetailModel
import query.QueryClause
import query.QueryProperty
import app.core.livedata.toObservable
import app.core.result.FormResult
import service.ActivityRecordService
import service.ActivityService
import service.ContentService
import service.DashboardService
import service.DeviceService
import service.LayoutContextService
import service.PrescriptionService
import service.ProgressService
import service.SessionService
import service.SettingsService
import service.ToolkitService
import service.TriggerService
import app.mimevik.MimeVik
import java.util.Date
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.SettingsInfoResponse
import app.therapy.model.ToolkitResponse
import app.therapy.model.UserTherapyProfileModelResponse
import com.evratia.android.api.model.profile.ProfileConfiguration
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the three constructor values, set once and never reassigned, so one instance serves
 * all twelve interfaces. The application is read by requestIxleLorLayout. It is also read by
 * UserTherapyProfileCollector, through the `this` that getUserTherapyProfileInfo passes to
 * UserTherapyProfileFlow.
 */
class SnorkelApiService(
        private val application: Application,
        private val eventRouter: AnalyticsTracker,
        private val evratiaApiService: ApolloApi
) : DashboardService, ProgressService, LayoutContextService, ActivityService, ContentService,
        DeviceService, TriggerService, ActivityRecordService, ToolkitService,
        PrescriptionService, SessionService, SettingsService {

    /***********************************
     *           Logging APIs          *
     **********************************/
    enum class ApiOperation {
        /**
         * Each service method reads the `name` of one entry and uses it both as its debug log
         * label and as the QueryName sent to the tracker, so renaming an entry renames the
         * analytics event. The entry need not match the method name: updateActivityRecord sends
         * UpsertActivityRecord.
         */
        GetContentByName,
        GetUserTherapyProfileInfo,
        GetScopedContents,
        RecordTherapyContentEvent,
        GetProgressSummary,
        GetProgressDetail,
        GetDashboardInfo,
        GetTrigger,
        GetAllTriggers,
        UpsertDeviceIdentification,
        UpsertSteadyMdEntry,
        GetToolkitInfo,
        GetPrescription,
        GetLayoutContext,
        GetSettingsInfo,
        GetMinimumVersion,
        UnlockActivity,
        UpdateActivity,
        GetActivityRecords,
        GetAllActivities,
        UpsertActivityRecord,
        RequestPrescriptionRefill,
        RefillPrescription,
        FillPrescriptionByAccessCode
    }

    /**
     * Converts the millisecond gap to seconds by dividing by 1000.0, so a start of 1000 and an end
     * of 3500 gives 2.5. The start is read when the service method builds the stream, not when it
     * is subscribed or collected, so any wait before subscription is counted. Each Success a
     * stream emits is timed from that same start. The event is an AndClause of the query name and
     * the duration.
     */
    fun logApiCallDuration(timestampStart: Long, apiCall: String) {
        val timestampEnd = System.currentTimeMillis()
        val duration: Double = (timestampEnd - timestampStart) / 1000.0
        Log.d(TAG, "Network: $apiCall duration=$duration")
        eventRouter.trackEvent(QueryClause.AndClause(listOf(
                QueryProperty.QueryName(apiCall),
                QueryProperty.Duration(duration)
        )))
    }

    /**
     * Sends the operation name and the error text as an OrClause, while the timing event above
     * uses an AndClause. Callers pass the text already joined with " | ". Nothing is written to
     * Logcat here.
     */
    fun reportError(name: String, message: String) {
        eventRouter.trackEvent(QueryClause.OrClause(listOf(
                QueryProperty.QueryName(name),
                QueryProperty.ErrorMessage(message)
        )))
    }

    /**
     * The onEach tap sees the raw ScopedContentsResponse result before ScopedContentsFlow converts
     * it. A response that later fails to parse is therefore timed as a success and its parse error
     * is never sent to the tracker. The subscriber still receives that failure as an
     * ApiFailureException from mapScopedContents.
     */
    override fun getScopedContents(name: String, version: String, anchorContentName: String): Observable<ScopedContents> {
        val operation = ApiOperation.GetScopedContents.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return ScopedContentsFlow(
            evratiaApiService.getScopedContents(
                ContentNameInput(
                    therapyName = name,
                    therapyVersion = version,
                    name = anchorContentName
                )
            ).onEach { result ->
                when (result) {
                    is FormResult.Success -> {
                        logApiCallDuration(timestampStart, operation)
                    }
                    is FormResult.InputErrors -> {
                        // InputErrors carries plain strings, so ["a", "b"] becomes "a | b" for the
                        // tracker, while the companion mappers join the same list as "a|b" for the
                        // exception message.
                        val errorMessage = result.errors.joinToString(" | ")
                        reportError(operation, errorMessage)
                    }
                    is FormResult.ServerErrors -> {
                        // ServerErrors items are objects, so only each message is kept before
                        // joining with the same separator.
                        val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                        reportError(operation, errorMessage)
                    }
                }
            }).toObservable().flatMap { result -> mapScopedContents(result) }
    }

    /**
     * Uses the same tap, wrap and map chain as getScopedContents. Here the request goes through
     * getAppConfig with only the name and version, and DashboardInfoFlow sits between the tap and
     * mapDashboardInfo, which raises ApiFailureException on either error kind.
     */
    override fun getDashboardInfo(therapyName: String, therapyVersion: String): Observable<Dashboard> {
        val operation = ApiOperation.GetDashboardInfo.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return DashboardInfoFlow(evratiaApiService.getAppConfig(
                TherapyOnlyInput(
                        therapyName,
                        therapyVersion
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }).toObservable().flatMap { result -> mapDashboardInfo(result) }
    }

    /**
     * The operation name, debug log and start time are set before the IxleLor check, so the
     * Network log line appears on both paths even though only the server path uses the start time.
     */
    override fun getLayoutContext(therapyName: String, therapyVersion: String, configurationType: DeepLinkScreen, configurationSubType: DeepLinkTarget?): Observable<LayoutContext> {
        val operation = ApiOperation.GetLayoutContext.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        // IxleLor layouts are built on the device by LayoutContextMapper, so this path
        // makes no server call, logs no duration and sends no error event. Every other screen type
        // goes to the server below.
        if (configurationType == DeepLinkScreen.IxleLor) {
            // Observable.create runs requestIxleLorLayout once per subscriber, on the subscribing
            // thread, so each subscription rebuilds the layout. The service passes itself as
            // `this` so the helper can reach application.
            return Observable.create { emitter -> requestIxleLorLayout(configurationType, configurationSubType, this, emitter) }
        }
        // configurationType goes into the request input and is also passed as a separate argument
        // to LayoutContextFlow. The wrapped results then go through mapLayoutContext, which turns
        // either error kind into ApiFailureException.
        return LayoutContextFlow(evratiaApiService.getLayoutContext(
                LayoutContextInput(
                        therapyName,
                        therapyVersion,
                        configurationType,
                        configurationSubType
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }, configurationType).toObservable().flatMap { result -> mapLayoutContext(result) }
    }

    /*
    Builds the IxleLor layout on the client instead of requesting it from the server
     */
    private fun requestIxleLorLayout(configurationType: DeepLinkScreen, configurationSubType: DeepLinkTarget?, service: SnorkelApiService, emitter: ObservableEmitter<LayoutContext>) {
        // The mapper is given the application and an input carrying the screen type and target,
        // since this helper receives no therapy name or version. Its response is then turned into
        // a LayoutContext for that screen type.
        val response = LayoutContextMapper().loadLayoutContext(LayoutContextInput("", "", configurationType, configurationSubType), service.application)
        val layoutContext = LayoutContext.create(configurationType, response)
        // A null from LayoutContext.create leads to an ApiFailureException handed to the
        // emitter, so the caller gets a failure rather than no value at all.
        if (layoutContext != null) {
            // Emits one layout and completes at once, so the Observable finishes after a single
            // value.
            emitter.onNext(layoutContext)
            emitter.onComplete()
        } else {
            emitter.onError(ApiFailureException("cannot construct layout context for Practice Reminder"))
        }
    }

    @Throws(JSONException::class)
    override fun getToolkitInfo(therapyName: String, therapyVersion: String): Observable<AssignmentContent> {
        val operation = ApiOperation.GetToolkitInfo.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return ToolkitInfoFlow(evratiaApiService.getSessionState(
                TherapyOnlyInput(
                        therapyName,
                        therapyVersion
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }, therapyName, therapyVersion)
                .toObservable()
                .flatMap { result -> mapToolkitInfo(result) }
    }

    /**
     * Unlike most methods here, the result stays a Flow of FormResult with no mapper, so errors
     * reach the caller as InputErrors values rather than as exceptions. SettingsInfoFlow has
     * already folded ServerErrors into InputErrors by then, while the tap still sees the original
     * kind.
     */
    override fun getSettingsInfo(therapyName: String, therapyVersion: String): Flow<FormResult<MimeVik>> {
        val operation = ApiOperation.GetSettingsInfo.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return SettingsInfoFlow(evratiaApiService.getSettingsInfo(
                TherapyOnlyInput(
                        therapyName,
                        therapyVersion
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }, therapyVersion)
    }

    /**
     * No wrapper flow sits between getTherapies and the mapper, so each FormResult reaching
     * mapAllActivities keeps its original kind, and ServerErrors take that mapper's second branch.
     */
    override fun getAllActivities(therapyName: String, therapyVersion: String): Observable<List<ActivityModel>> {
        val operation = ApiOperation.GetAllActivities.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getTherapies(
            TherapyOnlyInput(
                    therapyName,
                    therapyVersion
            )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .flatMap { result -> mapAllActivities(result)}
    }

    /**
     * Both dates are nullable and go into ActivityGetAllRecordsInput unchanged; nothing here
     * checks them or their order. Errors end the Observable through mapActivityRecords.
     */
    override fun getActivityRecords(type: ActivityType, startDate: Date?, endDate: Date?, therapyName: String, therapyVersion: String, variantName: String?): Observable<List<ActivityRecord>> {
        val operation = ApiOperation.GetActivityRecords.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getSymptomEntries(
            ActivityGetAllRecordsInput(
                    type = type,
                    therapyName = therapyName,
                    therapyVersion = therapyVersion,
                    variantName = variantName,
                    startDate = startDate,
                    endDate = endDate
            )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .flatMap { result -> mapActivityRecords(result) }
    }

    @Throws(JSONException::class)
    override fun recordTherapyContentEvent(therapyName: String, therapyVersion: String, subType: ContentSubType, nodeName: String?, contentPath: List<String>?, calveLin: JSONObject?): Single<Any> {
        // The request is built before any logging. The event name comes from
        // ContentEvent.fromSubType and falls back to an empty description when no event matches
        // the sub type. The actor is always User, and the node name, content path and calveLin
        // object travel together as the JSON payload.
        val payload = ContentPayload(nodeName, contentPath, calveLin)
        val input = TherapyContentEventInput(
                therapyName,
                therapyVersion,
                ContentEvent.fromSubType(subType)?.description ?: "",
                ActorType.User.rawValue,
                subType.rawValue,
                payload.toJson())
        val operation = ApiOperation.RecordTherapyContentEvent.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        // firstOrError keeps the first FormResult, disposes the rest of the upstream, and fails
        // with NoSuchElementException if the flow completes without emitting. Because
        // ContentEventFlow wraps the whole upstream result, the Single<Any> yields a
        // FormResult.Success rather than the bare response body.
        return ContentEventFlow(evratiaApiService.getSessionInfo(input).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }).toObservable()
                .firstOrError()
                .flatMap { result -> mapRecordTherapyContentEvent(result) }
    }

    /**
     * Sends the activity change through getAssignedTherapy and reduces the stream to a Single with
     * firstOrError. Only the first result counts, and an empty stream fails with
     * NoSuchElementException. Errors become ApiFailureException through mapUpdateActivity.
     */
    override fun updateActivity(type: ActivityType, numberOfEntriesAssigned: Int, payload: JSONObject, therapyName: String, therapyVersion: String, variantName: String?): Single<ActivityModel> {
        val operation = ApiOperation.UpdateActivity.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getAssignedTherapy(
                ActivityUpdateInput(type = type, numberOfEntriesAssigned = numberOfEntriesAssigned, payload = payload, therapyName = therapyName, therapyVersion = therapyVersion, variantName = variantName)
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .firstOrError()
                .flatMap { result -> mapUpdateActivity(result) }
    }

    /**
     * Takes the same arguments and builds the same ActivityUpdateInput as updateActivity. Only the
     * client call (getTherapy), the operation name sent to analytics and the mapper differ, so a
     * change to the input shape must be made in both methods.
     */
    override fun unlockActivity(type: ActivityType, numberOfEntriesAssigned: Int, payload: JSONObject, therapyName: String, therapyVersion: String, variantName: String?): Single<ActivityModel> {
        val operation = ApiOperation.UnlockActivity.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getTherapy(
                ActivityUpdateInput(type = type, numberOfEntriesAssigned = numberOfEntriesAssigned, payload = payload, therapyName = therapyName, therapyVersion = therapyVersion, variantName = variantName)
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .firstOrError()
                .flatMap { result -> mapUnlockActivity(result) }
    }

    /**
     * Reported to analytics as UpsertActivityRecord and sent through getDiaryInfo. The key, date
     * and status go into the input with the payload JSON, and firstOrError limits the reply to one
     * result.
     */
    override fun updateActivityRecord(type: ActivityType, key: String, date: Date, status: ActivityRecordStatus, payload: JSONObject, therapyName: String, therapyVersion: String, variantName: String?): Single<ActivityRecordUpdateModel> {
        val operation = ApiOperation.UpsertActivityRecord.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getDiaryInfo(
            ActivityUpdateRecordInput(type = type, key = key, date = date, status = status, payload = payload, therapyName = therapyName, therapyVersion = therapyVersion, variantName = variantName)
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .firstOrError()
                .flatMap { result -> mapUpdateActivityRecord(result) }
    }

    /**
     * The mapper used here never signals onError. Both error kinds are logged with Log.e and
     * replaced by a value, so subscribers receive a value and normal completion whether or not the
     * call succeeded. The tracker is still told of the failure by the tap.
     */
    override fun upsertDeviceIdentification(registrationToken: String): Observable<String> {
        val operation = ApiOperation.UpsertDeviceIdentification.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.fetchRawContent(
            DeviceIdentificationInput(
                    registrationToken
            )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .flatMap { result -> mapUpsertDeviceIdentification(result) }
    }

    /**
     * ContentNameInput is built by position here, while getScopedContents names its arguments.
     * This call therefore depends on the parameter order therapy name, therapy version, content
     * name.
     */
    override fun getContentByName(therapyName: String, therapyVersion: String, contentName: String): Observable<TherapyContentModel> {
        val operation = ApiOperation.GetContentByName.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return ContentByNameFlow(evratiaApiService.getContentInfo(
                ContentNameInput(
                        therapyName,
                        therapyVersion,
                        contentName
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }).toObservable().flatMap { result -> mapContentByName(result) }
    }

    /**
     * Returns the wrapped Flow without converting it to an Observable or applying a mapper, so
     * errors stay as FormResult values and nothing runs until the caller collects. The timing
     * start is still taken at this call.
     */
    override fun getAllTriggers(therapyName: String, therapyVersion: String): Flow<FormResult<List<Component>>> {
        val operation = ApiOperation.GetAllTriggers.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return TriggersFlow(evratiaApiService.getComponents(
                TherapyOnlyInput(
                        therapyName,
                        therapyVersion
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        })
    }

    /**
     * The service passes itself so UserTherapyProfileCollector can read application on each
     * success. It also passes the therapy name and version, which the collector needs to build the
     * profile configuration.
     */
    override fun getUserTherapyProfileInfo(therapyName: String, therapyVersion: String): Observable<PrescriptionSummary> {
        val operation = ApiOperation.GetUserTherapyProfileInfo.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return UserTherapyProfileFlow(
                evratiaApiService.getMimeVik(
                        UserTherapyProfileInfoInput(
                                therapyName,
                                therapyVersion
                        )
                ).onEach { result ->
                    when (result) {
                        is FormResult.Success -> {
                            logApiCallDuration(timestampStart, operation)
                        }
                        is FormResult.InputErrors -> {
                            val errorMessage = result.errors.joinToString(" | ")
                            reportError(operation, errorMessage)
                        }
                        is FormResult.ServerErrors -> {
                            val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                            reportError(operation, errorMessage)
                        }
                    }
                },
                this, therapyName, therapyVersion
        ).toObservable().flatMap { result -> mapUserTherapyProfileInfo(result) }
    }
    
    /**
     * Takes no arguments and calls getAppVersion. On either error kind mapUpsertSteadyMdEntry ends
     * the Observable with ApiFailureException, unlike upsertDeviceIdentification, which emits a
     * value instead.
     */
    override fun upsertSteadyMdEntry(): Observable<String> {
        val operation = ApiOperation.UpsertSteadyMdEntry.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getAppVersion().onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable()
                .flatMap { result -> mapUpsertSteadyMdEntry(result)}
    }

    /**
     * getUserProfile feeds ProgressSummaryFlow, whose results mapProgressSummary turns into
     * PrescriptionModel values or an ApiFailureException.
     */
    override fun getProgressSummary(therapyName: String, therapyVersion: String): Observable<PrescriptionModel> {
        val operation = ApiOperation.GetProgressSummary.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return ProgressSummaryFlow(
                evratiaApiService.getUserProfile(
                        TherapyOnlyInput(
                                therapyName,
                                therapyVersion
                        )
                ).onEach { result ->
                    when (result) {
                        is FormResult.Success -> {
                            logApiCallDuration(timestampStart, operation)
                        }
                        is FormResult.InputErrors -> {
                            val errorMessage = result.errors.joinToString(" | ")
                            reportError(operation, errorMessage)
                        }
                        is FormResult.ServerErrors -> {
                            val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                            reportError(operation, errorMessage)
                        }
                    }
                }
        ).toObservable().flatMap { result -> mapProgressSummary(result) }
    }

    /**
     * sessionName is the third ProgressDetailInput argument, given by position after the name and
     * version. The request goes through getCurrentInstruction and then ProgressDetailFlow.
     */
    override fun getProgressDetail(therapyName: String, therapyVersion: String, sessionName: String): Observable<ProgressDetailModel> {
        val operation = ApiOperation.GetProgressDetail.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return ProgressDetailFlow(evratiaApiService.getCurrentInstruction(
                ProgressDetailInput(
                        therapyName,
                        therapyVersion,
                        sessionName
                )
        ).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }).toObservable().flatMap { result -> mapProgressDetail(result) }
    }

    /**
     * clientId goes straight to getClientToken with no input object and no wrapper flow.
     * firstOrError keeps only the first result and fails with NoSuchElementException if none
     * arrives.
     */
    override fun getMinimumVersion(clientId: String): Single<String> {
        val operation = ApiOperation.GetMinimumVersion.name
        Log.d(TAG, "Network: $operation")
        val timestampStart = System.currentTimeMillis()
        return evratiaApiService.getClientToken(clientId).onEach { result ->
            when (result) {
                is FormResult.Success -> {
                    logApiCallDuration(timestampStart, operation)
                }
                is FormResult.InputErrors -> {
                    val errorMessage = result.errors.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
                is FormResult.ServerErrors -> {
                    val errorMessage = result.errors.map { e -> e.message }.joinToString(" | ")
                    reportError(operation, errorMessage)
                }
            }
        }.toObservable().firstOrError().flatMap { result -> mapMinimumVersion(result) }
    }

    /**
     * The mappers are stateless, and each is used inside flatMap, so a new ObservableSource or
     * SingleSource is built per FormResult. Apart from mapUpsertDeviceIdentification they share
     * one rule: Success re-emits its data, while InputErrors strings or ServerErrors messages are
     * joined with "|" into the ApiFailureException message.
     */
    companion object {

        /**
         * simpleName is nullable in Kotlin, so TAG is a String?. It is the Logcat tag for every
         * method in this class that logs.
         */
        private val TAG = SnorkelApiService::class.simpleName
        /**
         * Unlike the mappers below, it is not generic and takes FormResult<String>. On error it
         * logs with Log.e, joining with "|", and emits an empty string instead of an error. It
         * sends nothing to the tracker, because the tap in upsertDeviceIdentification already did.
         */
        private fun mapUpsertDeviceIdentification(formResult: FormResult<String>): ObservableSource<String> = when (formResult) {
            is FormResult.InputErrors -> {
                Log.e(TAG, "Error on UpsertDeviceId ${formResult.errors.joinToString("|")}")
                Observable.just("")
            }
            is FormResult.ServerErrors -> {
                Log.e(TAG, "Error on UpsertDeviceId ${formResult.errors.map { e -> e.message }.joinToString("|")}")
                Observable.just("")
            }
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Because flatMap merges what this returns, Observable.error here terminates the whole
         * getActivityRecords stream. With errors ["x", "y"] the exception message is "x|y".
         */
        private fun <T : Any> mapActivityRecords(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * getAllActivities has no wrapper, so both InputErrors and ServerErrors arrive here with
         * their original kind.
         */
        private fun <T : Any> mapAllActivities(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * For upsertSteadyMdEntry a failed call ends the Observable with onError, so subscribers
         * need an error handler there.
         */
        private fun <T : Any> mapUpsertSteadyMdEntry(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Receives the output of ContentByNameFlow in getContentByName, and T is inferred from
         * that flow's type.
         */
        private fun <T : Any> mapContentByName(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Fed by UserTherapyProfileFlow, which has already turned ServerErrors into InputErrors of
         * their messages. Server failures from getUserTherapyProfileInfo therefore reach the first
         * branch here with the same text.
         */
        private fun <T : Any> mapUserTherapyProfileInfo(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * This mapper and the others that return SingleSource build results with Single.just on success and Single.error
         * with an ApiFailureException on error. That matches the Single return type of their calling
         * methods, and the message rule is the same as above.
         */
        private fun <T : Any> mapRecordTherapyContentEvent(formResult: FormResult<T>): SingleSource<T> =
                when (formResult) {
                    is FormResult.InputErrors -> Single.error(ApiFailureException(
                            formResult.errors.joinToString("|")))
                    is FormResult.ServerErrors -> Single.error(ApiFailureException(
                            formResult.errors.map { e -> e.message }.joinToString("|")))
                    is FormResult.Success -> Single.just(formResult.data)
                }

        /**
         * The error fails the Single returned by unlockActivity. Since firstOrError has already
         * picked one FormResult, there is no later value for it to cut short.
         */
        private fun <T : Any> mapUnlockActivity(formResult: FormResult<T>): SingleSource<T> = when (formResult) {
            is FormResult.InputErrors -> Single.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Single.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Single.just(formResult.data)
        }

        /**
         * Used by updateActivity. Its caller declares Single<ActivityModel>, so the data passed
         * through on success is the client's ActivityModel.
         */
        private fun <T : Any> mapUpdateActivity(formResult: FormResult<T>): SingleSource<T> = when (formResult) {
            is FormResult.InputErrors -> Single.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Single.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Single.just(formResult.data)
        }

        /**
         * Fed by getDiaryInfo through updateActivityRecord. On success the
         * ActivityRecordUpdateModel is handed back unchanged.
         */
        private fun <T : Any> mapUpdateActivityRecord(formResult: FormResult<T>): SingleSource<T> = when (formResult) {
            is FormResult.InputErrors -> Single.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Single.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Single.just(formResult.data)
        }

        /**
         * Fed by ProgressDetailFlow in getProgressDetail; the result is a ProgressDetailModel or
         * an ApiFailureException.
         */
        private fun <T : Any> mapProgressDetail(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Fed by ProgressSummaryFlow in getProgressSummary; the result is a PrescriptionModel or
         * an ApiFailureException.
         */
        private fun <T : Any> mapProgressSummary(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Fed by DashboardInfoFlow in getDashboardInfo; the result is a Dashboard or an
         * ApiFailureException.
         */
        private fun <T : Any> mapDashboardInfo(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * Used only on the server path of getLayoutContext. The IxleLor path signals its own
         * ApiFailureException from requestIxleLorLayout and never reaches this mapper.
         */
        private fun <T : Any> mapLayoutContext(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * As with the activity mappers, its caller has no wrapper flow, so the FormResult kinds
         * from getClientToken arrive here unchanged.
         */
        private fun <T : Any> mapMinimumVersion(formResult: FormResult<T>): SingleSource<T> = when (formResult) {
            is FormResult.InputErrors -> Single.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Single.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Single.just(formResult.data)
        }

        /**
         * Fed by ToolkitInfoFlow, which emits AssignmentContent on success and only InputErrors
         * for failures.
         */
        private fun <T : Any> mapToolkitInfo(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }

        /**
         * A ScopedContents parse failure arrives here as InputErrors with the fixed message. It
         * therefore reaches subscribers as an ApiFailureException carrying that text.
         */
        private fun <T : Any> mapScopedContents(formResult: FormResult<T>): ObservableSource<T> = when (formResult) {
            is FormResult.InputErrors -> Observable.error(ApiFailureException(formResult.errors.joinToString("|")))
            is FormResult.ServerErrors -> Observable.error(ApiFailureException(formResult.errors.map { e -> e.message }.joinToString("|")))
            is FormResult.Success -> Observable.just(formResult.data)
        }
    }


    /**
     * A cold Flow: nothing runs until collect. Each collect collects src again with a fresh
     * UserTherapyProfileCollector, so src is collected once per downstream collector.
     */
    class UserTherapyProfileFlow(
        private val src: Flow<FormResult<UserTherapyProfileModelResponse>>,
        private val apiService: SnorkelApiService,
        private val assignedTherapyName: String,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<PrescriptionSummary>> {

        /**
         * Holds the downstream collector plus the values needed to build a PrescriptionSummary. A
         * new one is created per collect call, and it has no other state.
         */
        class UserTherapyProfileCollector(
            private val collectChild: FlowCollector<FormResult<PrescriptionSummary>>,
            private val apiService: SnorkelApiService,
            private val assignedTherapyName: String,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<UserTherapyProfileModelResponse>> {
            /**
             * Success becomes a PrescriptionSummary made from the response data and a default
             * ProfileConfiguration. ServerErrors are flattened to InputErrors of their messages,
             * so nothing downstream of this wrapper sees the ServerErrors kind. The call suspends
             * until the downstream collector has handled the emission.
             */
            override suspend fun emit(userProfileApiContainer: FormResult<UserTherapyProfileModelResponse>) {
                collectChild.emit(
                    when (userProfileApiContainer) {
                        is FormResult.Success -> {
                            // ProfileConfiguration and AssignedTherapy are rebuilt and
                            // the application is read for every Success emission. They use the
                            // name and version captured at construction.
                            FormResult.Success(
                                PrescriptionSummary.create(
                                    userProfileApiContainer.data,
                                    ProfileConfiguration.loadDefault(
                                        apiService.application,
                                        AssignedTherapy.create(
                                            assignedTherapyName,
                                            assignedTherapyVersion
                                        )!!
                                    )
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(userProfileApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(userProfileApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        /**
         * Wraps the caller's collector and hands it to src.collect. Emissions arrive in order in
         * the collecting coroutine, and completion or an upstream exception propagates out of this
         * call.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<PrescriptionSummary>>) {
            src.collect(
                UserTherapyProfileCollector(
                    collector,
                    apiService,
                    assignedTherapyName,
                    assignedTherapyVersion
                )
            )
        }
    }

    /**
     * Follows the same cold-wrapper pattern as UserTherapyProfileFlow but needs no extra state,
     * because ScopedContents.fromDehydrated takes only the response.
     */
    class ScopedContentsFlow(private val upstream: Flow<FormResult<ScopedContentsResponse>>) :
        Flow<FormResult<ScopedContents>> {

        class ScopedContentsCollector(private val collectChild: FlowCollector<FormResult<ScopedContents>>) :
            FlowCollector<FormResult<ScopedContentsResponse>> {
            /**
             * A Success with a parsable body stays a Success. Both upstream error kinds end as
             * InputErrors of plain strings.
             */
            override suspend fun emit(apiContainer: FormResult<ScopedContentsResponse>) {
                return collectChild.emit(
                    when (apiContainer) {
                        is FormResult.Success -> {
                            val body = ScopedContents.fromDehydrated(apiContainer.data)
                            // A null from fromDehydrated becomes InputErrors with a fixed message,
                            // so a parse failure is emitted as a value and does not end the flow
                            // with an exception.
                            if (body != null) FormResult.Success(body) else FormResult.InputErrors(
                                listOf("Unable to parse into ScopedContents")
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(apiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(apiContainer.errors.map { it.message })
                    }
                )
            }
        }

        /**
         * Collects upstream anew on each call, with a fresh collector wrapping the caller's.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<ScopedContents>>) {
            upstream.collect(ScopedContentsCollector(collector))
        }
    }

    /**
     * Keeps the therapy name and version from getToolkitInfo so each Success can be tied to an
     * AssignedTherapy built from them.
     */
    class ToolkitInfoFlow(
        private val src: Flow<FormResult<app.therapy.model.ToolkitResponse>>,
        private val assignedTherapyName: String,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<app.assignment.model.AssignmentContent>> {

        class ToolkitInfoCollector(
            private val collectChild: FlowCollector<FormResult<app.assignment.model.AssignmentContent>>,
            private val assignedTherapyName: String,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<ToolkitResponse>> {
            /**
             * Success builds AssignmentContent from the toolkit response and an AssignedTherapy of
             * the captured name and version. ServerErrors become InputErrors of their messages, as
             * in the other wrappers.
             */
            override suspend fun emit(toolkitApiContainer: FormResult<ToolkitResponse>) {
                collectChild.emit(
                    when (toolkitApiContainer) {
                        is FormResult.Success -> {
                            FormResult.Success(
                                AssignmentContent.fromApiModel(
                                    toolkitApiContainer.data,
                                    AssignedTherapy.create(
                                        assignedTherapyName,
                                        assignedTherapyVersion
                                    )!!
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(toolkitApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(toolkitApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        /**
         * Each collect builds a new collector around the caller's and passes it the captured name
         * and version.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<AssignmentContent>>) {
            src.collect(ToolkitInfoCollector(collector, assignedTherapyName, assignedTherapyVersion))
        }
    }

    /**
     * Only the therapy version is kept, because MimeVik.create takes no therapy
     * name.
     */
    class SettingsInfoFlow(
        private val src: Flow<FormResult<SettingsInfoResponse>>,
        private val assignedTherapyVersion: String
    ) :
        Flow<FormResult<app.mimevik.MimeVik>> {

        /**
         * Carries the therapy version into each conversion and has no other state.
         */
        class SettingsInfoCollector(
            private val collectChild: FlowCollector<FormResult<app.mimevik.MimeVik>>,
            private val assignedTherapyVersion: String
        ) :
            FlowCollector<FormResult<SettingsInfoResponse>> {
            /**
             * Success becomes a MimeVik built from the settings response and the version. Because
             * getSettingsInfo returns this flow directly, the folded InputErrors here are exactly
             * what its caller sees on failure.
             */
            override suspend fun emit(settingsApiContainer: FormResult<SettingsInfoResponse>) {
                collectChild.emit(
                    when (settingsApiContainer) {
                        is FormResult.Success -> {
                            FormResult.Success(
                                app.mimevik.MimeVik.create(
                                    settingsApiContainer.data,
                                    assignedTherapyVersion
                                )
                            )
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(settingsApiContainer.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(settingsApiContainer.errors.map { it.message })

                    }
                )
            }
        }

        /**
         * Collects src with a fresh collector per call.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<app.mimevik.MimeVik>>) {
            src.collect(SettingsInfoCollector(collector, assignedTherapyVersion))
        }
    }

    /**
     * Accepts a FormResult of any success type and widens it to FormResult<Any>. This lets
     * recordTherapyContentEvent return Single<Any> without naming the response type of
     * getSessionInfo.
     */
    class ContentEventFlow(private val src: Flow<FormResult<out Any>>) :
        Flow<FormResult<Any>> {

        class ContentEventCollector(
            private val collectChild: FlowCollector<FormResult<Any>>
        ) :
            FlowCollector<FormResult<out Any>> {
            /**
             * The `out Any` projection lets one collector take results of any response type. On
             * success a consumer reading the value finds a FormResult.Success, and the response
             * itself sits in that object's own data. Error kinds are folded to InputErrors as in
             * the other wrappers.
             */
            override suspend fun emit(event: FormResult<out Any>) {
                collectChild.emit(
                    when (event) {
                        is FormResult.Success -> {
                            // the whole upstream result becomes the success payload
                            FormResult.Success(event)
                        }

                        is FormResult.InputErrors -> FormResult.InputErrors(event.errors)
                        is FormResult.ServerErrors -> FormResult.InputErrors(event.errors.map { it.message })

                    }
                )
            }
        }

        /**
         * Collects src once per call with a fresh ContentEventCollector around the caller's
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<FormResult<Any>>) {
            src.collect(ContentEventCollector(collector))
        }
    }
}
