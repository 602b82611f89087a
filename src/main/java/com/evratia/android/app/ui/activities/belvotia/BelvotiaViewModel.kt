/*
 * Drives a per-day tracking screen that shows a calendar widget above a list of toggle widgets for
 * the selected day, and writes each day's checked goals back through the activity repository.
 * bindChildViewModel starts the flow: each page list from the content provider builds the calendar
 * on its first emission and rebuilds the day's widgets on later ones. Picking a day saves the
 * current day's toggles and then shows the new day. A successful save that does not advance the
 * page calls resetSaveState, and the refreshed pages come back through the same subscription. The
 * flags pageLoaded and saveInProgress decide when a save is written and when widget rebuilds are
 * skipped.
 */
package com.evratia.android.app.ui.activities.belvotia

import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvent2
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.viewmodel3.bindCalendar
import app.viewmodel3.bindTitleButton
import calendar.ActivityCalendarPageModel
import calendar.CalendarWidgetPage
import calendar.BelvoTiaInput
import app.collect.ItemCollector
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import com.evratia.android.app.R
import com.evratia.android.core.model.FormFieldOption
import app.datetime.TimestampFormat
import app.calendar.CalendarDay
import app.calendar.DayState
import app.renbeno.Direction
import app.renbeno.BelvotiaViewModel2
import app.errors.ApiFailureException
import app.events.UiEvent
import app.core.livedata.asLiveData
import app.core.livedata.startOfDay as atStartOfDay
import belvotia.BelvotiaType
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.alnoro.listener.ToggleListener
import app.core.SingleLiveEvent
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.session2.AppLocale
import app.model.ObservationType
import app.activity.ActivityRecordStatus
import app.activity.repository.ActivityRepository
import app.activity.repository.BelvotiaRecordWrapper
import app.core.result.StateModel
import app.review.prompt.ReviewEvent
import app.review.prompt.ReviewHost
import rx.ext.addToLifecycle
import rx.ext.countValues
import rx.ext.subscribeObservable
import rx.ext.subscribeObservable as subscribeSubject
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import app.analytics.AnalyticsTracker
import app.analytics3.EventProperty
import app.analytics3.GoalCategory
import app.analytics3.TrackedEvent
import widget.Widget
import viewbinding.ToggleItem
import viewmodel.LoadingViewUpdater
import widget.CalendarItem
import widget.EmptyActivityWidget
import java.util.Calendar
import java.util.Date

/**
 * Implements LoadingViewUpdater by exposing the injected loadingViewManager and pushing load
 * states into loadState. As a LifecycleObserver it clears the provider's subscriptions on
 * ON_DESTROY, which happens only if it is registered with a lifecycle.
 */
class BelvotiaViewModel @Inject constructor(
    private val contentProvider: BelvotiaViewModel2,
    private val activityRepository: ActivityRepository,
    private val loadingViewManager: LoadingViewManager,
    private val widgetLifecycleBinder: ItemCollector,
    private val eventRouter: AnalyticsTracker,
    private val appReviewManager: ReviewHost
) : BaseAppViewModel(),
    LoadingViewUpdater,
    LifecycleObserver {

    companion object {
        /**
         * Used as the log tag by every Log call here, including the error-logger objects at the
         * bottom.
         */
        val TAG = BelvotiaViewModel::class.java.simpleName
    }

    private val _widgets = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = _widgets.asLiveData()
    /**
     * A SingleLiveEvent, used here only for the one-time celebration message set in
     * handleGoalCompletion.
     */
    private val _message = SingleLiveEvent<UiText>()
    val message: LiveData<UiText> = _message.asLiveData()
    /**
     * Fed from the provider's getRemainingCount stream in bindChildViewModel.
     */
    private val _entryCount = MutableLiveData<Int>()
    val entryCount: LiveData<Int> = _entryCount.asLiveData()
    /**
     * Fed from the provider's getCompletedCount stream in bindChildViewModel.
     */
    private val _streakCount = MutableLiveData<Int>()
    val streakCount: LiveData<Int> = _streakCount.asLiveData()
    private val _loadState = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = _loadState.asLiveData()
    /**
     * Must be assigned before bindChildViewModel runs, because updateWidgets, saveGoals,
     * resetSaveState and getHeaderMessage read its type. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var belvoTiaInput: BelvoTiaInput
    /**
     * Receives onToggled(isPageAdvancing) after day changes and requestSave, and onToggleReset
     * after notifyAdvance. It is not called when the save fails.
     */
    var listener: ToggleListener? = null
    /**
     * All three analytics helpers return without tracking while this is null.
     */
    var currentRecord: GoalCategory? = null

    /**
     * Built once by setupCalendar on the first page emission. saveGoals checks isInitialized, but
     * updateWidgets and handleGoalCompletion read it directly. They are only reached after the
     * calendar exists.
     */
    private lateinit var calendarWidget: CalendarItem
    /**
     * Holds the latest page list so that day clicks can rebuild widgets synchronously through
     * value, which stays null until the first load.
     */
    private val pagesSubject: BehaviorSubject<List<CalendarWidgetPage>> = BehaviorSubject.create()
    // Emits once for every successful save
    private val saveSignal: PublishSubject<Unit> = PublishSubject.create()
    private val saveCountFlow = saveSignal.countValues().distinctUntilChanged()

    /**
     * Each distinct completed count is paired with the latest save count. withLatestFrom drops
     * counts that arrive before saveCountFlow has emitted, and the filter drops pairs whose save
     * count is not above zero. Example: a count of 3 loaded at start is dropped. After a save, the
     * reload emits 4, which reaches sendSaveEvent(4).
     */
    private val shouldRouteBelvotiaSave: Observable<Int> = contentProvider.getCompletedCount()
        .distinctUntilChanged()
        .withLatestFrom(saveCountFlow) { completedEntries, saveDataCount ->
            completedEntries to saveDataCount
        }
        .filter { (_, saveDataCount) -> saveDataCount > 0 }
        .map { (completedEntries, _) -> completedEntries }

    /**
     * Compared by equality in onCalendarDaySelected to ignore repeat clicks. It is null until the
     * first day click.
     */
    private var selectedDay: CalendarDay? = null
    /**
     * Set by updateSelectedDay: BACKWARD when the previously selected date is before the new one,
     * and FORWARD otherwise, including the first selection.
     */
    var direction: Direction? = null
        private set

    /**
     * Set to true by a calendar page change and cleared by the next day selection.
     */
    var updatePending: Boolean = false
        private set

    private var saving = false
    /**
     * Cleared whenever widgets are rebuilt or reloaded, and set by the first toggle change.
     * saveGoals skips the write while it is false, so a day whose toggles were never touched is
     * not saved.
     */
    private var pageLoaded: Boolean = false
    /**
     * Set just before a save is collected and cleared on its first emitted result. While it is
     * true, updateWidgets returns without rebuilding.
     */
    private var saveInProgress = false

    init {
        initUpdates(viewModelScope)
    }

    /**
     * Returns the option of every toggle except no-goal, whether or not it is checked, skipping
     * null options. Returns an empty list before any widgets are posted.
     */
    private fun collectFormFieldOptions(): List<FormFieldOption> {
        val toggleItems = widgets.value
            ?.filterIsInstance<ToggleItem>()
            ?: return emptyList()

        return toggleItems
            .filter { it.viewModel.key != "no-goal" } // exclude the no-goal toggle
            .mapNotNull { it.viewModel.option.value }
    }

    /**
     * Returns the keys of the checked toggles, excluding no-goal. These keys are saved as the
     * record's goals.
     */
    private fun collectGoalTitles(): List<String> {
        val toggleItems = widgets.value
            ?.filterIsInstance<ToggleItem>()
            ?: return emptyList()

        return toggleItems
            .filter { it.viewModel.key != "no-goal" } // exclude the no-goal toggle
            .filter { it.viewModel.isChecked }
            .map { it.viewModel.key }
    }

    /**
     * Uses the first toggle keyed no-goal. Returns false when widgets are unset or no such toggle
     * exists.
     */
    private fun isNoGoalComplete(): Boolean {
        return widgets.value
            ?.filterIsInstance<ToggleItem>()
            ?.filter { it.viewModel.key == "no-goal" }
            ?.firstOrNull()?.viewModel?.isChecked ?: false
    }

    /**
     * The day-change event is sent before selectedDay is replaced.
     */
    private fun updateSelectedDay(day: CalendarDay) {
        sendClearRecordEvent()
        direction = if (selectedDay?.date?.before(day.date) == true) {
            Direction.BACKWARD
        } else {
            Direction.FORWARD
        }
        selectedDay = day
    }

    /**
     * Tracks that the user switched to another day
     * for the current goal category.
     */
    private fun sendClearRecordEvent() {
        val goal = currentRecord ?: return
        eventRouter.trackEvent(
            TrackedEvent(
                name = AnalyticsEvent2.GoalTrackingToggleDayEvent,
                properties = listOf(EventProperty.CategoryProperty(goal))
            )
        )
    }

    /**
     * count is the completed count delivered by shouldRouteBelvotiaSave. The date property is the
     * time of sending, not the saved day.
     */
    private fun sendSaveEvent(count: Int) {
        val category = currentRecord ?: return
        eventRouter.trackEvent(
            TrackedEvent(
                name = AnalyticsEvent2.GoalTrackingSavedEvent,
                properties = listOf(
                    EventProperty.CategoryProperty(category),
                    EventProperty.DateProperty(Date()),
                    EventProperty.CountProperty(count)
                )
            )
        )
    }

    /**
     * Example: +1 sends a forward event and -1 sends a backward event. A change of 0 sends
     * nothing.
     */
    private fun sendProgressEvent(increment: Int) {
        val goal = currentRecord ?: return
        val direction = when {
            increment > 0 -> EventProperty.ForwardDirectionProperty()
            increment < 0 -> EventProperty.BackwardsDirectionProperty()
            else -> return
        }
        eventRouter.trackEvent(
            TrackedEvent(
                name = AnalyticsEvent2.GoalTrackingToggleWeekEvent,
                properties = listOf(
                    EventProperty.CategoryProperty(goal),
                    direction
                )
            )
        )
    }

    /**
     * Every early return still calls onSaved with isPageAdvancing, so callers move on without a
     * write. Example: requestSave before the calendar exists calls listener.onToggled(true) at
     * once.
     */
    private fun saveGoals(
        isPageAdvancing: Boolean = false,
        onSaved: (Boolean) -> Unit
    ) {
        if (!::calendarWidget.isInitialized) return onSaved.invoke(isPageAdvancing)
        val day = selectedDay?.date?.time

        if (day == null || !pageLoaded) {
            return onSaved.invoke(isPageAdvancing)
        }

        // Uses the same RecordKey format that pages are parsed with, so the saved key matches the
        // page lookup.
        val fmtDate = TimestampFormat.RecordKey.format(day)
        val goals = collectGoalTitles()
        val options = collectFormFieldOptions()
        val noGoalSelected = isNoGoalComplete()

        // Example: no goals checked but no-goal checked gives Done, while nothing checked gives
        // Started.
        val recordStatus = when {
            goals.isNotEmpty() || noGoalSelected -> ActivityRecordStatus.Done
            else -> ActivityRecordStatus.Started
        }

        // The loader is dismissed on the first result collected below.
        loadingViewManager.show()
        saving = true

        val saveFlow = activityRepository.updateActivityRecord(
            BelvotiaRecordWrapper(
                record = BelvotiaActivityRecord(
                    belvoTiaInput.type,
                    fmtDate,
                    day,
                    recordStatus,
                    options,
                    goals,
                    noGoalSelected
                )
            )
        ).onEach { result ->
            // Runs for every value the save flow emits, before the collector below sees it. Only
            // successful non-advancing saves reload the content and add to the save count;
            // requestSave does neither.
            if (!isPageAdvancing && result is StateModel.Loaded<*>) {
                resetSaveState()
                saveSignal.onNext(Unit)
            }
        }

        // Set before launching, so page emissions that arrive during the save do not rebuild the
        // widgets under it.
        saveInProgress = true
        viewModelScope.launch {
            // Each emitted result clears saveInProgress and dismisses the loader. Loaded calls
            // onSaved, and any other result is logged, with its errors joined by "|" when it is a
            // Failure and with no errors otherwise.
            saveFlow.collect { result ->
                saveInProgress = false
                loadingViewManager.dismiss()
                when (result) {
                    is StateModel.Loaded<*> -> {
                        onSaved.invoke(isPageAdvancing)
                    }
                    else -> {
                        val errors = (result as? StateModel.Failure<*>)?.errors ?: emptyList()
                        val errorMsg = errors.joinToString("|")
                        Log.e(TAG, "Error occurred when saving belvotia: $errorMsg")
                    }
                }
            }
        }
    }

    /**
     * Pairs the page model with a state for every page whose date parses under RecordKey. Pages
     * that fail to parse get no entry.
     */
    private fun mapPageState(
        pageModel: ActivityCalendarPageModel
    ): Pair<ActivityCalendarPageModel, List<Pair<Date, DayState>>> {
        val dayStates = pageModel.pageList
            .mapNotNull { page ->
                val day = page.parseDate(TimestampFormat.RecordKey)
                day?.let { it to findDayStatus(pageModel.pageList, it) }
            }
        return pageModel to dayStates
    }

    private fun findDayStatus(
        pages: List<CalendarWidgetPage>,
        recordDate: Date
    ): DayState {
        // Matches a page by comparing its parsed date with the start of the given day.
        val page = pages.firstOrNull { item ->
            val pageTime = item.parseDate(TimestampFormat.RecordKey)
            pageTime == recordDate.atStartOfDay()
        }

        // If the page is not found for selected day
        if (page == null) {
            return DayState.Empty
        }

        // Any checked toggle counts, including no-goal, so a day marked no-goal is shown as
        // Complete.
        val hasGoal = page.widgets
            .filterIsInstance<ToggleItem>()
            .any { it.viewModel.isChecked }

        return if (hasGoal) DayState.Complete else DayState.Empty
    }

    /**
     * pages is the list the toggle handlers below keep, so handleGoalCompletion computes day
     * states from the same widget objects that are on screen.
     */
    private fun updateWidgets(
        pages: List<CalendarWidgetPage>,
        selection: CalendarDay?,
        host: ViewModelHost
    ) {
        // No need to update widgets if we're saving
        if (saveInProgress) {
            return
        }
        // Fresh widgets have not been edited yet, so a save requested before any toggle change is
        // skipped.
        pageLoaded = false

        if (selection == null) {
            Log.e(TAG, "Attempt to update belvotia widgets failed as calendar day was null")
            return
        }

        val activeWidgets = mutableListOf<Widget>()
        val day = selection.date.time
        val page = pages.firstOrNull { item ->
            val pageTime = item.parseDate(TimestampFormat.RecordKey)
            pageTime == day.atStartOfDay()
        }

        if (page != null && page.widgets.isNotEmpty()) {
            activeWidgets += page.widgets
        } else {
            // The when covers every BelvotiaType, so each type has its own empty-state title.
            val message = when (belvoTiaInput.type) {
                BelvotiaType.DailyActivityBelvotia -> R.string.empty_belvotia_activities
                BelvotiaType.EatingAndStressBelvotia -> R.string.empty_belvotia_eating
                BelvotiaType.ExerciseBelvotia -> R.string.empty_belvotia_exercise
                BelvotiaType.SleepBelvotia -> R.string.empty_belvotia_sleep
                BelvotiaType.SymptomsBelvotia -> R.string.empty_belvotia_symptoms
                BelvotiaType.Unknown -> R.string.empty_belvotia_unknown
            }.let(UiText::StringResource)

            val header = R.string.empty_belvotia_content.let(UiText::StringResource)

            val buttonText = R.string.add_goals_button.let(UiText::StringResource)

            activeWidgets += EmptyActivityWidget()
                .bindTitleButton(
                    lifecycleViewModelProvider = host,
                    viewModelKey = "Empty Belvotia",
                    title = message,
                    content = header,
                    buttonText = buttonText,
                    type = ObservationType.Belvotia
                )
        }

        // Setup the collector
        val collected = widgetLifecycleBinder.collectItems(activeWidgets) { widget ->
            when (widget) {
                is EmptyActivityWidget -> listOf(
                    widget
                        .actions()
                        .subscribeSubject(
                            onNext = { event ->
                                if (event is UiEvent.NoneEvent) {
                                    // notifyAdvance saves only if a toggle was changed. Otherwise
                                    // it calls onToggleReset directly, provided a day is selected.
                                    notifyAdvance()
                                }
                            },
                            onError = DayChangeErrorLogger
                        )
                )
                is ToggleItem -> listOf(
                    widget
                        .actions()
                        .subscribeSubject(
                            onNext = { event ->
                                // Handle goal completion
                                if (event is UiEvent.CheckboxChangeEvent) {
                                    handleGoalCompletion(pages, event)
                                }
                            },
                            onError = DayChangeErrorLogger
                        )
                )
                else -> null
            }
        }

        // The calendar always comes first, followed by the collected day widgets.
        _widgets.value = listOf(calendarWidget) + collected
    }

    /**
     * Keeps no-goal and the other goals mutually exclusive, recomputes the selected day's calendar
     * state, and congratulates the user on the first checked entry.
     */
    private fun handleGoalCompletion(
        pages: List<CalendarWidgetPage>,
        event: UiEvent.CheckboxChangeEvent
    ) {
        val widgets = widgets.value
            ?: return
        val toggles = widgets.filterIsInstance<ToggleItem>()
        val calendarView = calendarWidget
        val selectedDay = calendarView.viewModel.selectedDayData.value ?: return
        // Marks the day as edited so that the next saveGoals writes it.
        pageLoaded = true

        // Requires a toggle keyed no-goal, because first throws NoSuchElementException when there
        // is none.
        val noGoalItem = toggles
            .first { it.viewModel.key == "no-goal" }
        val otherGoals = toggles.filter { it.viewModel.key != "no-goal" }
        // Example: unchecking no-goal gives false, so the else branch runs. It clears no-goal,
        // which is already unchecked.
        val noGoalSelected = event.formFieldName == "no-goal" && event.isSelected()

        if (noGoalSelected) {
            otherGoals.forEach { it.viewModel.setChecked(false) }
        } else {
            noGoalItem.viewModel.setChecked(false)
        }

        val state = findDayStatus(pages, selectedDay.date.time)
        selectedDay.state = state
        calendarView.viewModel.setDayState(selectedDay, selectedDay.state)

        // The count includes the no-goal toggle. Example: checking the only checked box makes the
        // count 1, which shows the message. A review is requested 4 seconds later unless that box
        // was no-goal.
        if (event.isSelected() && countCompletedEntries() == 1) {
            // first goal added, congratulate the user
            _message.setValue(UiText.StringResource(R.string.belvotia_celebration))
            // Don't request an app review if no goal was selected
            if (!noGoalSelected) {
                Handler(Looper.getMainLooper()).postDelayed(
                    this::notifyEntryComplete,
                    4_000
                )
            }
        }
    }

    private fun countCompletedEntries(): Int = widgets.value?.filterIsInstance<ToggleItem>()
        ?.count { it.viewModel.isChecked } ?: 0

    private fun notifyEntryComplete() {
        appReviewManager.requestReview(ReviewEvent.BelvotiaEntryComplete)
    }

    private fun setupCalendar(
        host: ViewModelHost,
        pageModel: ActivityCalendarPageModel,
        pageData: List<Pair<Date, DayState>>
    ) {
        // A page model without a valid start date stops setup with ApiFailureException, and the
        // calendar stays unbuilt.
        val validStartDate = pageModel.validStartDate
            ?: throw ApiFailureException("Failed to fetch valid start date")

        // The initial selected day is the current time in the app locale.
        val cal = Calendar.getInstance(AppLocale.locale)
        calendarWidget = CalendarItem()
            .bindCalendar(
                lifecycleViewModelProvider = host,
                viewModelKey = "Belvotia-Calendar",
                selectedCalendarDay = cal,
                startDate = validStartDate,
                currentDate = Date()
            )

        calendarWidget.viewModel.applyDayStates(pageData)

        // Day clicks and page swipes are routed to the handlers below for the lifetime tied to
        // selection.
        calendarWidget.viewModel
            .dayClicks
            .subscribe { day -> onCalendarDaySelected(host, day) }
            .addToLifecycle(selection)

        calendarWidget.viewModel.pageSelection
            .subscribe { progress -> onProgressChanged(progress) }
            .addToLifecycle(selection)
    }

    /**
     * Order matters: saveGoals reads selectedDay before updateSelectedDay replaces it, so the
     * previous day's toggles are written under the previous date.
     */
    private fun onCalendarDaySelected(
        host: ViewModelHost,
        day: CalendarDay
    ) {
        if (selectedDay == day) {
            return // correct date already selected
        }

        saveGoals(
            isPageAdvancing = false,
            onSaved = { listener?.onToggled(it) }
        )

        updateSelectedDay(day)

        // Only update once pages have been loaded
        pagesSubject.value?.also { pages ->
            updateWidgets(pages, day, host)
        }
        updatePending = false
    }

    private fun onProgressChanged(progress: Int) {
        sendProgressEvent(progress)
        updatePending = true
    }

    /**
     * Emissions are moved onto the main looper through a Handler-backed scheduler before LiveData
     * and widgets are touched.
     */
    fun bindChildViewModel(host: ViewModelHost) {
        contentProvider.observeState(host)
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            // Pair the page model with the state of each day
            .map(this::mapPageState)
            .subscribeObservable(
                onNext = { (pageModel, pageData) ->
                    loadingViewManager.dismiss()
                    pagesSubject.onNext(
                        pageModel.pageList
                    )

                    if (!::calendarWidget.isInitialized) {
                        setupCalendar(host, pageModel, pageData)
                    } else {
                        // value is the page list emitted just above, and the widgets are rebuilt
                        // for the day the calendar currently has selected.
                        pagesSubject.value?.also { pages ->
                            updateWidgets(pages, calendarWidget.viewModel.selectedDayData.value, host)
                        }
                    }
                },
                onError = {
                    loadingViewManager.showError(onRetry = {
                        resetSaveState()
                    })
                    loadingViewManager.dismiss()
                    Log.e(TAG, it.stackTraceToString())
                }
            ).addToLifecycle(selection)

        contentProvider
            .getCompletedCount()
            .subscribeObservable(
                onNext = { count ->
                    _streakCount.value = count
                },
                onError = RecordErrorLogger
            ).addToLifecycle(selection)

        contentProvider.getRemainingCount()
            .subscribeObservable(
                onNext = { count ->
                    _entryCount.value = count
                },
                onError = WidgetErrorLogger
            ).addToLifecycle(selection)

        // Track save signal for events
        shouldRouteBelvotiaSave
            .subscribeObservable(
                onNext = ::sendSaveEvent,
                onError = SaveCountErrorLogger
            ).addToLifecycle(selection)
    }

    fun getHeaderMessage(): UiText = belvoTiaInput.type.toActivityType().getDefaultTitle().rawString()

    override fun setLoadingState(loadState: LoadingState) {
        _loadState.value = loadState
    }

    override val loadingHolder: LoadingViewManager get() = loadingViewManager

    /**
     * Not advancing, so a successful save also reloads the content and increments the save count
     * before onToggleReset runs.
     */
    fun notifyAdvance() {
        saveGoals(
            isPageAdvancing = false,
            onSaved = { listener?.onToggleReset() }
        )
    }

    /**
     * Advancing, so a successful save neither reloads the content nor increments the save count.
     */
    fun requestSave() {
        saveGoals(
            isPageAdvancing = true,
            onSaved = { listener?.onToggled(it) }
        )
    }

    /**
     * New pages from the reload arrive through the observeState subscription made in
     * bindChildViewModel.
     */
    fun resetSaveState() {
        // The loader shown here is dismissed when the provider's next page emission or error
        // reaches bindChildViewModel.
        loadingViewManager.show()
        saving = false
        pageLoaded = false
        contentProvider.refresh(belvoTiaInput.type)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun updateOnDestroy() {
        contentProvider.clearSubscriptions()
    }

    /**
     * Each stream in bindChildViewModel gets its own logger. All of them log the full stack trace,
     * except DayChangeErrorLogger, which logs only the message.
     */
    private object RecordErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Log.e(TAG, error.stackTraceToString())
        }
    }

    private object WidgetErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Log.e(TAG, error.stackTraceToString())
        }
    }

    private object SaveCountErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Log.e(TAG, error.stackTraceToString())
        }
    }

    private object DayChangeErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Log.e(TAG, "updateWidgetsOnDayChange: ${error.message}")
        }
    }
}
