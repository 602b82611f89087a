package apiservice.flow

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordUpdateModel
import android.util.Log
import com.apollographql.apollo3.ApolloClient
import app.graphql.adapter.Optional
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
import util.toApiDate
import java.util.Date

/**
 * Adapts each GraphQL operation to a Flow of FormResult, and every method follows the same rules.
 * Any GraphQL error wins over partial data and yields InputErrors with the server messages.
 * Missing data, or a missing field the method needs, yields InputErrors with "Response data object
 * is null". An exception thrown upstream or inside map is caught and emitted as one InputErrors,
 * after which the flow completes. Exceptions thrown by the collector itself are not caught. toFlow
 * is cold, so each collection sends the request again, and for a mutation that repeats the write.
 */
class ApolloService(private val apolloClient: ApolloClient) : ApolloApi {

    override fun validateAccessCode(accessCode: String): Flow<FormResult<Boolean>> {
        val mutation = FillPrescriptionByAccessCodeMutation(accessCode)
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                // A GraphQL response can carry errors alongside partial data. Errors are checked
                // first, so any partial data is discarded.
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<Boolean>(errors.map { it.message })
                } else {
                    // A null success flag becomes Success(false), which callers see differently
                    // from InputErrors. Only a missing fillPrescriptionByAccessCode object gives
                    // the error result.
                    response.data?.fillPrescriptionByAccessCode?.let { FormResult.Success(it.success ?: false) }
                        ?: FormResult.InputErrors<Boolean>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                // Only this single InputErrors is emitted before the flow completes, with no
                // retry.
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun updateCalveLin(input: UpdateCalveLinInput): Flow<FormResult<JSONObject>> {
        val variables =
            CreateUserOutputWithKeyInput(userOutputWithKey = UserOutputWithKey(Optional.present(input.therapyName),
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
                    // The server returns outputs as text. JSONObject throws JSONException on
                    // malformed text, and since that happens inside map, the catch below turns it
                    // into InputErrors.
                    response.data?.createUserOutputWithKey?.outputs?.let { FormResult.Success(JSONObject(it)) }
                        ?: FormResult.InputErrors<JSONObject>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    /**
     * Only the clientToken is read from the minimum-version query for the Android platform. The
     * rest of that response is ignored.
     */
    override fun getClientToken(clientId: String): Flow<FormResult<String>> {
        val query = GetMinimumVersionQuery(mobilePlatform = MobilePlatform.android, clientId = clientId)
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    // The "data object is null" message also covers a response whose data is
                    // present but whose minimumVersion or clientToken is null.
                    response.data?.minimumVersion?.clientToken?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getTherapies(input: TherapyOnlyInput): Flow<FormResult<List<ActivityModel>>> {
        val query = GetAllActivitiesQuery(
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion)

        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<List<ActivityModel>>(errors.map { it.message })
                } else {
                    // An empty allActivities list gives Success with an empty list, not an error.
                    response.data?.let { data -> FormResult.Success(data.allActivities.map { ActivityModel(it) }) }
                        ?: FormResult.InputErrors<List<ActivityModel>>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        // This builds UnlockActivityMutation, so each collection of the returned flow asks the
        // server to unlock again. payload is sent as its toString text.
        val unlockActivityInput = UnlockActivityInput(
            type = input.type.toActivityType(),
            numberOfEntriesAssigned = input.numberOfEntriesAssigned,
            payload = input.payload.toString(),
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion,
            variantName = Optional.presentIfNotNull(input.variantName)
        )
        val mutation = UnlockActivityMutation(unlockActivityInput)
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ActivityModel>(errors.map { it.message })
                } else {
                    response.data?.unlockActivity?.let { FormResult.Success(ActivityModel(it)) }
                        ?: FormResult.InputErrors<ActivityModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getTherapyDayInfo(input: DayViewInput): Flow<FormResult<TherapyDayModelResponse>> {
        // Only dayIndex is optional and goes through presentIfNotNull. The therapy name and
        // version are always passed.
        val query = GetTherapyDayInfoQuery(input.therapyName, input.therapyVersion, Optional.presentIfNotNull(input.dayIndex))
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<TherapyDayModelResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(TherapyDayModelResponse(it)) }
                        ?: FormResult.InputErrors<TherapyDayModelResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getProgramInfo(input: ProgressDetailInput): Flow<FormResult<ProgressDetailResponse>> {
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
                    response.data?.let { FormResult.Success(ProgressDetailResponse(it)) }
                        ?: FormResult.InputErrors<ProgressDetailResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getAppConfig(input: TherapyOnlyInput): Flow<FormResult<JourneyMapResponse>> {
        val query = GetJourneyMapInfoQuery(therapyName = input.therapyName, therapyVersion = input.therapyVersion)
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<JourneyMapResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(JourneyMapResponse(it)) }
                        ?: FormResult.InputErrors<JourneyMapResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getPlanInfo(input: TherapyOnlyInput): Flow<FormResult<ToolkitResponse>> {
        val query =
            GetToolkitDataQuery(
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion
        )
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ToolkitResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(ToolkitResponse(it)) }
                        ?: FormResult.InputErrors<ToolkitResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getContentState(input: ContentStateInput): Flow<FormResult<ContentStateInfo>> {
        val contentState = ContentStateWithNameInput(
            status = Optional.present(ContentStateStatus.valueOf(input.contentState.status)),
            payload = Optional.present(input.contentState.payload),
            name = input.contentState.name,
            therapyName = Optional.present(input.therapyName),
            therapyVersion = Optional.present(input.therapyVersion)
        )
        val mutation = CreateContentStateWithNameMutation(CreateContentStateWithNameInput(contentState = contentState))
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ContentStateInfo>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(ContentStateInfo(it)) }
                        ?: FormResult.InputErrors<ContentStateInfo>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getComponents(input: TherapyOnlyInput): Flow<FormResult<List<ComponentResponse>>> {
        val getTriggersQuery =
            GetAllTriggersQuery(therapyName = input.therapyName, therapyVersion = input.therapyVersion)

        Log.d(TAG, "Network: " + getTriggersQuery.name())
        return apolloClient.query(getTriggersQuery).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<List<ComponentResponse>>(errors.map { it.message })
                } else {
                    response.data?.let { data -> FormResult.Success(data.allTriggers.map { ComponentResponse(it) }) }
                        ?: FormResult.InputErrors<List<ComponentResponse>>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getTriggersQuery.name()} API"
                Log.e(TAG, "error ${getTriggersQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getDiaryInfo(input: ActivityUpdateRecordInput): Flow<FormResult<ActivityRecordUpdateModel>> {
        // The arguments are positional: type, variant name, id, date, status, payload, therapy
        // name, therapy version. Swapping two values of the same type would still compile but
        // would send them in the wrong fields.
        val recordInput = UpsertActivityRecordInput(
            input.type.toActivityType(),
            Optional.presentIfNotNull(input.variantName),
            input.id,
            input.date,
            input.status.toRecordStatus(),
            input.payload.toString(),
            input.therapyName,
            input.therapyVersion
        )
        // getSymptomEntriesQuery holds UpsertActivityRecordMutation, so each collection of the
        // flow upserts the record again with the same id.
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
                    response.data?.upsertActivityRecord?.let { FormResult.Success(ActivityRecordUpdateModel(it)) }
                        ?: FormResult.InputErrors<ActivityRecordUpdateModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getSymptomEntriesQuery.name()} API"
                Log.e(TAG, "error ${getSymptomEntriesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getComponentInfo(input: TherapyOnlyInput): Flow<FormResult<ProgressSummaryResponse>> {

        val query =
            GetProgressSummaryQuery(
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion

        )

        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ProgressSummaryResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(ProgressSummaryResponse(it)) }
                        ?: FormResult.InputErrors<ProgressSummaryResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getSessionInfo(input: TherapyOnlyInput): Flow<FormResult<TherapyContextResponse>> {
        // The adapter is built once per call, outside the flow, and shared by every response this
        // flow maps. If Moshi cannot create an adapter for RequirementProperty, the exception is
        // thrown here to the caller and is not caught below.
        val requirementPropertyAdapter = Moshi.Builder().build().adapter(RequirementProperty::class.java)
        val query =
            GetTherapyContextQuery(therapyName = input.therapyName, therapyVersion = input.therapyVersion)
        Log.v(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<TherapyContextResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(TherapyContextResponse(it, requirementPropertyAdapter)) }
                        ?: FormResult.InputErrors<TherapyContextResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun createTherapyEvent(input: TherapyContentEventInput): Flow<FormResult<TherapyContentEventResponse>> {
        // The arguments are positional and must stay in the constructor's parameter order. Date()
        // is taken when createTherapyEvent is called, not when the flow is collected, so a late or
        // repeated collection sends this same timestamp. A null data is still wrapped with
        // present, not presentIfNotNull.
        val therapyEvent = TherapyEventInput(
            Optional.present(input.name),
            Optional.present(input.status),
            input.therapyName,
            Date(),
            Optional.present(input.eventType),
            Optional.present(input.contentName),
            Optional.present(input.data?.toString())
        )
        val mutation = CreateTherapyEventWithTherapyNameMutation(CreateTherapyEventWithTherapyNameInput(therapyEvent = therapyEvent))
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<TherapyContentEventResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(TherapyContentEventResponse(it)) }
                        ?: FormResult.InputErrors<TherapyContentEventResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getLayoutContext(input: LayoutContextInput): Flow<FormResult<LayoutContextResponse>> {

        val query =
            GetLayoutContextQuery(input.therapyName, input.therapyVersion, input.configurationType.toQueryValue(),
                Optional.presentIfNotNull(input.configurationSubType?.toSubTypeValue()))

        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<LayoutContextResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(LayoutContextResponse(it)) }
                        ?: FormResult.InputErrors<LayoutContextResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getScopedContents(input: ContentNameInput): Flow<FormResult<ScopedContentsResponse>> {
        val query =
            GetScopedContentsQuery(input.therapyName, input.therapyVersion, input.name)
        Log.v(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ScopedContentsResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(ScopedContentsResponse(it)) }
                        ?: FormResult.InputErrors<ScopedContentsResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getContentInfo(input: ContentNameInput): Flow<FormResult<ContentByNameResponse>> {
        // The arguments are positional in the order name, version, therapy name. This differs from
        // the order passed to GetScopedContentsQuery, so keep each call matched to its own query's
        // constructor.
        val query = GetContentByNameQuery(input.name, input.therapyVersion, input.therapyName)
        Log.v(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ContentByNameResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(ContentByNameResponse(it)) }
                        ?: FormResult.InputErrors<ContentByNameResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                emit(FormResult.InputErrors(listOf(e.message ?: "Unknown error occurred")))
            }
    }

    override fun getSettingsInfo(input: TherapyOnlyInput): Flow<FormResult<SettingsInfoResponse>> {
        val query =
            GetSettingsInfoQuery(therapyName = input.therapyName, therapyVersion = input.therapyVersion)
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<SettingsInfoResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(SettingsInfoResponse(it)) }
                        ?: FormResult.InputErrors<SettingsInfoResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getUserSettings(input: UserTherapyProfileInfoInput): Flow<FormResult<UserTherapyProfileModelResponse>> {

        val query = GetUserTherapyProfileInfoQuery(
            input.therapyName,
            input.therapyVersion
        )

        Log.v(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<UserTherapyProfileModelResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(UserTherapyProfileModelResponse(it)) }
                        ?: FormResult.InputErrors<UserTherapyProfileModelResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                emit(FormResult.InputErrors(listOf(e.message ?: "Unknown error occurred")))
            }
    }

    override fun fetchRawContent(input: AccessCodeInput): Flow<FormResult<String>> {

        // An empty device id is not sent to the server
        if (input.accessCode.isEmpty()) {
            // Returns Success("") without any network call, so an empty id reads as success rather
            // than InputErrors.
            return flowOf(FormResult.Success(""))
        }

        val mutation = UpsertDeviceIdentificationMutation(UpsertDeviceIdentificationInput(input.accessCode))

        Log.d(TAG, "Network: " + mutation.name() + ", deviceId = " + input.accessCode)

        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    // The result carries the device id as returned by the server, not the value
                    // that was sent.
                    response.data?.upsertDeviceIdentification?.deviceId?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getAssignedTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        // getTherapiesQuery holds an UpdateActivityMutation, so each collection of the flow sends
        // the update again.
        val getTherapiesQuery = UpdateActivityMutation(
            updateActivityInput = UpdateActivityInput(
                type = input.type.toActivityType(),
                numberOfEntriesAssigned = input.numberOfEntriesAssigned,
                payload = input.payload.toString(),
                therapyName = input.therapyName,
                therapyVersion = input.therapyVersion,
                variantName = Optional.presentIfNotNull(input.variantName)
            )
        )
        Log.d(TAG, "Network: " + getTherapiesQuery.name())

        return apolloClient.mutation(getTherapiesQuery).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<ActivityModel>(errors.map { it.message })
                } else {
                    response.data?.updateActivity?.let { FormResult.Success(ActivityModel(it)) }
                        ?: FormResult.InputErrors<ActivityModel>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getTherapiesQuery.name()} API"
                Log.e(TAG, "error ${getTherapiesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getSymptomEntries(input: ActivityGetAllRecordsInput): Flow<FormResult<List<ActivityRecord>>> {
        // Either bound may be null. A null bound skips toApiDate and reaches presentIfNotNull as
        // null.
        val startDate = input.startDate?.toApiDate()
        val endDate = input.endDate?.toApiDate()

        val payload = GetActivityRecordsInput(
            type = input.type.toActivityType(),
            variantName = Optional.presentIfNotNull(input.variantName),
            therapyName = input.therapyName,
            therapyVersion = input.therapyVersion,
            startTimestamp = Optional.presentIfNotNull(startDate),
            endTimestamp = Optional.presentIfNotNull(endDate)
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
                    // When there are no records, the result is Success with an empty list.
                    response.data?.let { data -> FormResult.Success(data.activityRecords.map { ActivityRecord(it) }) }
                        ?: FormResult.InputErrors<List<ActivityRecord>>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${getSymptomEntriesQuery.name()} API"
                Log.e(TAG, "error ${getSymptomEntriesQuery.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getDashboardInfo(input: TherapyOnlyInput): Flow<FormResult<DashboardInfoResponse>> {
        val query = GetDashboardInfoQuery(therapyName = input.therapyName, therapyVersion = input.therapyVersion)
        Log.d(TAG, "Network: " + query.name())
        return apolloClient.query(query).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<DashboardInfoResponse>(errors.map { it.message })
                } else {
                    response.data?.let { FormResult.Success(DashboardInfoResponse(it)) }
                        ?: FormResult.InputErrors<DashboardInfoResponse>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${query.name()} API"
                Log.e(TAG, "error ${query.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    override fun getAppVersion(): Flow<FormResult<String>> {
        // This mutation takes no variables. The result is the upsertSteadyMdEntry string itself,
        // and a null value is reported as InputErrors.
        val mutation = UpsertSteadyMdEntryMutation()
        Log.d(TAG, "Network: " + mutation.name())
        return apolloClient.mutation(mutation).toFlow()
            .map { response ->
                val errors = response.errors ?: emptyList()
                if (errors.isNotEmpty()) {
                    FormResult.InputErrors<String>(errors.map { it.message })
                } else {
                    response.data?.upsertSteadyMdEntry?.let { FormResult.Success(it) }
                        ?: FormResult.InputErrors<String>(listOf("Response data object is null"))
                }
            }
            .catch { e ->
                val message = e.message ?: "Unknown error occurred on ${mutation.name()} API"
                Log.e(TAG, "error ${mutation.name()} -> $message")
                emit(FormResult.InputErrors(listOf(message)))
            }
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, so TAG has type String?. For this named class it is
         * never null.
         */
        val TAG = ApolloService::class.simpleName
    }
}
