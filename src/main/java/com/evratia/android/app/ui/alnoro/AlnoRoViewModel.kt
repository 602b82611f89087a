/*
 * Drives a day-by-day diary screen: a calendar widget above a list of entry widgets for the
 * selected day, fed by AlnoRoViewModel2 and saved through ActivityRepository. observeWidgets must
 * run first, because it caches the calendar pages, builds the calendar widget once and reacts to
 * day clicks. On a day click it saves the current entry through closeEntry, then rebuilds that
 * day's widgets in updateCalendarWidgets. Every rebuilt widget is subscribed so that form fields,
 * input fields and sliders write into the shared mutable currentEntry, and form-field taps open
 * modals through the navigator. saveEntry sends currentEntry to the repository, and on success
 * syncEntryToCalendar writes the saved values back into the cached page and the calendar day
 * state. The view reads its results from LiveData holding widgets, loading state, counts, calendar
 * status and a one-shot finish message.
 */
package com.evratia.android.app.ui.alnoro

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry
import com.evratia.android.api.model.activity.alnoro.AlnoRoMeal
import com.evratia.android.app.R
import app.events.BehaviorInput
import app.model.ObservationType
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import app.viewmodel3.bindCalendar
import app.viewmodel3.bindTitleButton
import app.calendar.CalendarDay
import app.calendar.DayState
import calendar.CalendarWidgetPage
import calendar.WidgetStatus
import component.ActionWidget
import component.ObservableWidget
import widget.Widget
import app.session2.AppLocale
import app.datetime.TimestampFormat
import renlatec.AlnoRoViewModel2
import renlatec.toRowItems
import app.analytics.events.AnalyticsEvent
import app.analytics.events.EventParam
import app.core.livedata.asLiveData
import app.core.livedata.startOfDay as strippingTime
import app.form.Size
import formfield.FormFieldResult
import formfield.FormFieldWidget
import app.formfield.ModalEntryClickEvent
import app.alnoro.listener.FlowListener
import app.alnoro.listener.ScreenHost
import app.core.SingleLiveEvent
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.alnoro.model.LogEntryType
import app.renlatec.AlnoRoConstipationEntry
import app.renlatec.AlnoRoDiarrheaEntry
import app.renlatec.AlnoRoModal
import app.renbeno.Direction
import app.core.result.StateModel
import app.activity.repository.ActivityRepository
import app.activity.repository.AlnoRoEntryWrapper
import app.review.prompt.ReviewEvent
import app.review.prompt.ReviewHost
import rx.ext.addToLifecycle as addTo
import rx.ext.subscribeObservable as subscribeSafely
import viewbinding.SeekBarItem as SliderWidget
import app.activity.ActivityRecordStatus
import app.alnoro.state.UiText
import app.analytics.AnalyticsTracker
import viewmodel.LoadingViewUpdater
import widget.CalendarItem
import widget.EmptyActivityWidget
import widget.InputFieldWidget
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * View model that also acts as the modal host for the screens opened through the navigator, and as
 * a lifecycle observer so that handleFragmentDestroy runs on ON_DESTROY.
 */
class AlnoRoViewModel @javax.inject.Inject constructor(
    private val contentProvider: AlnoRoViewModel2,
    private val widgetLifecycleBinder: ItemCollector,
    private val repository: ActivityRepository,
    override val loadingHolder: LoadingViewManager,
    private val eventRouter: AnalyticsTracker,
    private val appReviewManager: ReviewHost,
) : BaseAppViewModel(),
    LoadingViewUpdater,
    ScreenHost,
    LifecycleObserver {
    /**
     * Screen callbacks used to open modals and report visibility; set by setNavigator and nulled
     * on destroy, so every call goes through a safe call.
     */
    private var navigator: FlowListener? = null
    /**
     * Built on the first content emission in observeWidgets; any earlier call to
     * updateCalendarWidgets, updateCalendarDayStatus or syncEntryToCalendar throws
     * UninitializedPropertyAccessException because they read it directly.
     */
    private lateinit var calendarWidget: CalendarItem

    /**
     * Last day picked on the calendar; compared against each click so that re-clicking the same
     * day does nothing.
     */
    private var selectedDay: CalendarDay? = null
    private var navigationDirection: Direction? = null

    /**
     * True from a calendar page swipe until the next day switch finishes its save-and-rebuild
     * callback.
     */
    private var calendarChanging = false

    /**
     * Latest page list from the zipped content stream, cached in doOnNext so that day clicks and
     * syncEntryToCalendar can look pages up by date.
     */
    private var pages: List<CalendarWidgetPage>? = null

    /**
     * Set once the empty-state widget's action fires; after that an Empty page still shows its own
     * widgets, and its calendar status reads Started instead of Empty.
     */
    private var partialEdit = false
    private var pendingListener: ((AlnoRoModal) -> Unit)? = null
    /**
     * Mutable entry for the selected day, recreated from the page on each rebuild; widget
     * subscriptions write into it and saveEntry sends it.
     */
    private var currentEntry: AlnoRoEntry? = null
    /**
     * Guards updateCalendarWidgets while a repository save is in flight; cleared on the first
     * result the save flow emits.
     */
    private var saving = false

    private val _loadState = MutableLiveData<LoadingState>()
    /**
     * The JvmName annotations rename the Java getters (getLoadingState, getFlag, getCount) while
     * Kotlin callers keep the property names.
     */
    @get:JvmName("getLoadingState") val loadState = _loadState.asLiveData()

    private val _widgets = MutableLiveData<List<Widget>>()
    val widgets = _widgets.asLiveData()

    private val _entriesRemaining: MutableLiveData<Int> = MutableLiveData()
    @get:JvmName("getFlag") val entriesRemaining = _entriesRemaining.asLiveData()

    private val _entriesCompleted: MutableLiveData<Int> = MutableLiveData()
    @get:JvmName("getCount") val entriesCompleted = _entriesCompleted.asLiveData()

    private val _calendarState = MutableLiveData<WidgetStatus>()
    val calendarState = _calendarState.asLiveData()

    /**
     * One-shot event, so the finish message is delivered once rather than replayed to a
     * re-attached observer.
     */
    private val _finishMessage = SingleLiveEvent<UiText>()
    val finishMessage = _finishMessage.asLiveData()

    init {
        setViewModelScope(viewModelScope)
    }

    /**
     * Starts as null because pendingListener is still null when this initializer runs; only
     * setListener replaces it.
     */
    private var modelListener: ((AlnoRoModal) -> Unit)? = pendingListener

    override fun setListener(listener: ((AlnoRoModal) -> Unit)?) {
        modelListener = listener
    }

    /**
     * Rebuilds the widget list for one day: it finds the page whose record key matches the day,
     * resets currentEntry from it, then binds and subscribes each widget and publishes the
     * calendar followed by the bound widgets.
     */
    private fun updateCalendarWidgets(
        calendarWidgetPages: List<CalendarWidgetPage>,
        day: CalendarDay?,
        viewModelHost: ViewModelHost,
    ) {
        // no widget refresh while an entry is being saved
        if (saving) return

        // With no day there is nothing to match, so the current widget list stays as it was.
        if (day == null) {
            Log.e(TAG, "Attempt to update alnoRo widgets failed as calendar day was null")
            return
        }
        val updates: MutableList<Widget> = mutableListOf()
        val page =
            calendarWidgetPages.firstOrNull {
                val parsedPageDay =
                    it.parseDate(TimestampFormat.RecordKey)
                // Both sides are compared at start of day, so a day carrying 14:30 matches the
                // page whose key parses to 00:00 of that same day.
                val start = day.date.time.strippingTime()
                parsedPageDay == start
            }

        var isNotEmpty = false
        if (page != null) {
            isNotEmpty = page.status != WidgetStatus.Empty
            // A fresh entry with only the key and status, so values typed on the previous day
            // never carry over; the field values are filled later by widget data updates.
            currentEntry =
                AlnoRoEntry(
                    dateKey = page.key,
                    status = page.status.toProgressStatus(),
                )

            updateCalendarDayStatus(page, day)
        }

        // Reads as isNotEmpty || (partialEdit && page != null). A Done page shows its widgets; an
        // Empty page shows them only after the user chose to start an entry; a missing page always
        // gets the empty-state widget.
        if (isNotEmpty || partialEdit && page != null) {
            updates += page?.widgets.orEmpty()
        } else {
            // The empty-state widget carries a create-entry button whose action is handled in
            // handleWidgetAction.
            updates +=
                EmptyActivityWidget().bindTitleButton(
                    viewModelHost,
                    "Empty Symptom Diary",
                    UiText.StringResource(R.string.symptom_diary_empty_title),
                    UiText.StringResource(R.string.symptom_diary_empty_content),
                    UiText.StringResource(R.string.create_entry),
                    ObservationType.AlnoRo,
                )
        }

        // bind each widget and subscribe to its results and actions
        val boundWidgets: List<Widget> =
            widgetLifecycleBinder.collectItems(updates) {
                // Shared by both subscriptions of one widget, so every stream error is only logged
                // and never rethrown.
                val onError: (Throwable) -> Unit = {
                    Log.e(TAG, "processWidgetUpdate: ${it.message}")
                }

                val observerAction: Disposable? =
                    observeWidget(
                        widget = it,
                        onError = onError,
                    )

                val actionDisposable: Disposable? =
                    handleWidgetAction(
                        widget = it,
                        onError = onError,
                        pages = calendarWidgetPages,
                        day = day,
                        viewModelHost,
                    )

                // The lambda returns the widget's disposables to collectItems; widgets with
                // neither data updates nor actions return an empty list.
                mutableListOf<Disposable>().apply {
                    observerAction?.let(::add)
                    actionDisposable?.let(::add)
                }
            }

        // The calendar widget always comes first, so a rebuild replaces only the day's content
        // under it.
        _widgets.value = listOf(calendarWidget) + boundWidgets
    }

    /**
     * Records a day switch for analytics and stores the new day. When there was no previous
     * selection, the direction is FORWARD.
     */
    private fun updateSelectedDay(day: CalendarDay) {
        postEvent(AnalyticsEvent.CalendarDaySelected())
        val currentDay = selectedDay
        navigationDirection =
            currentDay?.date?.before(day.date).let {
                if (it == true) {
                    Direction.BACKWARD
                } else {
                    Direction.FORWARD
                }
            }
        selectedDay = day
    }

    /**
     * Maps a page-selection delta to a swipe event: positive is forward and negative is backward;
     * zero returns without posting anything.
     */
    private fun sendSwipeEvent(i: Int) {
        val swipeDirectionParam: EventParam =
            when {
                i > 0 -> EventParam.ForwardDirectionParam()
                i < 0 -> EventParam.BackwardsDirectionParam()
                else -> return
            }
        postEvent(AnalyticsEvent.SwipeEvent(listOf(swipeDirectionParam)))
    }

    /**
     * Looks up the page for a date and turns its status into a calendar DayState; a date without a
     * page counts as Empty.
     */
    private fun getDayStatus(
        list: List<CalendarWidgetPage>,
        date: Date,
    ): DayState {
        val page =
            list.firstOrNull {
                it.parseDate(TimestampFormat.RecordKey) == date.strippingTime()
            } ?: return DayState.Empty
        return when (page.status) {
            WidgetStatus.Empty -> DayState.Empty
            WidgetStatus.Done -> DayState.Complete
            WidgetStatus.Started -> DayState.PartialEdit
        }
    }

    /**
     * Sets two outputs from one page. The screen-level status lifts Empty to Started while
     * partialEdit is on, but the calendar cell uses the raw page status, so an Empty page being
     * edited still shows an Empty day.
     */
    private fun updateCalendarDayStatus(
        currentPage: CalendarWidgetPage,
        day: CalendarDay,
    ) {
        val pageStatus =
            when (currentPage.status) {
                WidgetStatus.Empty -> if (partialEdit) WidgetStatus.Started else WidgetStatus.Empty
                WidgetStatus.Done -> WidgetStatus.Done
                WidgetStatus.Started -> WidgetStatus.Started
            }

        _calendarState.value = pageStatus

        val dayState =
            when (currentPage.status) {
                WidgetStatus.Empty -> DayState.Empty
                WidgetStatus.Done -> DayState.Complete
                WidgetStatus.Started -> DayState.PartialEdit
            }
        calendarWidget.viewModel.setDayState(day, dayState)
    }

    /**
     * Copies a modal result into currentEntry by modal type; when currentEntry or its meals is
     * null, every safe-call assignment silently does nothing.
     */
    private fun applyEntryUpdate(formFieldResult: FormFieldResult?) {
        val model =
            formFieldResult
                ?.resultData
                ?: return

        when (model) {
            is AlnoRoModal.ConstipationModal -> {
                currentEntry?.constipation = model.input.numberOfAttempts
                currentEntry?.straining = model.input.timeSpentStraining
            }

            is AlnoRoModal.DiarrheaModal -> {
                currentEntry?.diarrhea = model.input.numberOfTimes
                currentEntry?.accidents = model.input.numberOfAccidents
            }

            is AlnoRoModal.BreakfastModal -> {
                // Meal size is stored as its raw value; a null size stays null in the entry.
                currentEntry?.meals?.breakfast = AlnoRoMeal(size = model.size?.rawValue, time = model.time)
            }

            is AlnoRoModal.LunchModal -> {
                currentEntry?.meals?.lunch = AlnoRoMeal(size = model.size?.rawValue, time = model.time)
            }

            is AlnoRoModal.DinnerModal -> {
                currentEntry?.meals?.dinner = AlnoRoMeal(size = model.size?.rawValue, time = model.time)
            }

            is AlnoRoModal.ConfigurableModal -> Log.v(TAG, "ignoring $model")
        }
    }

    /**
     * Subscribes to user actions for widgets that emit them and returns the subscription for
     * collectItems to own; widgets that are not ActionWidget, or have no handled type, yield null.
     */
    private fun handleWidgetAction(
        widget: Widget,
        onError: (Throwable) -> Unit,
        pages: List<CalendarWidgetPage>,
        day: CalendarDay,
        viewModelHost: ViewModelHost,
    ): Disposable? {
        if (widget !is ActionWidget) return null
        return when (widget) {
            is EmptyActivityWidget ->
                widget.actions().subscribeSafely({ action ->
                    if (action is BehaviorInput.NoneBehavior) {
                        partialEdit = true
                        _calendarState.value = WidgetStatus.Started
                        updateCalendarWidgets(pages, day, viewModelHost)
                    }
                }, onError)

            is InputFieldWidget ->
                widget.actions().subscribeSafely({ action ->
                    if (action is BehaviorInput.BehaviorChangeInput && action.widgetFocused) {
                        postEvent(AnalyticsEvent.InputFieldClicked())
                    }
                }, onError)

            is FormFieldWidget -> handleFormFieldAction(widget, onError)

            else -> null
        }
    }

    /**
     * Opens the modal matching the tapped entry type. First it installs a one-shot listener that
     * publishes the modal's result back into this widget, then it seeds the modal from
     * currentEntry.
     */
    private fun handleFormFieldAction(
        widget: FormFieldWidget,
        onError: (Throwable) -> Unit,
    ): Disposable =
        widget.actions().subscribeSafely({ action ->
            if (action is ModalEntryClickEvent) {
                when (action.type) {
                    LogEntryType.CONSTIPATION -> {
                        postEvent(AnalyticsEvent.ConstipationOpened())
                        setListener { updatedModel -> widget.viewModel.publishResult(updatedModel) }
                        val constipation = widget.viewModel.result as? AlnoRoModal.ConstipationModal
                        // Prefers the value already in currentEntry, then the widget's last
                        // result, then 0; for example, with nothing in the entry and a widget
                        // result of 3 attempts, the modal opens with 3.
                        val attempts = currentEntry?.constipation ?: constipation?.input?.numberOfAttempts ?: 0
                        val timeSpent = currentEntry?.straining ?: constipation?.input?.timeSpentStraining ?: 0
                        navigator?.openConstipation(
                            AlnoRoModal.ConstipationModal(AlnoRoConstipationEntry(attempts, timeSpent)),
                            this,
                        )
                    }

                    LogEntryType.DIARRHEA -> {
                        postEvent(AnalyticsEvent.DiarrheaOpened())
                        setListener { result -> widget.viewModel.publishResult(result) }
                        val diarrhea = widget.viewModel.result as? AlnoRoModal.DiarrheaModal
                        val times = currentEntry?.diarrhea ?: diarrhea?.input?.numberOfTimes ?: 0
                        val accidents = currentEntry?.accidents ?: diarrhea?.input?.numberOfAccidents ?: 0
                        navigator?.openDiarrhea(
                            AlnoRoModal.DiarrheaModal(AlnoRoDiarrheaEntry(times, accidents)),
                            this,
                        )
                    }

                    LogEntryType.BREAKFAST -> {
                        postEvent(AnalyticsEvent.BreakfastOpened())
                        setListener { result -> widget.viewModel.publishResult(result) }
                        val breakfast = widget.viewModel.result as? AlnoRoModal.BreakfastModal
                        // Meal size follows the same order but falls back to an empty raw value,
                        // and time falls back to null.
                        val meal = currentEntry?.meals?.breakfast?.size ?: breakfast?.size?.rawValue ?: ""
                        val time = currentEntry?.meals?.breakfast?.time ?: breakfast?.time
                        navigator?.openBreakfast(
                            AlnoRoModal.BreakfastModal(Size.fromRawValue(meal), time),
                            this,
                        )
                    }

                    LogEntryType.LUNCH -> {
                        postEvent(AnalyticsEvent.LunchOpened())
                        setListener { result -> widget.viewModel.publishResult(result) }
                        val lunch = widget.viewModel.result as? AlnoRoModal.LunchModal
                        val meal = currentEntry?.meals?.lunch?.size ?: lunch?.size?.rawValue ?: ""
                        val time = currentEntry?.meals?.lunch?.time ?: lunch?.time
                        navigator?.openLunch(
                            AlnoRoModal.LunchModal(Size.fromRawValue(meal), time),
                            this,
                        )
                    }

                    LogEntryType.DINNER -> {
                        postEvent(AnalyticsEvent.DinnerOpened())
                        setListener { result -> widget.viewModel.publishResult(result) }
                        val dinner = widget.viewModel.result as? AlnoRoModal.DinnerModal
                        val meal = currentEntry?.meals?.dinner?.size ?: dinner?.size?.rawValue ?: ""
                        val time = currentEntry?.meals?.dinner?.time ?: dinner?.time
                        navigator?.openDinner(
                            AlnoRoModal.DinnerModal(Size.fromRawValue(meal), time),
                            this,
                        )
                    }

                    LogEntryType.FORMFIELD, LogEntryType.UNKNOWN -> {
                        Log.v("AlnoRoViewModel", "ignoring ${action.type}")
                    }
                }
            }
        }, onError)

    /**
     * Subscribes to value changes for widgets that report data, routing each widget type to the
     * matching field of currentEntry; other widgets return null.
     */
    private fun observeWidget(
        widget: Widget,
        onError: (Throwable) -> Unit,
    ): Disposable? {
        val observableWidget = widget as? ObservableWidget ?: return null
        return when (observableWidget) {
            is FormFieldWidget ->
                observableWidget.dataUpdates.subscribeSafely({ applyEntryUpdate(it) }, onError)

            is InputFieldWidget ->
                observableWidget.dataUpdates.subscribeSafely({ currentEntry?.changes = it.data }, onError)

            is SliderWidget ->
                observableWidget.dataUpdates.subscribeSafely({
                    // Slider results are told apart by lookup key, so one slider type feeds either
                    // pain or stress depending on which key it carries.
                    if (it.lookup("AlnoRo_Pain") != null) {
                        currentEntry?.pain = it.value
                    }
                    if (it.lookup("AlnoRo_Stress") != null) {
                        currentEntry?.stress = it.value
                    }
                }, onError)

            else -> null
        }
    }

    /**
     * Saves the current entry if it holds any values, then reports through onComplete and the
     * navigator's visibility. When there is nothing to save, it reports isDone at once without
     * touching the repository.
     */
    fun closeEntry(
        lifecycleViewModelProvider: ViewModelHost,
        isDone: Boolean,
        onComplete: ((Boolean) -> Unit)? = null,
    ) {
        if (isDone) {
            postEvent(AnalyticsEvent.EntryClosed())
        }
        val entry = currentEntry
        if (entry != null && entry.hasEntries()) {
            // A Done entry stays Done; anything else with data is marked Started, so a partly
            // filled day shows as in progress.
            if (entry.status != ActivityRecordStatus.Done) {
                entry.status = ActivityRecordStatus.Started
            }
            // The callback runs only when the save succeeds, so on failure neither onComplete nor
            // the visibility change happens.
            saveEntry(isDone) { done ->
                onComplete?.invoke(done)
                navigator?.onVisibilityChanged(visible = done)
            }
        } else {
            onComplete?.invoke(isDone)
            navigator?.onVisibilityChanged(visible = isDone)
        }
    }

    /**
     * Mirrors a saved entry into the UI. It sets the calendar day state, writes the values into
     * the cached page's form widgets and updates the page status; it stops early when the entry
     * has no record date or no cached page matches it.
     */
    fun syncEntryToCalendar(alnoRoEntry: AlnoRoEntry) {
        val dayState =
            when (alnoRoEntry.status) {
                ActivityRecordStatus.Started -> DayState.PartialEdit
                ActivityRecordStatus.Done -> DayState.Complete
                else -> DayState.Empty
            }

        val date = alnoRoEntry.recordDate() ?: return
        val calendar = Calendar.getInstance(AppLocale.locale).apply { time = date.strippingTime() }
        val calendarDay = CalendarDay(calendar, dayState)

        // The calendar cell is updated even when the page lookup below fails.
        calendarWidget.viewModel.setDayState(calendarDay, dayState)

        val page =
            pages?.firstOrNull { it.parseDate(TimestampFormat.RecordKey) == calendarDay.date.time.strippingTime() } ?: return

        applyWidgetValues(alnoRoEntry, page.widgets)
        val newStatus =
            when (alnoRoEntry.status) {
                ActivityRecordStatus.Started -> WidgetStatus.Started
                ActivityRecordStatus.Done -> WidgetStatus.Done
                else -> WidgetStatus.Empty
            }

        // Mutates the cached page itself, so a later rebuild for this day uses the new status.
        page.status = newStatus
        updateCalendarDayStatus(page, calendarDay)
    }

    /**
     * Pushes the entry's values into every form-field widget whose type has a matching modal;
     * types without one are skipped, as are null modals.
     */
    private fun applyWidgetValues(
        entry: AlnoRoEntry,
        widgets: List<Widget>,
    ) {
        widgets.forEach { widget ->
            if (widget is FormFieldWidget) {
                val data =
                    when (widget.viewModel.type) {
                        LogEntryType.BREAKFAST -> entry.breakfastModal()
                        LogEntryType.LUNCH -> entry.lunchModal()
                        LogEntryType.DINNER -> entry.dinnerModal()
                        LogEntryType.CONSTIPATION -> entry.constipationModal()
                        LogEntryType.DIARRHEA -> entry.diarrheaModal()
                        LogEntryType.UNKNOWN, LogEntryType.FORMFIELD -> {
                            Log.v(TAG, "no update on save necessary")
                            null
                        }
                    }

                if (data != null) {
                    widget.viewModel.publishResult(data)
                }
            }
        }
    }

    /**
     * Pairs each page list with a start date. Observable.zip combines emissions by index, so each
     * output waits for one of each. The page cache is written in doOnNext on the upstream thread,
     * before the switch to the main thread; the result is the start date plus a status for each
     * page whose key parses.
     */
    private fun widgetContentObservable(childViewModelProvider: ViewModelHost): Observable<Pair<Date, List<Pair<Date, DayState>>>> =
        Observable
            .zip(
                contentProvider.observeSections(childViewModelProvider),
                contentProvider.validStartDate,
            ) { pages: List<CalendarWidgetPage>, startDate: Date ->
                DayPages(startDate = startDate, pages = pages)
            }.doOnNext { dayPages ->
                pages = dayPages.pages
            }.observeOn(AndroidSchedulers.mainThread())
            .map { dayPages ->
                val dayStatuses: List<Pair<Date, DayState>> =
                    dayPages.pages.mapNotNull {
                        // Pages whose record key fails to parse are dropped by mapNotNull and get
                        // no calendar status.
                        it.parseDate(TimestampFormat.RecordKey)?.let { date ->
                            date to getDayStatus(dayPages.pages, date)
                        }
                    }
                dayPages.startDate to dayStatuses
            }

    /**
     * Holder for one zipped emission before it is flattened into a Pair.
     */
    private class DayPages(
        val startDate: Date,
        val pages: List<CalendarWidgetPage>,
    )

    fun isCalendarChanging() = calendarChanging

    fun getNavigationDirection() = navigationDirection

    fun getNavigator() = navigator

    fun postEvent(event: AnalyticsEvent) {
        eventRouter.trackEvent(event)
    }

    /**
     * Title comes from a string resource wrapped in UiText, so it resolves wherever the UI turns
     * UiText into text.
     */
    fun getTitle(): UiText = UiText.StringResource(R.string.title_symptom_diary)

    fun setNavigator(screen: FlowListener?) {
        navigator = screen
    }

    /**
     * Starts all content subscriptions: remaining and completed counts go to LiveData, and page
     * content builds or refreshes the calendar.
     */
    fun observeWidgets(childViewModelProvider: ViewModelHost) {
        contentProvider.remainingCount
            .subscribeSafely(
                { remaining -> _entriesRemaining.value = remaining },
                { Log.e(TAG, "error fetching entries remaining") },
            ).addTo(selection)

        contentProvider.entriesCount
            .subscribeSafely(
                { completed -> _entriesCompleted.value = completed },
                { Log.e(TAG, "error fetching entries completed") },
            ).addTo(selection)

        val widgetContent = widgetContentObservable(childViewModelProvider)
        widgetContent
            .subscribeSafely(
                { (startDate, dayStatuses) ->
                    loadingHolder.dismiss()
                    // Both the initial selection and the current date are taken at emission time
                    // in the app locale.
                    val selectedCalendarDay = Calendar.getInstance(AppLocale.locale)
                    val currentDate = Calendar.getInstance(AppLocale.locale).time
                    // Only the first emission builds the calendar and wires its click and swipe
                    // streams; later emissions just reapply day states, so the subscriptions are
                    // not duplicated.
                    if (!::calendarWidget.isInitialized) {
                        calendarWidget =
                            CalendarItem().bindCalendar(
                                childViewModelProvider,
                                "Symptom-Diary-Calendar",
                                selectedCalendarDay,
                                startDate,
                                currentDate,
                            )
                        calendarWidget.viewModel.applyDayStates(dayStatuses)
                        calendarWidget.viewModel
                            .dayClicks
                            .subscribeSafely(
                                { calendarDay ->
                                    if (selectedDay != calendarDay) {
                                        // save any pending changes before switching to the new day
                                        closeEntry(childViewModelProvider, false) {
                                            // Runs after the previous day's entry was saved, or at
                                            // once when it was empty, so the rebuild reads a fresh
                                            // page cache.
                                            updateSelectedDay(calendarDay)
                                            pages?.let {
                                                updateCalendarWidgets(it, calendarDay, childViewModelProvider)
                                            }
                                            calendarChanging = false
                                        }
                                    }
                                },
                                {},
                            ).addTo(selection)
                        // Every page swipe marks the calendar as changing until the next completed
                        // day switch clears it.
                        calendarWidget.viewModel.pageSelection.subscribe {
                            sendSwipeEvent(it)
                            calendarChanging = true
                        }.addTo(selection)
                    } else {
                        calendarWidget.viewModel.applyDayStates(dayStatuses)
                    }
                },
                {
                    // Shows an error state whose retry calls refreshEntries to request a new
                    // fetch.
                    loadingHolder.showError(onRetry = { refreshEntries() })
                    Log.e(TAG, it.stackTraceToString())
                    loadingHolder.dismiss()
                },
            ).addTo(selection)
    }

    override fun showContent(model: AlnoRoModal?) {
        // ConfigurableModal returns before clearListener. Every other modal goes to
        // modelListener, which is then cleared.
        when (model) {
            is AlnoRoModal.ConstipationModal,
            is AlnoRoModal.DiarrheaModal,
            is AlnoRoModal.BreakfastModal,
            is AlnoRoModal.LunchModal,
            is AlnoRoModal.DinnerModal,
            -> modelListener?.invoke(model)

            null, is AlnoRoModal.ConfigurableModal -> {
                Log.v(TAG, "ignoring $model")
                return
            }
        }
        clearListener()
    }

    /**
     * LoadingViewUpdater hook; forwards the state to the LiveData the view observes.
     */
    override fun setLoadingState(loadState: LoadingState) {
        _loadState.value = loadState
    }

    /**
     * Shows loading and asks the content provider to fetch again; the next content emission
     * dismisses the loading state.
     */
    fun refreshEntries() {
        loadingHolder.show()
        contentProvider.triggerFetch()
    }

    /**
     * Drops cached sections and the navigator when the observed lifecycle is destroyed, so no
     * later callbacks reach the destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        contentProvider.clearSections()
        navigator?.onReset()
        navigator = null

        cancelUpdates()
    }

    /**
     * Marks saving, shows loading and collects the repository update flow in viewModelScope.
     * Success syncs the entry into the calendar and then calls onComplete with entriesRemaining.
     * With no currentEntry it returns before changing any state.
     */
    fun saveEntry(
        entriesRemaining: Boolean,
        onComplete: (Boolean) -> Unit,
    ) {
        val entry = currentEntry ?: return
        saving = true
        loadingHolder.show()
        viewModelScope.launch {
            // The entry is captured before launch, so syncEntryToCalendar receives the same object
            // that was sent even if currentEntry is replaced meanwhile.
            repository.updateActivityRecord(AlnoRoEntryWrapper(entry)).collect { result ->
                saving = false
                loadingHolder.dismiss()
                when (result) {
                    is StateModel.Loading, is StateModel.Failure -> {
                        val errors = (result as? StateModel.Failure)?.errors ?: emptyList()
                        Log.d(TAG, "Error occurred when updating record ${errors.joinToString("|")}")
                    }

                    is StateModel.InvalidState -> {
                        val errors = result.errors?.map { it.message } ?: emptyList()
                        Log.d(TAG, "Error occurred when updating record ${errors.joinToString("|")}")
                    }

                    is StateModel.Loaded -> {
                        syncEntryToCalendar(entry)
                        onComplete.invoke(entriesRemaining)
                    }
                }
            }
        }
    }

    /**
     * Marks the entry Done, fills any missing meal with the Skipped size, posts the summary rows
     * for analytics and saves. When currentEntry is null every step is a no-op, and saveEntry
     * returns early, so no finish message appears.
     */
    fun completeEntry(lifecycleViewModelProvider: ViewModelHost) {
        currentEntry?.status = ActivityRecordStatus.Done
        // meals that were never filled in are stored as skipped
        if (currentEntry?.meals?.breakfast == null) {
            currentEntry?.meals?.breakfast = AlnoRoMeal(size = Size.Skipped.rawValue, time = null)
        }
        if (currentEntry?.meals?.lunch == null) {
            currentEntry?.meals?.lunch = AlnoRoMeal(size = Size.Skipped.rawValue, time = null)
        }
        if (currentEntry?.meals?.dinner == null) {
            currentEntry?.meals?.dinner = AlnoRoMeal(size = Size.Skipped.rawValue, time = null)
        }

        val successModalContents = currentEntry?.toRowItems().orEmpty()
        postEvent(AnalyticsEvent.FinishAlnoRoEvent(successModalContents))

        // Only after a successful save: the finish message is emitted and a review request is
        // posted on the main looper 4000 ms, that is 4 seconds, later.
        saveEntry(false) {
            _finishMessage.setValue(
                UiText.StringResource(R.string.symptom_diary_finish_message))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                appReviewManager.requestReview(ReviewEvent.AlnoRoEntryComplete)
            }, 4000L)
        }
    }

    companion object {
        /**
         * simpleName is nullable, so TAG is a String? passed straight to Log.
         */
        private val TAG = AlnoRoViewModel::class.simpleName
    }
}
