/*
 * Serves the app's API calls from local mock data instead of a network service, based on one
 * therapy model parsed from JSON when the object is built. The constructor parses the model and
 * hands it to two helpers: one for content state and one for progress. Most calls forward to those
 * helpers, to the activity mock, or to the layout mapper. The program-info, dashboard, settings,
 * profile and toolkit calls build their answers here from the parsed session tree. The dashboard
 * call records the current session the first time it runs, and the practices call reads that
 * session afterwards.
 */
package apiservice.flow

import android.app.Application
import android.util.Log
import com.apollographql.apollo3.ApolloClient

import com.evratia.android.apiservice.model.dayview.CompletionMessageModel
import com.evratia.android.apiservice.model.dayview.DayInfoDataModel
import com.evratia.android.apiservice.model.dayview.TopicDataModel
import com.evratia.android.apiservice.model.resource.ResourceContext
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.apiservice.model.therapy.FullTherapyModel
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.core.json.DataToStringAdapter
import com.evratia.android.core.model.AssignedTherapy
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import org.json.JSONException
import org.json.JSONObject

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivitySessionContextModel
import app.activity.ActivityRecordUpdateModel
import app.config.Region
import app.config.Therapy
import app.config.TherapyPreferences
import app.core.livedata.fromJsonOrNull
import app.core.livedata.readRawResource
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
import app.lesson.LessonModelResponse
import app.lesson.LessonStatus
import app.lesson.LessonType
import app.session2.AppLocale
import app.deeplink.DeepLinkScreen
import resource.Resource
import app.resource.ResourceType
import app.therapy.model.ContentByNameResponse
import app.therapy.model.DashboardInfoResponse
import app.therapy.model.JourneyMapResponse
import app.therapy.model.ProgressDetailResponse
import app.therapy.model.ProgressSummaryResponse
import app.therapy.model.ScopedContentsResponse
import app.therapy.model.SettingsInfoResponse
import app.therapy.model.TherapyContentEventResponse
import app.therapy.model.TherapyDayModelResponse
import app.therapy.model.TherapyContextResponse
import app.therapy.model.ToolkitResponse
import app.therapy.model.TriggerType
import app.therapy.model.UserTherapyProfileModelResponse
import app.core.result.FormResult
import app.model2.UpsertDeviceIdentificationInput
import session.model.ActiveSessionModelResponse
import eldarex.FillStatus
import support.StringIds

/**
 * Implements ApolloApi without using the injected client. Each answer is a Flow built from the
 * parsed therapy, raw resources, or the injected mock services.
 */
class MockService(
    private val application: Application,
    private val mockTherapyConfigProvider: TherapyPreferences,
    private val localLayoutContextService: LayoutContextMapper,
    private val mockActivityService: MockActivityService,
    @Suppress("unused")
    private val apolloClient: ApolloClient,
) : ApolloApi {
    /**
     * Stays null until getAppConfig first runs, which sets it to the first session's name. Until
     * then, inCurrentSession returns practice lists unchanged.
     */
    private var currentSessionId: String? = null
    /**
     * The same fill status goes to the progress helper, the settings mock and the profile
     * response, so they all report one state.
     */
    private val filter = FillStatus.Filled
    /**
     * Built eagerly during construction by reading a raw resource through the application. It is
     * attached to program-info answers and to dashboard answers while a session is still in
     * progress.
     */
    private val bannerComponent = ComponentResponse(
        uid = "1234",
        name = "no-rx-fill-banner",
        triggerType = TriggerType.Banner,
        subType = "",
        props = StringIds.Prescription_Not_Filled_Banner.readRawResource(application),
    )
    /**
     * Together with startDate, this is a fixed window centred on construction time, reported by
     * settings and profile.
     */
    private val endDate: Date
    private val startDate: Date

    /**
     * Declared above init on purpose. Its null initializer must run before init calls loadTherapy,
     * which assigns it; declared below init, it would be reset to null afterwards.
     */
    private var therapy: FullTherapyModel? = null
    /**
     * Both helpers receive the same parsed model as the therapy field, so status and progress
     * answers describe one tree.
     */
    private val statusHelper: MockTherapyService
    private val dayHelper: MockProgressService

    init {
        // Example with DEFAULT_DAYS of 30: adding 30 days gives the end date, and then subtracting
        // 60 moves back to 30 days before now for the start date.
        val c = Calendar.getInstance(AppLocale.locale)
        c.add(Calendar.DAY_OF_YEAR, DEFAULT_DAYS)
        endDate = c.time
        c.add(Calendar.DAY_OF_YEAR, -(DEFAULT_DAYS * 2))
        startDate = c.time

        // loadTherapy also stores the model in the therapy field, so the helpers and getTherapy()
        // see the same instance.
        val loadedTherapy = loadTherapy()
        statusHelper = MockTherapyService(loadedTherapy)
        dayHelper = MockProgressService(loadedTherapy, filter, DEFAULT_DAYS)
    }

    /**
     * Turns a session's children into lesson rows, numbered by position. A session with no
     * children gives an empty list.
     */
    private fun buildSessionItems(sessionNode: ContentReference): List<LessonModelResponse> {
        val contentNodes = sessionNode.children ?: emptyList()
        return contentNodes.mapIndexed { index, node ->
            val completed = statusHelper.isContentDone(node.name)
            LessonModelResponse(
                name = node.name,
                type = if (node.name.startsWith("reflection")) LessonType.Reflection else LessonType.Lesson,
                lessonIndex = index,
                lessonDuration = 120,
                status = if (completed) LessonStatus.COMPLETED else statusHelper.getGateStatus(node.name) ?: LessonStatus.ACTIVE,
                progress = if (completed) 1.0 else 0.0,
                resumeContentName = "",
                title = node.title ?: "",
                description = node.description ?: "",
            )
        }
    }

    private fun resolveTopicStatus(
        topicName: String,
        children: List<String>,
        index: Int,
        previousTopicStatus: String,
    ): String {
        val topicComplete = statusHelper.isContentDone(topicName)
        // Counts the children the status helper marks as started; any one of them makes an
        // unfinished topic inProgress.
        val startedChildren = children.count(statusHelper::isContentStarted)
        // Branch order matters. A completed topic wins over started children, and started children
        // win over position. A topic is "active" only if it is first or the topic before it is
        // "completed". Example: completion [yes, no, no] with nothing started gives completed,
        // active, inactive.
        return when {
            topicComplete -> "completed"
            startedChildren > 0 -> "inProgress"
            index == 0 || previousTopicStatus == "completed" -> "active"
            else -> "inactive"
        }
    }

    private fun loadTherapy(): FullTherapyModel? {
        // The configured mock therapy decides whether the JSON comes from stored preview text or
        // from the therapy's bundled raw file.
        val therapyInfo = mockTherapyConfigProvider.getMockTherapy()

        // DataToStringAdapter is registered first and the reflection factory last, so the custom
        // adapter is consulted before reflective Kotlin adapters.
        val moshi = Moshi.Builder()
            .add(DataToStringAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

        // A preview therapy has its JSON stored in preferences; any other therapy reads its own
        // mock raw resource.
        val json = if (therapyInfo is Therapy.PreviewTherapy) {
            Log.d(TAG, "Preview Therapy = ${therapyInfo.name}")
            mockTherapyConfigProvider.getMockTherapyJson()
        } else {
            therapyInfo.mockJsonFile.readRawResource(application)
        }

        // The parsed value may be null. Callers then see null from getTherapy(), and the helpers
        // are built with null.
        val fullTherapyJson = moshi.adapter(FullTherapyModel::class.java).fromJsonOrNull(json)
        therapy = fullTherapyJson

        // Safe calls keep this log line working when parsing gave null.
        Log.v(TAG, "parsed therapy, dehydrated-node-size=${therapy?.dehydrated?.properties?.therapyContent?.size}, hydrated=${therapy?.hydrated?.size}")
        return therapy
    }

    /**
     * Read from inside the flow builders below, so each flow uses the model held when it is
     * collected.
     */
    fun getApplication() = application
    fun getBannerComponent() = bannerComponent
    fun getTherapy() = therapy

    /**
     * Accepts every access code.
     */
    override fun validateAccessCode(accessCode: String): Flow<FormResult<Boolean>> {
        return flowOf(FormResult.Success(true))
    }

    /**
     * Emits a fixed token string; the client id is not read.
     */
    override fun getClientToken(clientId: String): Flow<FormResult<String>> {
        return flow {
            emit(FormResult.Success("1.0.0"))
        }
    }

    /**
     * Each emitted result goes through inCurrentSession, so practices carry the session context
     * once a current session is known.
     */
    override fun getTherapies(input: TherapyOnlyInput): Flow<FormResult<List<ActivityModel>>> {
        return mockActivityService.getAllActivities(input).map(::inCurrentSession)
    }

    /**
     * The practices as the current session's: the dashboard, the progress detail and the hard gate list the practices
     * whose session context names their session, and MockActivityService names each practice's type there.
     */
    private fun inCurrentSession(result: FormResult<List<ActivityModel>>): FormResult<List<ActivityModel>> {
        // No current session yet leaves the result as it is.
        val session = currentSessionId ?: return result
        // Position of the current session among the top-level sessions, or -1 when no session has
        // that name. Example: with sessions a, b, c and current b, the context is (b, 1).
        val index = therapy?.dehydrated?.properties?.therapyContent.orEmpty().indexOfFirst { it.name == session }
        // Error results pass through untouched; only a Success list is rewritten.
        val activities = (result as? FormResult.Success)?.data ?: return result
        return FormResult.Success(activities.map { it.copy(sessionContext = ActivitySessionContextModel(session, index)) })
    }

    override fun getAssignedTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        return mockActivityService.updateActivity(input)
    }

    /**
     * Builds every day from the session tree, then emits the one requested.
     */
    override fun getProgramInfo(input: DayViewInput): Flow<FormResult<TherapyDayModelResponse>> {
        return flow {
            // With no parsed therapy, the flow completes without emitting anything.
            val therapy = getTherapy() ?: return@flow
            val dehydratedChildren = therapy.dehydrated.properties?.therapyContent
            // One DayInfoDataModel per top-level session; the day index is the session's position.
            val days = dehydratedChildren?.mapIndexed { index, child ->
                val topics = mutableListOf<TopicDataModel>()
                // Starts empty for each day. Each topic's status is then fed to the next topic,
                // chaining the active/inactive rule within the day.
                var previousTopicStatus = ""
                // This index is the topic's position within the day and shadows the day index, so
                // resolveTopicStatus sees the topic position.
                child.children?.forEachIndexed { index, topic ->
                    previousTopicStatus = resolveTopicStatus(
                        topicName = topic.name,
                        children = topic.children?.map { it.name } ?: emptyList(),
                        index = index,
                        previousTopicStatus = previousTopicStatus,
                    )
                    topics.add(
                        TopicDataModel(
                            title = topic.title ?: "",
                            progress = 0.0F,
                            contentName = topic.name,
                            resumeContentName = null,
                            statusStr = previousTopicStatus,
                            duration = 120,
                        )
                    )
                }
                // When the activity mock has no info for this day, a built-in completion message
                // and an empty tool list are used.
                val completionMessage = mockActivityService.getDayInfo(child.name)
                DayInfoDataModel(
                    dayIndex = index,
                    contentName = child.name,
                    title = child.title ?: "",
                    completionMessage = completionMessage?.completionMessage ?: CompletionMessageModel(
                        "Nice work —that’s all for today",
                        "It’s time to absorb, use your tools, and relax. We’ll see you tomorrow.",
                    ),
                    topics = topics,
                    tools = completionMessage?.tools ?: emptyList(),
                )
            } ?: emptyList()

            // A null dayIndex means day 0. An index past the end gives null. Example: with 5 days,
            // dayIndex 5 leads to InputErrors.
            val day = days.getOrNull(input.dayIndex ?: 0)
            if (day != null) {
                emit(
                    FormResult.Success(
                        TherapyDayModelResponse(
                            currentDayIndex = input.dayIndex ?: 0,
                            numberOfDays = days.size,
                            dayInfoModel = day,
                            components = listOf(getBannerComponent()),
                        )
                    )
                )
            } else {
                emit(FormResult.InputErrors(listOf("Could not find index in list")))
            }
        }
    }

    /**
     * Progress detail for the requested session comes from the progress helper.
     */
    override fun getCurrentInstruction(input: ProgressDetailInput): Flow<FormResult<ProgressDetailResponse>> {
        return dayHelper.getProgressDetail(input.session)
    }

    /**
     * The journey map comes from the status helper, which holds the completion state.
     */
    override fun getPlanInfo(input: TherapyOnlyInput): Flow<FormResult<JourneyMapResponse>> {
        return statusHelper.getJourneyMapInfo(input)
    }

    @Throws(JSONException::class)
    override fun getSessionState(input: TherapyOnlyInput): Flow<FormResult<ToolkitResponse>> {
        // The list is built when the method is called, not when the flow is collected. A malformed
        // props string therefore throws JSONException from this call. Missing props parse as an
        // empty object.
        @Suppress("SpellCheckingInspection")
        val resources = statusHelper.getToolkitModels().map { content ->
            val jsonObject = JSONObject(content.props ?: "{}").optJSONObject("resourceInfo")
            // The "url" value is the one passed on as the resource url.
            val title = jsonObject?.optString("url") ?: ""
            // optString and optInt return "" and 0 for absent keys, so the elvis defaults only
            // apply when resourceInfo itself is missing.
            val titleNotes = jsonObject?.optString("categoryName") ?: ""
            val duration = jsonObject?.optInt("duration") ?: 0
            val thumbnail = jsonObject?.optString("thumbImageName") ?: ""
            // Every toolkit entry is reported as an unlocked video with a fixed context.
            Resource(
                name = content.name,
                title = content.title,
                resourceType = ResourceType.Video,
                url = title,
                isLocked = false,
                category = titleNotes,
                description = "",
                duration = duration,
                thumbImageName = thumbnail,
                context = ResourceContext("Mocked title", 0)
            )
        }
        // The first list of the response is always empty; only the resources list is filled.
        return flow {
            emit(FormResult.Success(ToolkitResponse(emptyList(), resources)))
        }
    }

    override fun getContentState(input: ContentStateInput): Flow<FormResult<ContentStateInfo>> {
        return statusHelper.updateContentStateWithName(input)
    }

    override fun getComponents(input: TherapyOnlyInput): Flow<FormResult<List<ComponentResponse>>> {
        // The trigger list is taken from the status helper at call time and wrapped in one
        // Success.
        return flowOf(FormResult.Success(statusHelper.getTriggers()))
    }

    override fun getDiaryInfo(input: ActivityUpdateRecordInput): Flow<FormResult<ActivityRecordUpdateModel>> {
        return mockActivityService.updateActivityRecord(input)
    }

    override fun getUserProfile(input: TherapyOnlyInput): Flow<FormResult<ProgressSummaryResponse>> {
        return dayHelper.getProgressSummary()
    }

    override fun getUserSettings(input: TherapyOnlyInput): Flow<FormResult<TherapyContextResponse>> {
        return statusHelper.getTherapyContext(input)
    }

    override fun getSessionInfo(input: TherapyContentEventInput): Flow<FormResult<TherapyContentEventResponse>> {
        return statusHelper.recordTherapyContentEvent(input)
    }

    override fun getLayoutContext(input: LayoutContextInput): Flow<FormResult<LayoutContextResponse>> {
        return flow {
            // A null from the mapper means the layout JSON could not be loaded, and that is
            // reported as InputErrors naming the configuration type.
            localLayoutContextService.loadLayoutContext(input, getApplication())?.let {
                emit(FormResult.Success(it))
            } ?: emit(FormResult.InputErrors(listOf("Unable to parse json file for ${input.configurationType}")))
        }
    }

    override fun getScopedContents(input: ContentNameInput): Flow<FormResult<ScopedContentsResponse>> {
        return statusHelper.getScopedContents(input)
    }

    override fun getContentInfo(input: ContentNameInput): Flow<FormResult<ContentByNameResponse>> {
        return statusHelper.getContentByName(input)
    }

    override fun getSettingsInfo(input: TherapyOnlyInput): Flow<FormResult<SettingsInfoResponse>> {
        // Settings come from the therapy's Settings layout configuration, with no subtype.
        val layoutContext = LayoutContextInput(
            therapyName = input.name,
            therapyVersion = input.version,
            configurationType = DeepLinkScreen.Settings,
            configurationSubType = null,
        )
        return flow {
            // Always resolved for the USCOMMERCIAL region. A null result means no resource exists
            // and leads to the error branch.
            val jsonFile = localLayoutContextService.resolveTitleRes(
                input = layoutContext,
                therapy = AssignedTherapy.create(
                    name = input.name,
                    version = input.version,
                )!!,
                region = Region.USCOMMERCIAL,
            )
            val json = jsonFile?.let { it.readRawResource(getApplication()) }
            if (json != null) {
                // The mock settings report the construction-time date window, DEFAULT_DAYS to
                // expiration, an unfinished therapy and the shared fill status.
                emit(
                    FormResult.Success(
                        SettingsInfoResponse.createMock(
                            json,
                            startDate,
                            endDate,
                            numberOfDaysToExpiration = DEFAULT_DAYS,
                            isTherapyCompleted = false,
                            rxStatus = filter,
                        )
                    )
                )
            } else {
                emit(FormResult.InputErrors(listOf("Unable to parse json file for Settings")))
            }
        }
    }

    override fun getMimeVik(input: UserTherapyProfileInfoInput): Flow<FormResult<UserTherapyProfileModelResponse>> {
        // The therapy's configuration is its Settings layout JSON, as getSettingsInfo serves it.
        // Metadata that cannot be loaded is sent as an empty string rather than failing the call.
        val metadataRes = localLayoutContextService.resolveTitleRes(
            LayoutContextInput(input.therapyName, input.therapyVersion, DeepLinkScreen.Settings, null),
            AssignedTherapy.create(input.therapyName, input.therapyVersion)!!,
            Region.USCOMMERCIAL,
        )
        val therpyString = metadataRes?.readRawResource(application) ?: ""
        // Unlike getSettingsInfo, the resource is resolved and read when the method is called,
        // before any collection.
        return flowOf(
            FormResult.Success(
                UserTherapyProfileModelResponse(
                    startDate,
                    endDate,
                    isTherapyComplete = false,
                    eldaRexStatus = filter,
                    daysToExpiration = DEFAULT_DAYS,
                    components = filter.toComponents(),
                    jsonConfiguration = therpyString
                )
            )
        )
    }

    /**
     * Not part of the overridden API; it echoes the requested therapy name.
     */
    fun getTherapyName(input: TherapyOnlyInput): Flow<FormResult<String>> {
        return flowOf(FormResult.Success(input.name))
    }

    /**
     * This overload unlocks an activity through the activity mock; the no-argument getTherapy()
     * returns the parsed model.
     */
    override fun getTherapy(input: ActivityUpdateInput): Flow<FormResult<ActivityModel>> {
        return mockActivityService.unlockActivity(input)
    }

    /**
     * Record lookups are answered entirely by the activity mock.
     */
    override fun getSymptomEntries(input: ActivityGetAllRecordsInput): Flow<FormResult<List<ActivityRecord>>> {
        return mockActivityService.getActivityRecords(input)
    }

    /**
     * Forwarded to the status helper, which returns its JSON result as a flow.
     */
    override fun updateCalveLin(input: UpdateCalveLinInput): Flow<FormResult<JSONObject>> {
        return statusHelper.updateCalveLin(input)
    }

    /**
     * Builds the dashboard from the current session's lessons, moves on to the next session when
     * the current one is finished, and marks the therapy complete after the last session.
     */
    override fun getAppConfig(input: TherapyOnlyInput): Flow<FormResult<DashboardInfoResponse>> {
        return flow {
            val therapy: FullTherapyModel? = getTherapy()
            if (therapy == null) {
                emit(FormResult.InputErrors(listOf("Parsed Therapy is null for DashboardInfo")))
                return@flow
            }
            // Set only when empty, so later calls keep the same session; nothing in this method
            // moves it forward.
            if (currentSessionId == null) {
                currentSessionId = therapy.dehydrated.properties?.therapyContent?.firstOrNull()?.name
            }
            // Looked up by name. If no session matches, the InputErrors branch at the end runs.
            val currentChild = therapy.dehydrated.properties?.therapyContent
                ?.firstOrNull { it.name == currentSessionId }
            if (currentChild != null) {
                // currentChild was found in this list, so properties and therapyContent are non-null
                // here.
                val currentSessionIndex = therapy.dehydrated.properties!!.therapyContent.indexOf(currentChild)
                // The last session is its own next session. Example: with 3 sessions, index 2 maps
                // to 2 and index 0 maps to 1.
                val nextSessionIndex = when (currentSessionIndex) {
                    therapy.dehydrated.properties!!.therapyContent.lastIndex -> currentSessionIndex
                    else -> currentSessionIndex + 1
                }
                val nextSession = therapy.dehydrated.properties!!.therapyContent[nextSessionIndex]
                // Lesson rows are built for both sessions up front, though only one branch uses
                // the next session's rows.
                val currentContentNode = buildSessionItems(currentChild)
                val nextContentNode = buildSessionItems(nextSession)

                // Share of completed lessons. Example: 2 of 4 completed gives 0.5. A session with
                // no lessons gives NaN, which fails the < 1.0 test below.
                val progress = currentContentNode.count { it.status == LessonStatus.COMPLETED } /
                        currentContentNode.size.toDouble()

                val currentLessonIndex = currentContentNode.indexOfFirst {
                    it.status == LessonStatus.ACTIVE
                }.takeIf { it >= 0 || currentContentNode.all { lesson -> lesson.status == LessonStatus.COMPLETED } } ?: currentContentNode.lastIndex
                // Keeps the lessons up to and including the first ACTIVE one. Example: states
                // [COMPLETED, COMPLETED, ACTIVE, ACTIVE] give index 2, so the first three are
                // shown. With none ACTIVE but gated ones left, the whole day is shown. If all are
                // completed, the index stays -1 and the list is empty.
                val showableChildren = currentContentNode
                    .filterIndexed { index, _ -> index <= currentLessonIndex }

                // The branch order picks the view: an unfinished session shows itself, a finished
                // last session ends the therapy, and any other finished session shows the next
                // one.
                if (progress < 1.0) {
                    emit(
                        FormResult.Success(
                            DashboardInfoResponse(
                                greetingText = "Dashboard greeting text",
                                guidanceText = "Guidance text",
                                activeSession = ActiveSessionModelResponse(
                                    progress = progress,
                                    name = currentChild.name,
                                    index = currentSessionIndex,
                                    title = currentChild.title ?: "",
                                    description = currentChild.description ?: ""
                                ),
                                lessonItems = showableChildren,
                                activityHeading = "Practice",
                                resources = emptyList(),
                                numberOfDaysToExpiration = DEFAULT_DAYS,
                                isTherapyCompleted = false,
                                components = listOf(getBannerComponent())
                            )
                        )
                    )
                } else if (currentSessionIndex == therapy.dehydrated.properties!!.therapyContent.lastIndex) {
                    // Final session finished: expiration is 0, the therapy is marked completed,
                    // and no banner components are sent.
                    emit(
                        FormResult.Success(
                            DashboardInfoResponse(
                                greetingText = "Dashboard greeting text",
                                guidanceText = "Guidance text",
                                activeSession = ActiveSessionModelResponse(
                                    progress = progress,
                                    name = currentChild.name,
                                    index = currentSessionIndex,
                                    title = currentChild.title ?: "",
                                    description = currentChild.description ?: ""
                                ),
                                lessonItems = showableChildren,
                                activityHeading = "Practice",
                                resources = emptyList(),
                                numberOfDaysToExpiration = 0,
                                isTherapyCompleted = true,
                                components = emptyList()
                            )
                        )
                    )
                } else {
                    // There is no fallback here, unlike for the current session. If the next
                    // session has no ACTIVE lesson, the index is -1 and the lesson list is empty.
                    val nextLessonIndex = nextContentNode.indexOfFirst {
                        it.status == LessonStatus.ACTIVE
                    }
                    val nextShowableChildren = nextContentNode
                        .filterIndexed { index, _ -> index <= nextLessonIndex }
                    // The next session is shown with zero progress. currentSessionId still names
                    // the finished session, so later calls take this branch again.
                    emit(
                        FormResult.Success(
                            DashboardInfoResponse(
                                greetingText = "Dashboard greeting text",
                                guidanceText = "Guidance text",
                                activeSession = ActiveSessionModelResponse(
                                    progress = 0.0,
                                    name = nextSession.name,
                                    index = nextSessionIndex,
                                    title = nextSession.title ?: "",
                                    description = nextSession.description ?: ""
                                ),
                                lessonItems = nextShowableChildren,
                                activityHeading = "Practice",
                                resources = emptyList(),
                                numberOfDaysToExpiration = DEFAULT_DAYS,
                                isTherapyCompleted = false,
                                components = emptyList()
                            )
                        )
                    )
                }
            } else {
                // Reached when currentSessionId names no session, including when the therapy has
                // no sessions at all.
                emit(FormResult.InputErrors(listOf("Cannot find current session in therapy")))
            }
        }
    }

    /**
     * The device registration is kept by no one here; the token comes back as the server echoes it.
     */
    override fun fetchRawContent(input: UpsertDeviceIdentificationInput): Flow<FormResult<String>> {
        return flowOf(FormResult.Success(input.registrationToken))
    }

    override fun getAppVersion(): Flow<FormResult<String>> {
        // Reports an empty version string.
        return flowOf(FormResult.Success(""))
    }

    companion object {
        /**
         * Used as the half-width of the date window, as the days to expiration, and by the
         * progress helper.
         */
        private const val DEFAULT_DAYS = 30
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = MockService::class.simpleName
    }
}
