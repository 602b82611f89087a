/*
 * Adapts an Apollo GraphQL client to the ApolloApi interface: each override builds one query or
 * mutation from its input object and returns a cold Flow of FormResult, so the request is sent
 * only when that flow is collected. The mappings in this class follow one rule: any GraphQL errors
 * give InputErrors with their messages, else the needed data field gives Success with a converted
 * model, else InputErrors with "Response data object is null". Exceptions raised by the request or
 * by the conversion are caught and emitted as a single InputErrors, logged under TAG in most
 * methods, after which the flow ends. Some methods map inline with map, while others hand the raw
 * response flow to a nested Flow class whose collector does the mapping, with an error handler of
 * matching type beside it. Beyond the client, the only shared value is the companion's log tag.
 */
package apiservice.flow

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordUpdateModel
import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.evratia.android.api.CreateContentStateWithNameMutation
import com.evratia.android.api.CreateTherapyEventWithTherapyNameMutation
import com.evratia.android.api.CreateUserOutputWithKeyMutation
import com.evratia.android.api.FillPrescriptionByAccessCodeMutation
import com.evratia.android.api.GetActivityRecordsQuery
import com.evratia.android.api.GetAllActivitiesQuery
import com.evratia.android.api.GetAllTriggersQuery
import com.evratia.android.api.GetContentByNameQuery
import com.evratia.android.api.GetDashboardInfoQuery
import com.evratia.android.api.GetJourneyMapInfoQuery
import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.api.GetMinimumVersionQuery
import com.evratia.android.api.GetProgressDetailQuery
import com.evratia.android.api.GetProgressSummaryQuery
import com.evratia.android.api.GetScopedContentsQuery
import com.evratia.android.api.GetSettingsInfoQuery
import com.evratia.android.api.GetTherapyContextQuery
import com.evratia.android.api.GetTherapyDayInfoQuery
import com.evratia.android.api.GetToolkitDataQuery
import com.evratia.android.api.GetUserTherapyProfileInfoQuery
import com.evratia.android.api.UnlockActivityMutation
import com.evratia.android.api.UpdateActivityMutation
import com.evratia.android.api.UpsertActivityRecordMutation
import com.evratia.android.api.UpsertDeviceIdentificationMutation
import com.evratia.android.api.UpsertSteadyMdEntryMutation
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.RequirementProperty
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.squareup.moshi.Moshi
import app.therapy.model.ContentByNameResponse
import app.therapy.model.DashboardInfoResponse
import app.therapy.model.JourneyMapResponse
import app.therapy.model.ProgressDetailResponse
import app.therapy.model.ProgressSummaryResponse
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.SettingsInfoResponse
import app.therapy.model.TherapyContentEventResponse
import app.therapy.model.TherapyContextResponse
import app.therapy.model.TherapyDayModelResponse
import app.therapy.model.ToolkitResponse
import app.therapy.model.UserTherapyProfileModelResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import com.evratia.android.api.AccessCodeInput
import app.therapy.input.ActivityGetAllRecordsInput
import app.therapy.input.ActivityUpdateInput
import app.therapy.input.ActivityUpdateRecordInput
import app.therapy.input.ContentNameInput
import app.therapy.input.ContentStateInput
import app.therapy.input.DayViewInput
import app.therapy.input.LayoutContextInput
import input.ProgressDetailInput
import app.therapy.input.TherapyContentEventInput
import app.therapy.input.TherapyOnlyInput
import app.therapy.input.UpdateCalveLinInput
import app.therapy.input.UserTherapyProfileInfoInput
import app.core.result.FormResult
import app.model2.ContentStateStatus
import app.model2.ContentStateWithNameInput
import app.model2.CreateContentStateWithNameInput
import app.model2.CreateTherapyEventWithTherapyNameInput
import app.model2.CreateUserOutputWithKeyInput
import app.model2.GetActivityRecordsInput
import app.model2.MobilePlatform
import app.model2.TherapyEventInput
import app.model2.UnlockActivityInput
import app.model2.UpdateActivityInput
import app.model2.UpsertActivityRecordInput
import app.model2.UpsertDeviceIdentificationInput
import app.model2.UserOutputWithKey
import java.util.Date
import app.core.result.SessionType
import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.core.model.AssignedTherapy
import kotlinx.coroutines.flow.FlowCollector
import app.therapy.model.TriggerType
import com.evratia.android.api.GetUserTherapyProfileInfoQuery.Data
import resource.Resource
import eldarex.FillStatus
import app.lesson.LessonModelResponse
import com.evratia.android.api.CreateContentStateInput
import session.model.SessionDetailModelResponse
import com.evratia.android.api.ApiOperation
import session.model.SessionModelResponse
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.squareup.moshi.JsonAdapter

/**
 * A FormResult of a non-null String. The entry-upsert collector and the two mutation catch
 * extensions below share it, so an analytics id travels under this name as well as a device token.
 */
typealias DeviceIdResult = FormResult<String>

/**
 * These aliases name the result types of the progress summary, progress detail and scoped contents
 * flows. The nested Flow classes and catch extensions below use them so their signatures stay
 * short.
 */
typealias ProgressSummaryResult = FormResult<ProgressSummaryResponse>
typealias ProgressDetailResult = FormResult<ProgressDetailResponse>
typealias ScopedContentsResult = FormResult<ScopedContentsResponse>

/**
 * The one ApolloClient is set in the constructor and never replaced. Each method builds its
 * operation when it is called, but the request itself runs only when the returned flow is
 * collected, and it runs again on each further collection.
 */
class ApolloService(private val apolloClient: ApolloClient) : ApolloApi {

    // Sends FillPrescriptionByAccessCodeMutation with the code and yields the payload's success
    // flag. A null flag counts as false, so a response with no errors and success null gives
    // Success(false), not an error.
    override fun validateAccessCode(accessCode: String): Flow<FormResult<Boolean>> {
        val mutation = FillPrescriptionByAccessCodeMutation(accessCode)
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                // Errors take precedence over data. If the server returns a payload together with
                // one error "x", the result is InputErrors(["x"]) and the payload is discarded.
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<Boolean>(errors.map { it.message })
                } else {
                    response.data?.fillPrescriptionByAccessCode?.let { FormResult.Success(it.success ?: false) }
                        ?: FormResult.InputErrors<Boolean>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                // catch sees only exceptions thrown upstream of it, that is by the request or by
                // the map step above, such as a network failure. An exception thrown by whoever
                // collects this flow is not caught here.
                Log.e(TAG, "error ${mutation.name()} -> $message")
                // After this single InputErrors is emitted the flow completes, so a failed request
                // gives exactly one error result and is not retried.
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Stores input.outputs under input.key for the therapy name and version. The outputs are sent
    // as their toString text, and the value the server returns is parsed back into a JSONObject.
    override fun updateCalveLin(input: UpdateCalveLinInput): Flow<FormResult<JSONObject>> {
        val variables =
            CreateUserOutputWithKeyInput(userOutput = UserOutputWithKey(Optional.present(input.therapyName),
                Optional.present(input.therapyVersion), input.key, input.outputs.toString()
            ))

        val mutation = CreateUserOutputWithKeyMutation(variables)
        Log.d(TAG, "Network: " + mutation.name())

        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<JSONObject>(errors.map { it.message })
                } else {
                    // JSONObject(it) throws JSONException when the returned value is not the text
                    // of a JSON object, for example an array. Because that happens inside map,
                    // catch below turns it into InputErrors carrying the parser's message. A null
                    // userOutput or value gives the null-data error instead.
                    response.data?.createUserOutputWithKey?.userOutput?.value?.let { FormResult.Success(JSONObject(it)) }
                        ?: FormResult.InputErrors<JSONObject>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Sends GetMinimumVersionQuery with the android platform and the given client id, and yields
    // the server's minimumVersion string as Success. A missing getMinimumVersion and a missing
    // minimumVersion both give the null-data error.
    override fun getClientToken(clientId: String): Flow<FormResult<String>> {
        val query = GetMinimumVersionQuery(platform = MobilePlatform.android, clientId = clientId)
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    response.data?.getMinimumVersion?.minimumVersion?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches every activity of the therapy name and version and converts each one with
    // ActivityModel.fromActivityDto, keeping the server's order. An empty activity list gives
    // Success(emptyList()), not an error.
    override fun getTherapies(input: TherapyOnlyInput): Flow<FormResult<List<ActivityModel>>> {
        val query = GetAllActivitiesQuery(
            therapyName = input.name,
            therapyVersion = input.version)

        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<List<ActivityModel>>(errors.map { it.message })
                } else {
                    // Only data itself is null-checked here. getAllActivities and activities are
                    // read without safe calls, so the generated Data types them as non-null. An
                    // exception thrown by fromActivityDto ends up in catch below.
                    response.data?.let { data -> FormResult.Success(data.getAllActivities.activities.map { ActivityModel.fromActivityDto(it) }) }
                        ?: FormResult.InputErrors<List<ActivityModel>>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Sends UnlockActivityMutation, so each collection unlocks the activity on the server again.
    // The payload is sent as its toString text, and a null variantName leaves subType absent
    // instead of sending an explicit null.
    override fun getTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        val unlockActivityInput = UnlockActivityInput(
            type = input.type.toActivityTypeEnum(),
            numberOfEntriesAssigned = input.numberOfEntriesAssigned,
            payload = input.payload.toString(),
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion,
            subType = Optional.presentIfNotNull(input.variantName)
        )
        val mutation = UnlockActivityMutation(unlockActivityInput)
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ActivityModel>(errors.map { it.message })
                } else {
                    // The unlocked activity in the response is converted with
                    // ActivityModel.fromUnlockActivity. A null unlockActivity gives the null-data
                    // error.
                    response.data?.unlockActivity?.let { FormResult.Success(ActivityModel.fromUnlockActivity(it)) }
                        ?: FormResult.InputErrors<ActivityModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches one therapy day through GetTherapyDayInfoQuery and converts
    // data.query.therapyDayInfo with TherapyDayModelResponse.fromResponse.
    override fun getProgramInfo(input: DayViewInput): Flow<FormResult<TherapyDayModelResponse>> {
        // The arguments are positional: therapy name, therapy version, day index. A null dayIndex
        // is left absent from the request rather than sent as null.
        val query = GetTherapyDayInfoQuery(input.therapyName, input.therapyVersion, Optional.presentIfNotNull(input.dayIndex))
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<TherapyDayModelResponse>(errors.map { it.message })
                } else {
                    // Only data is null-checked here, and query and therapyDayInfo are read
                    // directly. TherapyDayInfoFlow below does the same conversion with a null
                    // check on therapyDayInfo, but this method maps inline.
                    response.data?.let { FormResult.Success(TherapyDayModelResponse.fromResponse(it.query.therapyDayInfo)) }
                        ?: FormResult.InputErrors<TherapyDayModelResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the progress detail of one session. Success needs both getProgressDetail and its
    // sessionInfo, and yields the session detail together with every lesson item converted in
    // server order.
    override fun getCurrentInstruction(input: ProgressDetailInput): Flow<FormResult<ProgressDetailResponse>> {
        val query =
            GetProgressDetailQuery(
            input.therapyName,
            input.therapyVersion,
            input.session
        )

        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ProgressDetailResponse>(errors.map { it.message })
                } else {
                    // When sessionInfo is null, the inner let yields null and the elvis below
                    // produces the same null-data error as missing data. The message therefore
                    // does not tell the two cases apart. Lesson items are mapped directly, without
                    // skipping nulls.
                    response.data?.query?.getProgressDetail?.let { detail ->
                        detail.sessionInfo?.let { info ->
                            FormResult.Success(ProgressDetailResponse(
                                SessionDetailModelResponse.fromResponse(info),
                                detail.lessonItems.map { LessonModelResponse.fromLessonProgressItem(it) }))
                        }
                    }
                        ?: FormResult.InputErrors<ProgressDetailResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // JourneyMapInfoFlow does the response mapping. This method adds only the catch step, which
    // also catches an exception thrown during that flow's mapping, logs it and emits one
    // InputErrors.
    override fun getPlanInfo(input: TherapyOnlyInput): Flow<FormResult<JourneyMapResponse>> {
        val query = GetJourneyMapInfoQuery(therapyName = input.name, therapyVersion = input.version)
        Log.d(TAG, "Network: " + query.name())
        return JourneyMapInfoFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // ToolkitInfoFlow maps toolkit data into a ToolkitResponse of components and resources. The
    // catch here also turns the ClassCastException that ToolkitInfoMapper throws on an unexpected
    // value into InputErrors.
    override fun getSessionState(input: TherapyOnlyInput): Flow<FormResult<ToolkitResponse>> {
        val query =
            GetToolkitDataQuery(
            therapyName = input.name,
            therapyVersion = input.version
        )
        Log.d(TAG, "Network: " + query.name())
        return ToolkitInfoFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Sends CreateContentStateWithNameMutation. It stores a content state under contentName for
    // the therapy and returns the stored state converted with
    // ContentStateInfo.fromMutationResponse.
    override fun getContentState(input: ContentStateInput): Flow<FormResult<ContentStateInfo>> {
        // ContentStateStatus.valueOf runs when this method is called, before any flow exists. A
        // status string that matches no constant therefore throws IllegalArgumentException
        // straight to the caller instead of being emitted as InputErrors.
        val contentState = ContentStateWithNameInput(
            status = Optional.present(ContentStateStatus.valueOf(input.contentState.status)),
            props = Optional.present(input.contentState.props),
            contentName = input.contentState.contentName,
            therapyName = Optional.present(input.therapyName),
            version = Optional.present(input.therapyVersion)
        )
        val mutation = CreateContentStateWithNameMutation(CreateContentStateWithNameInput(contentState = contentState))
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ContentStateInfo>(errors.map { it.message })
                } else {
                    // A null createContentStateWithName or contentState gives the null-data error.
                    // An exception thrown by fromMutationResponse reaches catch below.
                    response.data?.createContentStateWithName?.contentState?.let { FormResult.Success(ContentStateInfo.fromMutationResponse(it)) }
                        ?: FormResult.InputErrors<ContentStateInfo>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches every trigger of the therapy and maps the triggers to ComponentResponse through
    // TriggersFlow, which skips null entries in the trigger list.
    override fun getComponents(input: TherapyOnlyInput): Flow<FormResult<List<ComponentResponse>>> {
        val getTriggersQuery =
            GetAllTriggersQuery(therapyName = input.name, therapyVersion = input.version)

        Log.d(TAG, "Network: " + getTriggersQuery.name())
        return TriggersFlow(apolloClient.query(getTriggersQuery).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getTriggersQuery.name()} API"
                Log.e(TAG, "error ${getTriggersQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getDiaryInfo(input: ActivityUpdateRecordInput): Flow<FormResult<ActivityRecordUpdateModel>> {
        // The arguments are positional: type, variant name, key, date, status, payload, therapy
        // name, therapy version. Swapping two values of the same type would still compile but
        // would send them in the wrong fields.
        val recordInput = UpsertActivityRecordInput(
            input.type.toActivityTypeEnum(),
            Optional.presentIfNotNull(input.variantName),
            input.key,
            input.date,
            input.status.toDomainStatus(),
            input.payload.toString(),
            input.therapyName,
            input.therapyVersion
        )
        // getSymptomEntriesQuery holds UpsertActivityRecordMutation, so each collection of the
        // flow upserts the record again with the same key.
        val getSymptomEntriesQuery = UpsertActivityRecordMutation(
            recordInput
        )
        Log.d(TAG, "Network: " + getSymptomEntriesQuery.name())
        return apolloClient.mutation(getSymptomEntriesQuery).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ActivityRecordUpdateModel>(errors.map { it.message })
                } else {
                    // A null upsertActivityRecord gives the null-data error. An exception thrown
                    // by parse reaches catch below and becomes InputErrors.
                    response.data?.upsertActivityRecord?.let { FormResult.Success(ActivityRecordUpdateModel.parse(it)) }
                        ?: FormResult.InputErrors<ActivityRecordUpdateModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getSymptomEntriesQuery.name()} API"
                Log.e(TAG, "error ${getSymptomEntriesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the progress summary through ProgressSummaryFlow. The result carries session
    // summaries, prescription status, the days to expiration clamped at zero, and components.
    override fun getUserProfile(input: TherapyOnlyInput): Flow<FormResult<ProgressSummaryResponse>> {

        val query =
            GetProgressSummaryQuery(
            therapyName = input.name,
            therapyVersion = input.version

        )

        Log.d(TAG, "Network: " + query.name())
        return ProgressSummaryFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the therapy context and hands each response to TherapyContextFlow together with a
    // decoder for requirement props.
    override fun getUserSettings(input: TherapyOnlyInput): Flow<FormResult<TherapyContextResponse>> {
        // A new Moshi instance and RequirementProperty adapter are built on every call.
        // TherapyContextFlow uses the adapter to parse each requirement's props JSON.
        val requirementPropertyAdapter = Moshi.Builder().build().adapter(RequirementProperty::class.java)
        val query =
            GetTherapyContextQuery(therapyName = input.name, therapyVersion = input.version)
        // This method logs at verbose level, while most methods here use debug.
        Log.v(TAG, "Network: " + query.name())
        return TherapyContextFlow(apolloClient.query(query).toFlow(), requirementPropertyAdapter)
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Records a therapy event through CreateTherapyEventWithTherapyNameMutation and maps the
    // response with TherapyContentEventFlow. A null subtype is left absent from the request.
    override fun getSessionInfo(input: TherapyContentEventInput): Flow<FormResult<TherapyContentEventResponse>> {
        // Date() is taken when createTherapyEvent is called, not when the flow is collected, so a
        // late or repeated collection sends this same timestamp. A null payload is still wrapped
        // with present, not presentIfNotNull.
        val therapyEvent = TherapyEventInput(
            therapyName = Optional.present(input.therapyName),
            version = Optional.present(input.therapyVersion),
            type = input.type,
            eventAt = Date(),
            subType = Optional.presentIfNotNull(input.subtype),
            name = Optional.present(input.name),
            payload = Optional.present(input.payload?.toString())
        )
        val mutation = CreateTherapyEventWithTherapyNameMutation(CreateTherapyEventWithTherapyNameInput(therapyEvent = therapyEvent))
        Log.d(TAG, "Network: " + mutation.name())
        return TherapyContentEventFlow(apolloClient.mutation(mutation).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the layout context. configurationType is required and sent as its rawValue string,
    // and a null configurationSubType leaves the subtype argument absent. LayoutContextFlow maps
    // each response.
    override fun getLayoutContext(input: LayoutContextInput): Flow<FormResult<LayoutContextResponse>> {

        val query =
            GetLayoutContextQuery(input.therapyName, input.therapyVersion, input.configurationType.rawValue,
                Optional.presentIfNotNull(input.configurationSubType?.rawValue))

        Log.d(TAG, "Network: " + query.name())
        return LayoutContextFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the contents scoped under input.name for the therapy. ScopedContentsFlow builds the
    // outline and content list and drops null prerequisites.
    override fun getScopedContents(input: ContentNameInput): Flow<FormResult<ScopedContentsResponse>> {
        val query =
            GetScopedContentsQuery(input.therapyName, input.therapyVersion, input.name)
        Log.v(TAG, "Network: " + query.name())
        return ScopedContentsFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getContentInfo(input: ContentNameInput): Flow<FormResult<ContentByNameResponse>> {
        // The arguments are positional with the content name first, then therapy version, then
        // therapy name. getScopedContents starts with therapy name and version instead.
        val query = GetContentByNameQuery(input.name, input.therapyVersion, input.therapyName)
        Log.v(TAG, "Network: " + query.name())
        // Unlike most methods here, this catch step does not log, and its fallback message does
        // not name the operation.
        return ContentByNameFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                emit(FormResult.InputErrors(listOf(e.message ?: "Unknown error occurred")))
            }
    }

    // Fetches settings info and maps it through SettingsInfoFlow. Thrown exceptions become a
    // logged InputErrors.
    override fun getSettingsInfo(input: TherapyOnlyInput): Flow<FormResult<SettingsInfoResponse>> {
        val query =
            GetSettingsInfoQuery(therapyName = input.name, therapyVersion = input.version)
        Log.d(TAG, "Network: " + query.name())
        return SettingsInfoFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the user therapy profile and maps it through TherapyProfileFlow, whose mapper fills
    // in defaults for nullable fields. The catch emits without logging.
    override fun getMimeVik(input: UserTherapyProfileInfoInput): Flow<FormResult<UserTherapyProfileModelResponse>> {

        val query = GetUserTherapyProfileInfoQuery(
            input.therapyName,
            input.therapyVersion
        )

        Log.v(TAG, "Network: " + query.name())
        return TherapyProfileFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                emit(FormResult.InputErrors(listOf(e.message ?: "Unknown error occurred")))
            }
    }

    // Registers the device's registration token with UpsertDeviceIdentificationMutation and yields
    // the token as the server returns it.
    override fun fetchRawContent(input: UpsertDeviceIdentificationInput): Flow<FormResult<String>> {

        // An empty device id is not sent to the server
        if (input.registrationToken.isEmpty()) {
            // flowOf emits this Success once and completes without touching apolloClient. An empty
            // token therefore gives Success("") and never reaches catch.
            return flowOf(FormResult.Success(""))
        }

        val mutation = UpsertDeviceIdentificationMutation(input)

        // Unlike the other methods, this log line also includes an input value, the registration
        // token.
        Log.d(TAG, "Network: " + mutation.name() + ", deviceId = " + input.registrationToken)

        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    // Success carries the token the server returned, not input.registrationToken.
                    // A null token in the response is reported as the null-data error.
                    response.data?.upsertDeviceIdentification?.registrationToken?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Sends UpdateActivityMutation built from the same fields that getTherapy sends to
    // UnlockActivityMutation, and converts the updated activity with
    // ActivityModel.fromUpdateActivity.
    override fun getAssignedTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        val getTherapiesQuery = UpdateActivityMutation(
            input = UpdateActivityInput(
                type = input.type.toActivityTypeEnum(),
                numberOfEntriesAssigned = input.numberOfEntriesAssigned,
                payload = input.payload.toString(),
                therapyName = input.therapyName,
                therapyVersion = input.therapyVersion,
                subType = Optional.presentIfNotNull(input.variantName)
            )
        )
        Log.d(TAG, "Network: " + getTherapiesQuery.name())

        return apolloClient.mutation(getTherapiesQuery).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ActivityModel>(errors.map { it.message })
                } else {
                    response.data?.updateActivity?.let { FormResult.Success(ActivityModel.fromUpdateActivity(it)) }
                        ?: FormResult.InputErrors<ActivityModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getTherapiesQuery.name()} API"
                Log.e(TAG, "error ${getTherapiesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches the records of one activity type and optional variant within an optional date range,
    // and converts each record with ActivityRecord.fromRecord. The operation name is not logged
    // before the request here.
    override fun getSymptomEntries(input: ActivityGetAllRecordsInput): Flow<FormResult<List<ActivityRecord>>> {
        // Either bound may be null; a null bound reaches presentIfNotNull as null.
        val startDate = input.startDate
        val endDate = input.endDate

        val payload = GetActivityRecordsInput(
            type = input.type.toActivityTypeEnum(),
            subType = Optional.presentIfNotNull(input.variantName),
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion,
            startDate = Optional.presentIfNotNull(startDate),
            endDate = Optional.presentIfNotNull(endDate)
        )
        val getSymptomEntriesQuery = GetActivityRecordsQuery(
            input = payload
        )
        return apolloClient.query(getSymptomEntriesQuery).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<List<ActivityRecord>>(errors.map { it.message })
                } else {
                    // An empty record list gives Success(emptyList()); only a null
                    // getActivityRecords is reported as an error.
                    response.data?.getActivityRecords?.let { records -> FormResult.Success(records.map { ActivityRecord.fromRecord(it) }) }
                        ?: FormResult.InputErrors<List<ActivityRecord>>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getSymptomEntriesQuery.name()} API"
                Log.e(TAG, "error ${getSymptomEntriesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Fetches dashboard info and maps it through DashboardInfoFlow. Thrown exceptions are logged
    // and emitted as InputErrors.
    override fun getAppConfig(input: TherapyOnlyInput): Flow<FormResult<DashboardInfoResponse>> {
        val query = GetDashboardInfoQuery(therapyName = input.name, therapyVersion = input.version)
        Log.d(TAG, "Network: " + query.name())
        return DashboardInfoFlow(apolloClient.query(query).toFlow())
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    // Takes no input. It sends the entry-upsert mutation with no variables and yields the
    // analyticsId from the response.
    override fun getAppVersion(): Flow<FormResult<String>> {
        val mutation = UpsertSteadyMdEntryMutation()
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    // A null analyticsId is reported the same way as a missing payload.
                    response.data?.upsertSteadyMdEntry?.analyticsId?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }


    // Reports an upstream failure as an input error for the given operation
    private suspend inline fun handleFailure(
        query: GetTherapyDayInfoQuery,
        collector: FlowCollector<FormResult<TherapyDayModelResponse>>,
        exception: Throwable
    ) {
        // When the exception has no message, the fallback names the query, e.g. "Unknown error
        // occurred on <name> API". The same text is logged before it is emitted as the only error.
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    // Maps GetTherapyDayInfoQuery responses to TherapyDayModelResponse and emits one result per
    // upstream response. It has no catch of its own, so a failure in fromResponse propagates to
    // whoever collects it.
    private class TherapyDayInfoFlow(
        private val upstream: Flow<ApolloResponse<GetTherapyDayInfoQuery.GetTherapyDayInfoDataResult>>
    ) : Flow<FormResult<TherapyDayModelResponse>> {

        override suspend fun collect(collector: FlowCollector<FormResult<TherapyDayModelResponse>>) {
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.errors ?: emptyList()) {
                        // when compares with ==, and List equality compares elements, so any empty
                        // error list matches this branch whatever its concrete class. A non-empty
                        // list falls to else.
                        emptyList<Error>() -> {
                            when (val therapyDayInfo = response.data?.query?.therapyDayInfo) {
                                null -> FormResult.InputErrors(listOf("Response data object is null"))
                                else -> FormResult.Success(TherapyDayModelResponse.fromResponse(therapyDayInfo))
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.message })
                    }
                )
            }
        }
    }

    // An overload for the therapy context query and its collector, with the same fallback message,
    // logging and single emission. Kotlin picks the overload by the type of the query argument.
    private suspend inline fun handleFailure(
        query: GetTherapyContextQuery,
        collector: FlowCollector<FormResult<TherapyContextResponse>>,
        exception: Throwable
    ) {
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    // Maps GetActivityRecordsQuery responses to lists of ActivityRecord through
    // ActivityRecord.Factory.fromRecord. It uses the same error-first and null-data rules as
    // TherapyDayInfoFlow.
    private class ActivityRecordsFlow(
        private val upstream: Flow<ApolloResponse<GetActivityRecordsQuery.Data>>
    ) : Flow<FormResult<List<ActivityRecord>>> {
        override suspend fun collect(collector: FlowCollector<FormResult<List<ActivityRecord>>>) {
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.errors ?: emptyList()) {
                        emptyList<Error>() -> {
                            when (val activityRecords2 = response.data?.getActivityRecords) {
                                null -> FormResult.InputErrors(listOf("Response data object is null"))
                                else -> FormResult.Success(activityRecords2.map { ActivityRecord.Factory.fromRecord(it) })
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.message })
                    }
                )
            }
        }
    }

    // An error reporter keyed on an AccessCodeInput. It uses input.name() in the fallback message
    // and the log, then emits one InputErrors to the given collector.
    private suspend inline fun invoke(
        input: AccessCodeInput,
        collector: FlowCollector<FormResult<Boolean>>,
        cause: Throwable
    ) {
        val message = cause.message ?: "Unknown error occurred on ${input.name()} API"
        Log.e(TAG, "error ${input.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    // An overload for the activity records query, sharing the message format and emission of the
    // other handleFailure overloads.
    private suspend inline fun handleFailure(
        query: GetActivityRecordsQuery,
        collector: FlowCollector<FormResult<List<ActivityRecord>>>,
        exception: Throwable
    ) {
        val message = exception.message ?: "Unknown error occurred on ${query.name()} API"
        Log.e(TAG, "error ${query.name()} -> $message")
        collector.emit(FormResult.InputErrors(listOf(message)))
    }

    // Builds a TherapyContextResponse from getTherapyContext, using propertyDecoder for
    // requirement props and ContentStateInfo.fromJson for content states.
    private class TherapyContextFlow(
        private val upstream: Flow<ApolloResponse<GetTherapyContextQuery.Data>>,
        private val propertyDecoder: JsonAdapter<RequirementProperty>,
    ) : Flow<FormResult<TherapyContextResponse>> {
        override suspend fun collect(collector: FlowCollector<FormResult<TherapyContextResponse>>) {
            upstream.collect { response ->
                collector.emit(
                    when (val errors = response.errors ?: emptyList()) {
                        emptyList<Error>() -> {
                            val therapyContext = response.data?.getTherapyContext
                            // Only getTherapyContext is null-checked. structure comes from
                            // SessionType.fromRawValue with therapyStructure and the therapy type
                            // found by name, and a null name is looked up as "". Malformed
                            // requirement props make Moshi's fromJson throw, which ends the flow
                            // and reaches getUserSettings' catch.
                            when {
                                therapyContext == null -> {
                                    FormResult.InputErrors(listOf("Response data object is null"))
                                }
                                else -> FormResult.Success(
                                    with(therapyContext) {
                                        // An empty calveLin only triggers a warning. The response
                                        // is still built, and Success is returned carrying that
                                        // empty value.
                                        if (calveLin.isEmpty() || calveLin == "{}") {
                                            Log.w(TAG, "User outputs is empty string or empty object")
                                        }
                                        // Requirements with a null name are dropped. Assessments
                                        // and resources keep their props unparsed with an empty
                                        // prerequisites list. Content states that fromJson can't
                                        // parse are left out.
                                        TherapyContextResponse(
                                            name = name,
                                            title = title,
                                            description = description,
                                            version = version,
                                            constants = constants,
                                            requirements = requirements.mapNotNull { _r ->
                                                _r.name?.let { name ->
                                                    Requirement(name, _r.props?.let { propertyDecoder.fromJson(it) })
                                                }
                                            },
                                            assessments = assessments.map { _m ->
                                                TherapyHydratedModel(
                                                    name = _m.name,
                                                    type = _m.type.rawValue,
                                                    title = _m.title,
                                                    description = _m.description,
                                                    prerequisites = emptyList(),
                                                    props = _m.props
                                                )
                                            },
                                            resourceContent = resources.map { _m ->
                                                TherapyHydratedModel(
                                                    name = _m.name,
                                                    type = _m.type.rawValue,
                                                    title = _m.title,
                                                    description = "",
                                                    prerequisites = emptyList(),
                                                    props = _m.props
                                                )
                                            },
                                            contentStates = contentStates.mapNotNull { props ->
                                                ContentStateInfo.fromJson(props)
                                            },
                                            calveLin = calveLin,
                                            styles = styles.map {
                                                // Each style is copied into
                                                // GetTherapyContextQuery.Style, imported under the
                                                // short name Style, keeping its name and params.
                                                Style(
                                                    name = it.name,
                                                    params = it.params
                                                )
                                            },
                                            structure = SessionType.fromRawValue(
                                                input = therapyStructure,
                                                therapyName = AssignedTherapy.TherapyType.fromKey(
                                                    name = name ?: ""
                                                )
                                            )
                                        )
                                    }
                                )
                            }
                        }
                        else -> FormResult.InputErrors(errors.map { it.message })
                    }
                )
            }
        }
    }

    // Accepts a source of ApolloResponse of any data type and collects it through an
    // ActivitiesMapper. Each response is mapped and forwarded as it arrives, and nothing is
    // buffered.
    class ActivitiesFlow(
        private val source: kotlinx.coroutines.flow.Flow<ApolloResponse<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<List<ActivityModel>>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>) {
            // A new mapper is created per collect and bound to that call's collector, so two
            // collections never share a downstream.
            val activitiesMapper = ActivitiesMapper<ApolloResponse<*>>(collector)
            source.collect(activitiesMapper)
        }
    }

    // A FlowCollector that turns each incoming ApolloResponse into a FormResult of activities and
    // forwards it. Its downstream is fixed at construction.
    class ActivitiesMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked in intent: a value that is not ApolloResponse throws ClassCastException
            // here. T exists only so this fits FlowCollector; the source is always typed ApolloResponse.
            val response = value as ApolloResponse<*>

            // With errors [], takeIf returns null and the chain moves on to data. If data,
            // getAllActivities or activities is null, the last elvis supplies the null-data error.
            // With one error "x", the result is InputErrors(["x"]) and data is never read. Data of
            // another operation throws ClassCastException at its cast.
            val result: FormResult<List<ActivityModel>> = response.errors.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors -> FormResult.InputErrors<List<ActivityModel>>(errors.map { it.message }) }
                ?: (response.data as GetAllActivitiesQuery.Data?)?.getAllActivities?.activities
                    ?.map(ActivityModel.Factory::fromActivityDto)
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            // Exactly one result is emitted per upstream value, in arrival order.
            collector.emit(result)
        }
    }


    // A callable error reporter for GetAllActivitiesQuery: invoke(collector, error) logs and emits
    // one InputErrors. It holds the query only to name it in the fallback message.
    class ActivitiesErrorHandler(
        private val query: GetAllActivitiesQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ActivityModel>>>,
            error: Throwable
        ) {
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    // Has the same shape as ActivitiesFlow but maps toolkit data. Each collect creates a new
    // ToolkitInfoMapper bound to that collector.
    class ToolkitInfoFlow(
        private val source: kotlinx.coroutines.flow.Flow<ApolloResponse<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<ToolkitResponse>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>) {
            val toolkitInfoMapper = ToolkitInfoMapper<ApolloResponse<*>>(collector)
            source.collect(toolkitInfoMapper)
        }
    }

    class ToolkitInfoMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Casting to ApolloResponse<*> throws ClassCastException for any other value, and data
            // of another query fails at the Data cast below. This class catches neither.
            val response = value as ApolloResponse<*>

            // Components are converted one to one through
            // ComponentResponse.Factory::fromUpdateData. Resources go through
            // Resource.factory::create with mapNotNull, so any resource for which create returns
            // null is dropped. A null data, query or getToolkitData gives the null-data error.
            val result: FormResult<ToolkitResponse> = response.errors.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors -> FormResult.InputErrors<ToolkitResponse>(errors.map { it.message }) }
                ?: (response.data as GetToolkitDataQuery.Data?)?.query?.getToolkitData
                    ?.let {
                        ToolkitResponse(
                            it.components.map(ComponentResponse.Factory::fromUpdateData),
                            it.resources.mapNotNull(Resource.factory::create)
                        )
                    }
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }

    // A callable error reporter for GetToolkitDataQuery, with the same message format and single
    // emission as ActivitiesErrorHandler.
    class ToolkitInfoErrorHandler(
        private val query: GetToolkitDataQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<ToolkitResponse>>,
            error: Throwable
        ) {
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    // Wraps a response source and maps trigger data per collection through a new TriggersMapper.
    class TriggersFlow(
        private val source: kotlinx.coroutines.flow.Flow<ApolloResponse<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<List<ComponentResponse>>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>) {
            val triggersMapper = TriggersMapper<ApolloResponse<*>>(collector)
            source.collect(triggersMapper)
        }
    }

    class TriggersMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as ApolloResponse<*>

            // The trigger list may hold null entries, which are skipped before fromSearchData
            // runs, and the others are converted in order. For example [a, null, b] gives
            // Success([A, B]). A null list gives the null-data error, while an empty list gives
            // Success(emptyList()).
            val result: FormResult<List<ComponentResponse>> = response.errors.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors ->
                    FormResult.InputErrors<List<ComponentResponse>>(errors.map { it.message })
                }
                ?: (response.data as GetAllTriggersQuery.Data?)?.getAllTriggers?.triggers
                    ?.mapNotNull { it?.let(ComponentResponse.Factory::fromSearchData) }
                    ?.let { FormResult.Success(it) }
                ?: FormResult.InputErrors(listOf("Response data object is null"))

            collector.emit(result)
        }
    }

    // A callable error reporter for GetAllTriggersQuery, logging and emitting one InputErrors
    // named after that query.
    class TriggersErrorHandler(
        private val query: GetAllTriggersQuery,
    ) {
        suspend operator fun invoke(
            collector: kotlinx.coroutines.flow.FlowCollector<FormResult<List<ComponentResponse>>>,
            error: Throwable
        ) {
            val message = error.message ?: "Unknown error occurred on ${query.name()} API"
            Log.e(TAG, "error ${query.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }


    // Wraps a response source and maps user therapy profile data per collection through a new
    // TherapyProfileMapper.
    class TherapyProfileFlow(
        private val source: kotlinx.coroutines.flow.Flow<ApolloResponse<*>>,
    ) : kotlinx.coroutines.flow.Flow<FormResult<UserTherapyProfileModelResponse>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<FormResult<UserTherapyProfileModelResponse>>) {
            val toolkitMapper = TherapyProfileMapper<ApolloResponse<*>>(collector)
            source.collect(toolkitMapper)
        }
    }

    class TherapyProfileMapper<T>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<FormResult<UserTherapyProfileModelResponse>>,
    ) : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as ApolloResponse<*>
            // Data here is GetUserTherapyProfileInfoQuery.Data, imported under its short name.
            // Errors take precedence over data, and a null data, query or
            // getUserTherapyProfileInfo gives the null-data error.
            val result: FormResult<UserTherapyProfileModelResponse> = response.errors.orEmpty().takeIf { it.isNotEmpty() }
                ?.let { errors ->
                    FormResult.InputErrors<UserTherapyProfileModelResponse>(errors.map { it.message })
                }
                ?: (response.data as Data?)?.query?.getUserTherapyProfileInfo
                    ?.let { resp ->
                        Log.v(TAG, "success getUserTherapyProfileInfo $resp")
                        val startDate = resp.startDate
                        val endDate = resp.expirationDate
                        // Defaults fill nullable fields: configuration becomes empty, completion
                        // becomes false and days to expiration becomes 0. A negative day count
                        // passes through unchanged here, whereas ProgressSummaryCollector clamps
                        // it.
                        val config = resp.configuration.orEmpty()
                        val isTherapyCompleted = resp.isTherapyCompleted ?: false
                        // The prescription status is converted with FillStatus.fromFillStatus, the
                        // same conversion ProgressSummaryCollector uses.
                        val eldaRexStatus = FillStatus.fromFillStatus(resp.prescriptionStatus)
                        val daysToExpiration = resp.numberOfDaysToExpiration ?: 0
                        val components = resp.components.map {
                            // Each component's raw type becomes a TriggerType through
                            // fromRawTriggerType. uid, name, subType and props are copied
                            // unchanged.
                            ComponentResponse(
                                uid = it.uid,
                                name = it.name,
                                triggerType = TriggerType.fromRawTriggerType(it.type),
                                subType = it.subType,
                                props = it.props
                            )
                        }
                        // The arguments are positional, so their order must match
                        // UserTherapyProfileModelResponse's constructor: start date, end date,
                        // completion, status, days, components, configuration.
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

    /**
     * Maps raw ApolloResponse values for the device identification upsert to FormResult. Each collect
     * re-collects the wrapped flow.
     */
    private class DeviceIdFlow(private val flow: Flow<ApolloResponse<*>>) : Flow<FormResult<String?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<String?>>) {
            flow.collect { response ->
                val formResult: FormResult<String?> = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message })
                } else {
                    // The cast expects the payload of UpsertDeviceIdentificationMutation. Data of
                    // another operation throws ClassCastException, which this class does not
                    // catch.
                    val data = (response.data as UpsertDeviceIdentificationMutation.Data?)
                    val deviceIdModel = data?.upsertDeviceIdentification
                    if (deviceIdModel != null) {
                        // registrationToken is wrapped as it is, so a null token still counts as
                        // Success here, which FormResult<String?> allows. fetchRawContent reports
                        // a null token as missing data instead.
                        FormResult.Success(deviceIdModel.registrationToken)
                    } else {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                collector.emit(formResult)
            }
        }
    }


    // Maps content state mutation responses to a nullable-typed ContentStateInfo result. Errors
    // come first; otherwise a present contentState becomes Success through fromMutationResponse.
    private class ContentStateFlow(private val flow: Flow<ApolloResponse<*>>) : Flow<FormResult<ContentStateInfo?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<ContentStateInfo?>>) {
            flow.collect { response ->
                val formResult: FormResult<ContentStateInfo?> = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message })
                } else {
                    // The payload is read as
                    // CreateContentStateInput.CreateContentStateWithNameData. A payload of any
                    // other type throws ClassCastException at this cast.
                    val data = (response.data as CreateContentStateInput.CreateContentStateWithNameData?)
                    val contentStateModel = data?.createContentStateWithName?.contentState
                    if (contentStateModel != null) {
                        FormResult.Success(ContentStateInfo.fromMutationResponse(contentStateModel))
                    } else {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }
                collector.emit(formResult)
            }
        }
    }

    // Names the operation through CreateContentStateInput.name() in its fallback message and log,
    // then emits one InputErrors.
    private class ContentStateErrorHandler(private val operation: CreateContentStateInput) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<ContentStateInfo?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    // An error reporter for the device identification mutation, typed for the nullable String
    // result of DeviceIdFlow.
    private class DeviceIdErrorHandler(private val operation: UpsertDeviceIdentificationMutation) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<String?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    // Maps GetMinimumVersionQuery responses to a nullable-typed String result. Success is built
    // only from a non-null minimumVersion.
    private class MinimumVersionFlow(private val flow: Flow<ApolloResponse<*>>) : Flow<FormResult<String?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<String?>>) {
            flow.collect { response ->
                val formResult: FormResult<String?> = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message })
                } else {
                    val data = (response.data as GetMinimumVersionQuery.Data?)
                    // Only minimumVersion is read. A getMinimumVersion object without it is
                    // reported like missing data.
                    val minimumVersionModel = data?.getMinimumVersion?.minimumVersion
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

    // An error reporter for GetMinimumVersionQuery with the shared message format, typed for
    // MinimumVersionFlow's collector.
    private class MinimumVersionErrorHandler(private val operation: GetMinimumVersionQuery) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<String?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    // Maps progress detail responses. Unlike getCurrentInstruction, a missing sessionInfo gets its
    // own message, "Session detail was null in response", and null lesson items are skipped.
    private class ProgressDetailFlow(private val flow: Flow<ApolloResponse<*>>) : Flow<FormResult<ProgressDetailResponse?>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<FormResult<ProgressDetailResponse?>>) {
            flow.collect { response ->
                val formResult: FormResult<ProgressDetailResponse?> = if (response.errors.orEmpty().isNotEmpty()) {
                    FormResult.InputErrors(response.errors.orEmpty().map { it.message })
                } else {
                    val data = (response.data as GetProgressDetailQuery.Data?)
                    val progressDetail = data?.query?.getProgressDetail
                    if (progressDetail != null) {
                        val sessionDetailModel = progressDetail.sessionInfo
                        if (sessionDetailModel == null)
                            FormResult.InputErrors(listOf("Session detail was null in response"))
                        else {
                            val sessionDetailResponse = SessionDetailModelResponse.fromResponse(sessionDetailModel)
                            // Null lesson items are dropped and the others keep their order, so
                            // [a, null, b] gives two lessons.
                            val lessonItems = progressDetail.lessonItems.mapNotNull {
                                if (it != null) LessonModelResponse.fromLessonProgressItem(it) else null
                            }
                            // The arguments are passed by name here, so the order of
                            // ProgressDetailResponse's parameters does not matter for this call.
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

    // An error reporter for GetProgressDetailQuery, typed for ProgressDetailFlow's nullable
    // result.
    private class ProgressDetailErrorHandler(private val operation: GetProgressDetailQuery) {
        suspend operator fun invoke(collector: FlowCollector<FormResult<ProgressDetailResponse?>>, error: Throwable) {
            val message = error.message ?: "Unknown error occurred on ${operation.name()} API"
            Log.e(TAG, "error ${operation.name()} -> $message")
            collector.emit(FormResult.InputErrors(listOf(message)))
        }
    }

    // An error reporter for UpsertActivityRecordMutation with the shared message format, emitting
    // one InputErrors of the nullable record model.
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


    // An error reporter for GetLayoutContextQuery, emitting one InputErrors of the nullable layout
    // context result.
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

    // A member extension on the entry-upsert mutation, so it can be called only where an
    // ApolloService is in scope as dispatch receiver. It uses the receiver's name() for the
    // fallback message and log.
    suspend fun UpsertSteadyMdEntryMutation.catch(collector: FlowCollector<DeviceIdResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(TAG, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    // A typed Flow over the entry-upsert mutation's responses. Every collect wraps the given
    // collector in a fresh SteadyMdIdEntryCollector.
    class SteadyMdIdEntryFlow(
        private val upstream: Flow<ApolloResponse<UpsertSteadyMdEntryMutation.Data>>
    ): Flow<DeviceIdResult> {

        /**
         * Converts each response to a DeviceIdResult and passes it straight to the downstream
         * collector it was built with.
         */
        class SteadyMdIdEntryCollector(
            private val downstream: FlowCollector<DeviceIdResult>
        ) : FlowCollector<ApolloResponse<UpsertSteadyMdEntryMutation.Data>> {
            override suspend fun emit(value: ApolloResponse<UpsertSteadyMdEntryMutation.Data>) {
                val errors = value.errors.orEmpty()

                // The first matching branch wins, so errors beat data. The non-null check and the
                // !! read the same data property, so the !! holds as long as that property returns
                // the same value both times.
                val output: DeviceIdResult = when {
                    errors.isNotEmpty() -> {
                        FormResult.InputErrors(errors.map { it.message })
                    }
                    value.data?.upsertSteadyMdEntry != null -> {
                        FormResult.Success(value.data?.upsertSteadyMdEntry!!.analyticsId)
                    }
                    else -> {
                        FormResult.InputErrors(listOf("Response data object is null"))
                    }
                }

                downstream.emit(output)
            }
        }

        override suspend fun collect(collector: FlowCollector<DeviceIdResult>) {
            upstream.collect(SteadyMdIdEntryCollector(collector))
        }
    }

    // A member extension reporting failures of the progress summary query in the shared format,
    // emitting to a ProgressSummaryResult collector.
    suspend fun GetProgressSummaryQuery.catch(collector: FlowCollector<ProgressSummaryResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(TAG, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    // A typed Flow over progress summary responses. Each collect builds a new
    // ProgressSummaryCollector around the given collector.
    class ProgressSummaryFlow(
        private val upstream: Flow<ApolloResponse<GetProgressSummaryQuery.Data>>
    ): Flow<ProgressSummaryResult> {

        class ProgressSummaryCollector(
            private val downstream: FlowCollector<ProgressSummaryResult>
        ) : FlowCollector<ApolloResponse<GetProgressSummaryQuery.Data>> {

            override suspend fun emit(value: ApolloResponse<GetProgressSummaryQuery.Data>) {
                val errors = value.errors.orEmpty()
                val output: ProgressSummaryResult = when {
                    errors.isNotEmpty() -> {
                        FormResult.InputErrors(errors.map { it.message })
                    }
                    value.data?.query?.getProgressSummary != null -> {
                        val summary = value.data?.query?.getProgressSummary!!
                        // Session summaries are converted with SessionModelResponse.fromData in
                        // server order, so an empty list gives an empty summary list.
                        val summaries = summary.sessionSummaries.map { sessionResponse ->
                            SessionModelResponse.fromData(sessionResponse)
                        }
                        val fillStatus = FillStatus.fromFillStatus(summary.prescriptionStatus)
                        // A null day count becomes 0, and maxOf below raises any negative count to
                        // 0. For example null gives 0, -3 gives 0 and 12 stays 12.
                        val numberOfDaysToExpiration = summary.numberOfDaysToExpiration ?: 0
                        val components = summary.components.map {
                            ComponentResponse(
                                uid = it.uid,
                                name = it.name,
                                triggerType = TriggerType.fromRawTriggerType(it.type),
                                subType = it.subType,
                                props = it.props
                            )
                        }
                        ProgressSummaryResponse(
                            expirationDate = summary.expirationDate,
                            sessionSummaryList = summaries,
                            numberOfDaysToExpiration = maxOf(0, numberOfDaysToExpiration),
                            prescriptionStatusEnum = fillStatus,
                            components = components
                        ).let { FormResult.Success(it) }

                    }
                    else -> {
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
    // A member extension reporting failures of the progress detail query in the shared format,
    // emitting to a ProgressDetailResult collector.
    suspend fun GetProgressDetailQuery.catch(collector: FlowCollector<ProgressDetailResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(TAG, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    // A typed Flow over scoped contents responses. Each collect builds a new
    // ScopedContentsCollector around the given collector.
    class ScopedContentsFlow(
        private val upstream: Flow<ApolloResponse<GetScopedContentsQuery.Data>>
    ): Flow<ScopedContentsResult> {

        class ScopedContentsCollector(
            private val downstream: FlowCollector<ScopedContentsResult>
        ) : FlowCollector<ApolloResponse<GetScopedContentsQuery.Data>> {

            override suspend fun emit(value: ApolloResponse<GetScopedContentsQuery.Data>) {
                val errors = value.errors.orEmpty()

                val output: ScopedContentsResult = when {
                    errors.isNotEmpty() -> {
                        FormResult.InputErrors(errors.map { it.message })
                    }

                    value.data?.getScopedContents != null -> {
                        val scopedContents = value.data?.getScopedContents!!
                        val contentOutline = scopedContents.contentOutline
                        val contents = scopedContents.contents.map {
                            // prerequisites may be null or contain nulls. A null list becomes
                            // empty and null entries are dropped, so [x, null] gives [x].
                            val prerequisites = it.prerequisites?.filterNotNull() ?: emptyList()
                            // Here type is passed as received and description comes from the
                            // response, while TherapyContextFlow uses rawValue and sets some
                            // descriptions to "".
                            TherapyHydratedModel(
                                name = it.name,
                                type = it.type,
                                title = it.title,
                                description = it.description,
                                prerequisites = prerequisites,
                                props = it.props
                            )
                        }

                        // contentOutline is passed through unchanged beside the converted
                        // contents, which keep server order.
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

    // A member extension reporting failures of the device identification mutation. It emits to a
    // DeviceIdResult collector, typed non-null unlike DeviceIdFlow's.
    suspend fun UpsertDeviceIdentificationMutation.catch(collector: FlowCollector<DeviceIdResult>, exception: Throwable) {
        val errorMessage = exception.message ?: "Unknown error occurred on ${name()} API"
        Log.e(TAG, "error ${name()} -> $errorMessage")
        collector.emit(FormResult.InputErrors(listOf(errorMessage)))
    }

    // Collects create-user-output responses and forwards one FormResult of JSONObject per
    // response. Errors come first, then a present userOutput, then the null-data error.
    class CalveLinCollector(
        private val downstream: FlowCollector<FormResult<JSONObject>>
    ) : FlowCollector<ApolloResponse<ApiOperation.CreateUserOutputData>> {
        override suspend fun emit(value: ApolloResponse<ApiOperation.CreateUserOutputData>) {
            val errors = value.errors.orEmpty()

            val output: FormResult<JSONObject> = when {
                errors.isNotEmpty() -> {
                    FormResult.InputErrors(errors.map { it.message })
                }
                value.data?.createUserOutputWithKey?.userOutput != null -> {
                    val userOutputValue = value.data?.createUserOutputWithKey?.userOutput?.value!!
                    // JSONObject(String) throws JSONException for text that is not a JSON object.
                    // emit does not catch it, so it propagates to the flow being collected.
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

    companion object {
        /**
         * The class's simple name serves as the log tag for every Log call here. The nested
         * classes reach it through the companion without an outer instance.
         */
        val TAG = ApolloService::class.simpleName
    }
}
