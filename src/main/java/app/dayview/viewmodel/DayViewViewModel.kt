/*
 * Loads one therapy day at a time and turns it into screen, toolbar and card state for the day
 * view. Writing a DayviewTrigger to dayIndexRequest drives todaysSource, the single shared day
 * stream. Loading state, tool state, progress and transition direction are all mapped from it.
 * todaysInfo joins the loaded day with whether its start and end messages were read and with the
 * activity list. The overlay and daily-reminder streams only run after setup is called with a
 * lifecycle owner, and card taps and toolbar calls replace uiEventState, which the UI reads as
 * uiEvent.
 */
package app.dayview.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.analytics.AnalyticsTracker
import events.EventParam
import events.ParamEvent
import app.analytics6.setFlag
import app.callback2.ActivityCallback
import app.context.di.DailyReminderScheduler
import app.core.result.StateModel
import dayview.DayTransitionDirection
import dayview.DayviewDataModel
import dayview.DayviewTrigger
import dayview.PhaseInfo
import dayview.TherapyDayModel
import app.dayview.topics2.TopicCardModel
import app.dayview.ui.DayViewState
import app.dayview.ui.PromptState
import app.core.livedata.asLiveData as asReadOnly
import app.loading.LoadingState
import app.session2.AppLocale
import app.state.ComponentSource
import app.state.ContentStateSource
import app.alnoro.model.ToolbarController
import app.therapy.model.TriggerType
import app.therapy3.TherapyPreferences
import app.therapy5.TherapyViewerLaunchParams
import app.toolinfo.ToolInfo
import app.ui.utils.UiFlags
import authentication.BannerRepository
import cards.CardState
import clock.TimeOfDay
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.core.utils.DateTimeInfo
import dayview.repository.DayViewRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import therapy.context.ContentModelLocator
import java.util.Calendar
import java.util.Date

@OptIn(ExperimentalCoroutinesApi::class)
class DayViewViewModel @javax.inject.Inject constructor(
    val repository: DayViewRepository,
    val resourceSource: ContentModelLocator,
    private val activityTypeStore: ActivityCallback,
    private val therapyViewerRepository: ContentStateSource,
    private val triggersRepository: ComponentSource,
    private val calveLinSource: BannerRepository,
    val userState: TherapyPreferences,
    val eventRouter: AnalyticsTracker,
    private val notificationUtils: DailyReminderScheduler,
    private val activityRepository: ActivityRepository
) : ViewModel(), ToolbarController {

    companion object {
        private val TAG = DayViewViewModel::class.java.simpleName
        /**
         * With VISIBLE_DAYS at 8, firstWindowSize is 9 and pageMargin is 8 / 4 = 2 by integer
         * division.
         */
        const val VISIBLE_DAYS = 8
        val SLIDE_IN_MS = 550
        val SLIDE_OUT_MS = 450

        /**
         * Day-start and day-end keys are built as prefix plus day index, for example "day-end-3",
         * and used both as message name and uid.
         */
        val DAY_END_PREFIX = "day-end-"
        private val DAY_START_PREFIX = "day-start-"
    }

    private val firstWindowSize = VISIBLE_DAYS + 1
    /** The session (the therapy's day node) of the day last loaded: the one whose topics the user sees. */
    private var daySessionName = ""
    /**
     * Set by markPendingRefresh and consumed by refreshDay, which passes it on as forceRefresh and
     * then clears it.
     */
    private var pendingRefresh = false
    private val pageStep = 1
    private val pageMargin = VISIBLE_DAYS / 4

    /**
     * Set to Loading before each repository call and back to Idle when a result reaches a
     * collector, whether it loaded or failed.
     */
    private val _dayState = MutableLiveData<LoadingState>(LoadingState.Hidden)
    val dayState: LiveData<LoadingState> = _dayState.asReadOnly()

    // request updated data
    private val dayIndexRequest = MutableStateFlow(DayviewTrigger(-1, -1, true))
    /**
     * The filter drops a request that stays on the same day unless forced: (4, 3) passes, (3, 3,
     * false) is dropped and (3, 3, true) reloads. flatMapLatest cancels a load still running when
     * a newer request arrives.
     */
    private val todaysSource: Flow<StateModel<TherapyDayModel>> = dayIndexRequest
        // skip requests that stay on the same day unless a refresh is forced
        .filter { (index, prev, forceRefresh) -> prev != index || forceRefresh }
        .flatMapLatest { trigger ->
            _dayState.value = LoadingState.Loading
            // Only -1 maps to null, and any other index is passed through unchanged.
            repository.getDayViewInfo(dayIndex = if (trigger.index != -1) trigger.index else null)
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = firstWindowSize)
        .onEach {
            // onEach sits after shareIn, so it runs once per collector (progress, dayIndex,
            // todaysInfo and the rest), while the repository load itself is shared. daySessionName
            // changes only on a Loaded result with a day model.
            _dayState.value = LoadingState.Idle
            (it as? StateModel.Loaded)?.data?.dayInfoModel?.let { day -> daySessionName = day.contentName }
        }

    /**
     * Picks the first Overlay-type component from the latest component list, or a Failure when the
     * list has none.
     */
    private val overlaySource: Flow<StateModel<Component>> = triggersRepository.observeComponents()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1
        ).map { components ->
            components.firstOrNull { it.type == TriggerType.Overlay }?.let {
                StateModel.Loaded(it)
            } ?: StateModel.Failure(listOf("Could not find an overlay in the component list"))
        }

    /**
     * A Failure from overlaySource becomes a single Failure emission here, and no read state is
     * observed for it.
     */
    private val modalComponent: Flow<StateModel<Component>> = overlaySource.flatMapLatest { resource ->
        val message = (resource as? StateModel.Loaded)?.data ?: return@flatMapLatest flowOf(
            StateModel.Failure(
                listOf(
                    "Invalid returned from _allTriggersSource"
                )
            )
        )
        // Read state is keyed by the overlay's name and uid. The filter keeps only false values,
        // so the overlay is re-emitted while it stays unread and nothing new arrives once it is
        // read.
        calveLinSource.observeMessageRead(
            message.name,
            message.uid
        ).filter { isVisible ->
            !isVisible
        }.map {
            StateModel.Loaded(message)
        }
    }

    /**
     * True only for a loaded day that is the current day, and it backs isLoading.
     */
    private val overlayVisible = todaysSource.map {
        (it as? StateModel.Loaded)?.data?.isCurrentDay ?: false
    }.asLiveData()

    private val allDone = todaysSource.map {
        val isCurrentDay = (it as? StateModel.Loaded)?.data?.isCurrentDay ?: false
        // True for any past or future day, for a day that failed to load, or whenever preview is
        // enabled, and it backs isEnabled.
        !isCurrentDay || UiFlags.isPreviewEnabled
    }.asLiveData()

    val dayIndex: LiveData<Int> = todaysSource
        .map {
            (it as? StateModel.Loaded)
                ?.data
                ?.let { d ->
                    if (d.dayInfoModel.tools.isEmpty())
                        // NO_DATA when nothing loaded, WITHOUT_TOOLS when the loaded day has an
                        // empty tool list, otherwise WITH_TOOLS.
                        DayViewState.WITHOUT_TOOLS
                    else
                        DayViewState.WITH_TOOLS
                } ?: DayViewState.NO_DATA
        }
        .asLiveData()

    /**
     * Holds the day the user navigated away from; it stays -1 until clearState or refresh sets it.
     */
    private val dayIndexState = MutableStateFlow(-1)

    /**
     * Pairs the loaded currentDayIndex (0 when not loaded) with dayIndexState and re-pairs when
     * either changes. Because clearState and refresh set dayIndexState before requesting, the old
     * day is first paired with itself and then the new day is paired against it.
     */
    private val dayPairFlow: SharedFlow<Pair<Int, Int>> = todaysSource
        .map { (it as? StateModel.Loaded)?.data?.currentDayIndex ?: 0 }
        .flatMapLatest { idx ->
            dayIndexState.map { prev -> idx to prev }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 2)

    /**
     * Reads the loaded day's own dayIndex, or 0. The value is only kept current while the LiveData
     * has an active observer.
     */
    private val progress = todaysSource
        .map {
            (it as? StateModel.Loaded)?.data?.dayInfoModel?.dayIndex ?: 0
        }
        .asLiveData()

    override fun getProgress(): LiveData<Int> = progress

    private val comparisonFlow = dayPairFlow
        .map { (current, previous) ->
            when {
                // Worked mapping: (current 5, previous 4) gives Backward, (3, 4) gives Forward,
                // and equal indices or a previous of -1 give Initial.
                previous == -1       -> DayTransitionDirection.Initial()
                current > previous   -> DayTransitionDirection.Backward()
                current < previous   -> DayTransitionDirection.Forward()
                else                 -> DayTransitionDirection.Initial()
            }
        }

    /**
     * The first stage builds a placeholder with both celebration flags false and no activities.
     * Its phaseInfo falls back to the day's index, or -1 when there is no day.
     */
    val todaysInfo: Flow<DayviewDataModel> =
        combine(todaysSource, comparisonFlow) { state, direction ->
            val dayInfo = (state as? StateModel.Loaded)?.data?.dayInfoModel
            val phaseInfo = (state as? StateModel.Loaded)?.data?.phaseInfo
                ?: PhaseInfo(dayInfo?.dayIndex ?: -1, false, "")
            DayviewDataModel(
                dayInfo = dayInfo,
                transitionDirection = direction,
                dayEndCelebrationSeen = false,
                dayStartCelebrationSeen = false,
                phaseInfo = phaseInfo,
                activities = emptyList()
            )
        }.flatMapLatest { result ->
            val dayIndex = result.dayInfo?.dayIndex
            if (dayIndex != null) {
                // combine waits until all three sources have emitted, so for a loaded day the
                // placeholder is never sent. A non-Loaded activity result becomes an empty list.
                combine(
                    calveLinSource.observeMessageRead(
                        "$DAY_END_PREFIX$dayIndex",
                        "$DAY_END_PREFIX$dayIndex"
                    ),
                    calveLinSource.observeMessageRead(
                        "$DAY_START_PREFIX$dayIndex",
                        "$DAY_START_PREFIX$dayIndex"
                    ),
                    activityRepository.fetchAllActivities()
                ) { dayEndCelebrationSeen, dayStartCelebrationSeen, activities ->
                    DayviewDataModel(
                        dayInfo = result.dayInfo,
                        transitionDirection = result.transitionDirection,
                        dayEndCelebrationSeen = dayEndCelebrationSeen,
                        dayStartCelebrationSeen = dayStartCelebrationSeen,
                        phaseInfo = result.phaseInfo,
                        activities = (activities as? StateModel.Loaded)?.data ?: emptyList()
                    )
                }
            } else {
                // Without a day model the placeholder itself is the only emission.
                flowOf(result)
            }
        }

    /**
     * markBusy sets this to true and the reminder collector in setup resets it to false. As a
     * StateFlow, repeated writes of true while it is already true emit nothing new.
     */
    private val busy = MutableStateFlow(false)
    private var reminderJob: Job? = null

    private val reminderFlow: Flow<StateModel<TimeOfDay>> = busy
        .filter { it } // only proceed when busy == true
        .map {
            // Once notifications are enabled this yields a Failure. The collector then returns
            // before resetting busy, so busy stays true.
            if (userState.isNotificationsEnabled) {
                StateModel.Failure(listOf("Already created daily reminder on launch"))
            } else {
                // If parsing returns null the current time is used instead. Otherwise the calendar
                // yields hour 10, minute 0.
                val date = DateTimeInfo.timeFormat.parse("10:00 am") ?: Date()
                val cal = Calendar.getInstance(AppLocale.locale).apply { time = date }
                StateModel.Loaded(
                    TimeOfDay(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
                )
            }
        }

    /**
     * Starts as Completed and is replaced by each UI action. The uiEvent getter wraps it in a new
     * LiveData on every access.
     */
    private val uiEventState = MutableStateFlow<CardState>(CardState.Completed())
    val uiEvent: LiveData<CardState>
        get() = uiEventState.asLiveData()

    override fun isLoading(): LiveData<Boolean> = overlayVisible

    override fun isEnabled(): LiveData<Boolean> = allDone

    /**
     * Steps the request one day up from progress: with progress 4, dayIndexState becomes 4 and the
     * request is (5, 4). A null progress counts as 0.
     */
    override fun clearState() {
        val idx = progress.value ?: 0
        dayIndexState.value = idx
        emitDayIndex(idx + 1, idx)
    }

    override fun setVisible(visible: Boolean) {
        uiEventState.value = CardState.AnimatedItem(visible)
    }

    /**
     * Steps the request one day down: with progress 4, the request is (3, 4).
     */
    override fun refresh() {
        val idx = progress.value ?: 0
        dayIndexState.value = idx
        emitDayIndex(idx - 1, idx)
    }

    fun markBusy() {
        busy.value = true
    }

    fun emitDayIndex(index: Int, prevIndex: Int) {
        dayIndexRequest.value = DayviewTrigger(
            index = index,
            prevIndex = prevIndex
        )
    }

    /**
     * The collection stays active in viewModelScope until the flow completes or the view model is
     * cleared, and each emission is logged.
     */
    fun markDayEndRead(dayIndex: Int) {
        viewModelScope.launch {
            calveLinSource.observeBanner(
                "$DAY_END_PREFIX$dayIndex"
            )
                .collect {
                    Log.d(TAG, "saved day-end for $dayIndex; $it")
                }
        }
    }

    /**
     * Reuses the current index as both index and prevIndex, so the todaysSource filter lets it
     * through only when a refresh was marked.
     */
    fun refreshDay() {
        val idx = dayIndexRequest.value.index
        dayIndexRequest.value = DayviewTrigger(
            index = idx,
            prevIndex = idx,
            forceRefresh = pendingRefresh
        )
        pendingRefresh = false
    }

    /**
     * Sends the reminder time as a single parameter in one analytics event.
     */
    fun sendTimeString(timeString: String) {
        eventRouter.trackEvent(
            ParamEvent.ParamsEvent(
                listOf(EventParam.ReminderTimeParam(
                    timeString
                ))
            )
        )
    }

    fun showCompletion() {
        uiEventState.value = CardState.Initial()
    }

    fun markPendingRefresh() {
        pendingRefresh = true
    }

    fun showPrompt(show: Boolean) {
        // PromptState is global, so this value is seen outside this view model instance.
        PromptState.isShowing = show
    }

    /**
     * Each call adds another observer and replaces the reminder collector.
     */
    fun setup(lifecycleOwner: LifecycleOwner) {
        // Each call builds a new LiveData from modalComponent and forwards every emission to
        // onModalComponent.
        modalComponent.asLiveData().observe(lifecycleOwner) { resource ->
            onModalComponent(resource)
        }

        // Cancelling first keeps one reminder collector running at a time.
        reminderJob?.cancel()
        reminderJob = viewModelScope.launch {
            reminderFlow.collect { resource ->
                val time = (resource as? StateModel.Loaded)?.data ?: return@collect
                val dt = DateTimeInfo.fromTime(time.hour, time.minute)

                val displayTime = dt.displayTime
                // Notifications are marked enabled before scheduling, so any later busy trigger
                // yields the Failure branch. The formatted time is stored in refreshToken.
                userState.isNotificationsEnabled = true
                eventRouter.setFlag(true)
                userState.refreshToken = displayTime

                notificationUtils.scheduleDailyReminder(dt)
                sendTimeString(displayTime)

                userState.isFirstLaunch = true
                // Resetting busy last lets a later markBusy trigger reminderFlow again.
                busy.value = false
            }
        }
    }

    private fun onModalComponent(resource: StateModel<Component>) {
        // Failures are ignored, leaving the current card state in place.
        val component = (resource as? StateModel.Loaded)?.data ?: return
        uiEventState.value = CardState.ComponentItem(
            component = component
        )
    }

    /**
     * Only ActivityTool cards of type AlnoRo or IxleLor update activityTypeStore with their
     * subtype. Every tool, these included, still becomes a ToolItem.
     */
    fun onToolClicked(it: ToolInfo) {
        if (it is ToolInfo.ActivityTool) {
            // store the activity type of the clicked card
            when (val type = it.activityInfoModel.activityType) {
                ActivityType.AlnoRo, ActivityType.IxleLor -> {
                    val subType = it.activityInfoModel.activitySubType
                    activityTypeStore.onActivitySelected(
                        type,
                        subType
                    )
                }
                else -> {
                    Log.d(TAG, "ignoring type to update activity store: $type")
                }
            }
        } else {
            Log.d(TAG, "ignoring tool ResourceToolModel")
        }

        uiEventState.value = CardState.ToolItem(
            toolModel = it
        )
    }

    /**
     * The launch params take their session from the last loaded day, which is an empty string
     * until a day has loaded. Progress is converted to a Double and the description is left empty.
     */
    fun onLessonSelected(it: TopicCardModel) {
        therapyViewerRepository.publish(
            params = TherapyViewerLaunchParams(
                sessionName = daySessionName,
                name = it.contentName,
                type = "lesson",
                lessonIndex = it.indexInDay,
                lessonDuration = it.durationSecs,
                status = it.state.toProgressStatus(),
                progress = it.progress.toDouble(),
                resumeContentName = it.resumeContentName,
                title = it.title,
                description = ""
            )
        )
        // The topic card state is replaced only after the viewer launch is published.
        uiEventState.value = CardState.TopicItem(
            topicCardModel = it
        )
    }
}
