package apiservice.flow

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordUpdateModel
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import app.therapy.input.ActivityGetAllRecordsInput
import app.therapy.input.ActivityUpdateInput
import app.therapy.input.ActivityUpdateRecordInput
import app.therapy.input.ContentNameInput
import app.therapy.input.ContentStateInput
import app.therapy.input.DayViewInput
import app.therapy.input.LayoutContextInput
import input.ProgressDetailInput
import app.model2.UpsertDeviceIdentificationInput
import app.therapy.input.TherapyContentEventInput
import app.therapy.input.TherapyOnlyInput
import app.therapy.input.UpdateCalveLinInput
import app.therapy.input.UserTherapyProfileInfoInput
import kotlinx.coroutines.flow.Flow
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
import org.json.JSONException
import org.json.JSONObject
import app.core.result.FormResult

/**
 * ApolloApi is a central entry point for the GraphQL operations used in the app.
 * These functions return instances of [Flow] for reactive data
 * streams, where each `FormResult` instance represents either a success (Success)
 * or an error (InputErrors).
 */
interface ApolloApi {

    /**
     * Retrieves all assigned activities based on the provided [TherapyOnlyInput].
     * This function returns the available activities in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    fun getTherapies(input: TherapyOnlyInput): Flow<FormResult<List<ActivityModel>>>

    /**
     * Retrieves activity data based on the provided [ActivityUpdateInput].
     * This function returns the activity in a [Flow] of [FormResult].
     * @param input The [ActivityUpdateInput] for the request.
     */
    fun getTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>>

    /**
     * Retrieves Therapy Day Model data based on the provided [DayViewInput].
     * This function returns a [Flow] of [FormResult] that can be observed.
     * @param input The [DayViewInput] for the request.
     */
    fun getProgramInfo(input: DayViewInput): Flow<FormResult<TherapyDayModelResponse>>

    /**
     * Retrieves progress detail data based on the provided [ProgressDetailInput].
     * This function returns the result in a [Flow] of [FormResult].
     * @param input The [ProgressDetailInput] for the request.
     */
    fun getCurrentInstruction(input: ProgressDetailInput): Flow<FormResult<ProgressDetailResponse>>

    /**
     * Retrieves the plan based on the provided [TherapyOnlyInput].
     * This function returns the plan in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    fun getPlanInfo(input: TherapyOnlyInput): Flow<FormResult<JourneyMapResponse>>

    /**
     * Retrieves the session state based on the provided [TherapyOnlyInput].
     * This function returns the session state in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    @Throws(JSONException::class)
    fun getSessionState(input: TherapyOnlyInput): Flow<FormResult<ToolkitResponse>>

    /**
     * Retrieves the content state based on the provided [ContentStateInput].
     * This function returns the content state in a [Flow] of [FormResult].
     * @param input The [ContentStateInput] for the request.
     */
    fun getContentState(input: ContentStateInput): Flow<FormResult<ContentStateInfo>>

    /**
     * Retrieves components based on the provided [TherapyOnlyInput].
     * This function returns the components in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    fun getComponents(input: TherapyOnlyInput): Flow<FormResult<List<ComponentResponse>>>

    /**
     * Retrieves diary data based on the provided [ActivityUpdateRecordInput].
     * This function returns the diary in a [Flow] of [FormResult].
     * @param input The [ActivityUpdateRecordInput] for the request.
     */
    fun getDiaryInfo(input: ActivityUpdateRecordInput): Flow<FormResult<ActivityRecordUpdateModel>>

    /**
     * Retrieves diary records based on the provided [ActivityGetAllRecordsInput].
     * This function returns the multiple diary records in a [Flow] of [FormResult].
     * @param input The [ActivityGetAllRecordsInput] for the request.
     */
    fun getSymptomEntries(input: ActivityGetAllRecordsInput): Flow<FormResult<List<ActivityRecord>>>

    /**
     * Retrieves the user profile based on the provided [TherapyOnlyInput].
     * This function returns the user profile in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    fun getUserProfile(input: TherapyOnlyInput): Flow<FormResult<ProgressSummaryResponse>>

    /**
     * Retrieves the user settings based on the provided [TherapyOnlyInput].
     * This function returns the user settings in a [Flow] of [FormResult].
     * @param input The [TherapyOnlyInput] for the request.
     */
    fun getUserSettings(input: TherapyOnlyInput): Flow<FormResult<TherapyContextResponse>>

    /**
     * Retrieves session information based on the provided [TherapyContentEventInput].
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param input The [TherapyContentEventInput] containing the therapy details.
     * @return A [Flow] that emits [FormResult] containing the [TherapyContentEventResponse] or errors.
     */
    fun getSessionInfo(input: TherapyContentEventInput): Flow<FormResult<TherapyContentEventResponse>>

    /**
     * Retrieves layout contexts based on the provided [LayoutContextInput].
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param input The [LayoutContextInput] for the request.
     * @return A [Flow] that emits [FormResult] containing the [LayoutContextResponse] or errors.
     */
    fun getLayoutContext(input: LayoutContextInput): Flow<FormResult<LayoutContextResponse>>

    /**
     * Retrieves scoped contents based on the provided [ContentNameInput].
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param input The [ContentNameInput] containing the scoped contents details.
     * @return A [Flow] that emits [FormResult] containing the [ScopedContentsResponse] or errors.
     */
    fun getScopedContents(input: ContentNameInput): Flow<FormResult<ScopedContentsResponse>>

    /**
     * Retrieves content info based on the provided [ContentNameInput].
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param input The [ContentNameInput] containing the content details.
     * @return A [Flow] that emits [FormResult] containing the [ContentByNameResponse] or errors.
     */
    fun getContentInfo(input: ContentNameInput): Flow<FormResult<ContentByNameResponse>>

    /**
     * Retrieves the app configurations based on the provided [TherapyOnlyInput].
     * This function returns a Flow that can be observed for the resultant data.
     *
     * @param input The [TherapyOnlyInput] for the request.
     * @return A Flow emitting [FormResult] containing the [DashboardInfoResponse].
     */
    fun getAppConfig(input: TherapyOnlyInput): Flow<FormResult<DashboardInfoResponse>>

    /**
     * Retrieves the settings info based on the provided [TherapyOnlyInput].
     * This function returns a Flow that can be observed for the resultant data.
     *
     * @param input The [TherapyOnlyInput] for the request.
     * @return A Flow emitting [FormResult] containing the [SettingsInfoResponse].
     */
    fun getSettingsInfo(input: TherapyOnlyInput): Flow<FormResult<SettingsInfoResponse>>

    /**
     * Retrieves the app client token.
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param clientId The client identifier.
     * @return A [Flow] that emits [FormResult] containing a client token or errors.
     */
    fun getClientToken(clientId: String): Flow<FormResult<String>>

    /**
     * Retrieves access code validation based on the provided access code.
     * This function returns a [Flow] of [FormResult] that can be observed.
     *
     * @param accessCode The access code to validate.
     * @return A [Flow] that emits [FormResult] containing a boolean response or errors.
     */
    fun validateAccessCode(accessCode: String): Flow<FormResult<Boolean>>

    /**
     * Retrieves the therapy settings based on the provided [UserTherapyProfileInfoInput].
     * This function returns a Flow that can be observed for the resultant data.
     *
     * @param input The [UserTherapyProfileInfoInput] for the request.
     * @return A Flow emitting [FormResult] containing the [UserTherapyProfileModelResponse].
     */
    fun getMimeVik(input: UserTherapyProfileInfoInput): Flow<FormResult<UserTherapyProfileModelResponse>>

    /**
     * This function fetches the raw content out of downloaded contents.
     *
     * @param input provided raw content input.
     * @return returns [FormResult] containing String.
     */
    fun fetchRawContent(input: UpsertDeviceIdentificationInput): Flow<FormResult<String>>

    /**
     * This function returns a [Flow] containing the [FormResult] of the app version.
     */
    fun getAppVersion(): Flow<FormResult<String>>

    /**
     * Retrieves activity data based on the provided [ActivityUpdateInput].
     * This function returns the activity in a [Flow] of [FormResult].
     *
     * @param input The [ActivityUpdateInput] for the request.
     */
    fun getAssignedTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>>

    /**
     * Updates the user outputs based on the provided [UpdateCalveLinInput].
     * This function returns the user outputs in a [Flow] of [FormResult].
     * @param input The [UpdateCalveLinInput] for the request.
     */
    fun updateCalveLin(input: UpdateCalveLinInput): Flow<FormResult<JSONObject>>

}
