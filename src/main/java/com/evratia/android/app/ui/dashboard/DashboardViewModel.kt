/*
 * Drives the dashboard screen: it turns the content provider's streams into widget, header, image
 * and lesson LiveData, routes widget clicks to navigation, lesson saving and activity selection,
 * and logs analytics for the current and previous sessions. setupDashboardSubscriptions is the
 * entry point, and all of its Rx subscriptions are added to selection, which handleFragmentDestroy
 * destroys. Every click path shares the navigator held in banner, and every navigation call is
 * skipped while it is null, so clicks only navigate after setBanner has supplied one. A separate
 * flow offers a default daily reminder once the pending modal is made visible, and schedules it
 * only if no reminder exists yet.
 */
package com.evratia.android.app.ui.dashboard

import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.activity2.ModuleType
import events.ParamEvent
import events.EventParam.ReminderTimeParam
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.banner.BannerViewModel
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector as WidgetLifecycleBinder
import ui.events.ClickEvent
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.core.utils.DateTimeInfo
import app.dashboard.DashboardContentProvider
import app.dashboard.ProgressHeader
import app.analytics.AnalyticsTracker
import selection.LessonSelection
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.session.dispatchMediaItem
import app.session.saveLessonSession
import app.session.sessionDrawable
import lesson.model.LessonItemModel
import app.lesson.LessonStatus
import ui.LessonPagerWidget as LessonWidget
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import viewmodel.LoadingViewUpdater
import app.session2.AppLocale
import navigation.DashboardNavigator
import app.context.di.DailyReminderScheduler
import app.therapy3.TherapyPreferences
import app.core.StringStore
import clock.TimeOfDay
import app.analytics6.setFlag
import app.resource.ResourceItem
import app.core.result.StateModel
import rx.ext.addToLifecycle as addTo
import rx.ext.subscribeObservable as subscribeSafely
import app.therapy5.ViewerTab
import therapy2.TherapyRepository
import app.analytics5.EventParam
import app.analytics5.ParamsEvent
import app.util.getViewModel
import widget.Action
import widget.Widget
import widget.PracticeUnlockedItem as ActivityWidget
import widget.BelvoTiaSelectionWidget as GoalWidget
import widget.ResourceCardItem as ResourceWidget

/**
 * ViewModel for the Dashboard screen.
 */
class DashboardViewModel @Inject constructor( private val contentProvider: DashboardContentProvider
                          ,private val widgetLifecycleBinder: WidgetLifecycleBinder
                          ,private val therapyRepository: TherapyRepository
                          ,private val gatingRepository: LessonSelection
                          ,private val activityRepository: ActivityRepository
                          ,private val loadingViewManager: LoadingViewManager
                          ,private val preReqActionProvider: StringStore
                          ,private val eventRouter: AnalyticsTracker
                          ,private val userState: TherapyPreferences
                          ,private val notificationUtils: DailyReminderScheduler
)
    : BaseAppViewModel()
    , LoadingViewUpdater
    , LifecycleObserver{

    companion object{
        private val TAG = DashboardViewModel::class.java.simpleName
    }

    // Drawable id taken from the active therapy session. Only processWidgetUpdate reads it, so a
    // new value takes effect with the next widget list rather than at once.
    private var progressHeaderPendingItem: Int? = null

    // The caller must assign this before setupDashboardSubscriptions runs, because the
    // currentLessonItem subscription writes to it and reading an unassigned lateinit throws.
    lateinit var activeLessonData: MutableLiveData<LessonItemModel>
    // Opens activities and resources; cleared when the fragment is destroyed.
    private var banner: DashboardNavigator? = null
    private val widgetsLiveData = MutableLiveData<List<Widget>>()
    /**
     * The list of [Widgets][Widget] to render on the dashboard.
     */
    val widgets: LiveData<List<Widget>> = widgetsLiveData.asLiveData()
    private val headerLiveData = MutableLiveData<ProgressHeader>()
    /**
     * The dynamic header to show on the dashboard.
     */
    val header: LiveData<ProgressHeader> = headerLiveData.asLiveData()
    // Carries the header image id chosen in processWidgetUpdate, which is either the pending
    // progress header or defaultLessonImage.
    private val integerLiveData = MutableLiveData<Int>()
    val integers: LiveData<Int> = integerLiveData.asLiveData()
    // Drawable resource used when no pending progress header applies.
    private val defaultLessonImage = 2131231097
    private val loadingStateLiveData = MutableLiveData<LoadingState>()
    private val loadingState:LiveData<LoadingState> = loadingStateLiveData.asLiveData()
    // Becomes true when an unfinished lesson is clicked, and is combined with activeSession so
    // that the session analytics are sent again.
    private val behaviorSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    // Keeps the current pre-requisite action LiveData so its observers can be removed before a
    // replacement is created.
    private var preReqActionsLiveData: LiveData<*>? = null
    // A StateFlow skips values equal to its current one, so this must fall back to false before
    // another true can restart modalState.
    private val visibleState = MutableStateFlow(false)
    // Once the pending modal becomes visible, emits the default daily reminder time
    // unless a daily reminder already exists.
    private val modalState: Flow<StateModel<TimeOfDay>> = visibleState
        .filter { it }
        .map {
            // Checked on each emission, so once the collector below enables a reminder, later
            // visibility maps to Failure.
            val isReminderEnabled = userState.isReminderEnabled
            if (isReminderEnabled) {
                StateModel.Failure(listOf("Already created daily reminder on launch"))
            } else {
                // For example, parsing gives 10:00, so the result is TimeOfDay(10, 0); if parse
                // yields null, the current time is used instead.
                val time = DateTimeInfo.timeFormat.parse("10:00 am") ?: Date()
                val cal = Calendar.getInstance(AppLocale.locale)
                cal.time = time
                StateModel.Loaded(TimeOfDay(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)))
            }
        }

    init{
        // combineLatest emits nothing until every source has emitted, so this seed lets the
        // session analytics fire before any lesson is clicked.
        behaviorSubject.onNext(false)
        setViewModelScope(viewModelScope)
    }

    // Runs on ON_DESTROY of whichever lifecycle this observer is registered with. It destroys the
    // subscriptions added through addTo, releases the provider, and drops the navigator so that
    // later clicks open nothing.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        selection?.onDestroy()
        contentProvider.release()

        banner = null
    }

    fun getLoadState(): LiveData<LoadingState> = loadingState

    // Uses setValue, so it must be called on the main thread.
    override fun setLoadingState(loadState: LoadingState) {
        loadingStateLiveData.setValue(loadState)
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Routes the time selected on the clock widget.
     *
     * @param timeString The selected time.
     */
    fun onTimeSelected(timeString: String) {
        // Sends the time as a parameter event; the reminder collector also calls this with the
        // formatted reminder time.
        eventRouter.trackEvent(ParamEvent.ParamsEvent(listOf(ReminderTimeParam(timeString))))
    }

    fun setPendingModalVisible () {
        // Triggers modalState, but has no effect while visibleState is still true.
        visibleState.value = true
    }

    fun refreshContent() {
        contentProvider.requestTriggerRefresh()
    }

    /**
     * Opens the screen for the given activity [type].
     */
    private fun routeActivity(type: ActivityType, module: ModuleType?) {
        // When no navigator is set, the open calls are skipped, yet AlnoRo and IxleLor still
        // record the selection; a null module is recorded as ModuleType.Default.
        when (type) {
            ActivityType.AlternativeThought -> banner?.openAlternativeThought()
            ActivityType.ZalriRex -> banner?.openZalriRex()
            ActivityType.AlnoRo -> {
                // Only AlnoRo and IxleLor record the selection, and they do so
                // before the screen opens.
                activityRepository
                    .onActivitySelected(ActivityType.AlnoRo, module ?: ModuleType.Default)
                banner?.openAlnoRo(module)
            }
            ActivityType.ProcessEmotions -> banner?.openProcessEmotions()
            ActivityType.SymptomsBelvotia -> banner?.openSymptomsBelvotia()
            ActivityType.DailyActivityBelvotia -> banner?.openDailyActivityBelvotia()
            ActivityType.EatingAndStressBelvotia -> banner?.openEatingAndStressBelvotia()
            ActivityType.ExerciseBelvotia -> banner?.openExerciseBelvotia()
            ActivityType.SleepBelvotia -> banner?.openSleepBelvotia()
            ActivityType.IxleLor -> {
                activityRepository
                    .onActivitySelected(ActivityType.IxleLor, module ?: ModuleType.Default)
                banner?.openIxleLor()
            }
            // BeldeBex and Unknown only log; types not listed fall through to the empty else.
            ActivityType.BeldeBex -> {Log.e(TAG, "Implement hook for Combined Goals on dashboard" )}
            ActivityType.Unknown -> Log.e(TAG, "unknown activity type encountered in lesson click")
            else -> { }
        }
    }

    private fun handleResourceClick(resourceItem: ResourceItem) {
        // dispatchMediaItem hands the item's fields to this callback, which passes them to the
        // navigator in the same order.
        resourceItem.dispatchMediaItem { url, description, duration, category, name, resourceType ->
            banner?.resourceClicked(
                url,
                description,
                duration,
                category,
                name,
                resourceType,
            )
        }
    }

    /**
     * Subscribes to the click events of the given [Widgets][Widget], binds them to the widget
     * lifecycle and publishes the bound widgets.
     */
    private fun processWidgetUpdate(widgets: List<Widget>, lifecycleViewModelProvider: ViewModelHost) {
        // Subscribe for click events.
        widgets.filterIsInstance<ActivityWidget>().forEach { widget ->
            widget.stateFlow
                .filter { action ->
                    action is ClickEvent.PracticeClick
                }
                .filter { action -> !action.isSelected() }
                .asLiveData()
                .observe(lifecycleViewModelProvider.lifecycleOwner) {
                    (it as? ClickEvent.PracticeClick)?.run {
                        routeActivity(
                            activityModel.type,
                            activityModel.subType,
                        )
                        // A StateFlow replays its latest value to each new collector, and every
                        // call to this method starts a new collection. Marking the click selected
                        // lets the isSelected filter drop it, so the same click is not routed
                        // twice.
                        setSelected(true)
                    }
                }
        }

        // For lesson and resource widgets, the lambda returns their action subscriptions, whose
        // errors are only logged; every other widget type returns null. The binder's result is the
        // list that gets published.
        val boundWidgets = widgetLifecycleBinder.collectItems(widgets) { widget ->
            val logError: (Throwable) -> Unit = { t -> Log.e(TAG, "processWidgetUpdate: ${t.message}") }
            when(widget) {
                is LessonWidget -> listOf(
                    widget.actions().subscribeSafely({ action -> handleWidgetAction(action) }, logError)
                )
                is ResourceWidget -> listOf(
                    widget.actions().subscribeSafely({ action ->
                        if (action is ClickEvent.ResourceClick) {
                            handleResourceClick(action.resourceItemModel)
                        }
                    }, logError)
                )
                else -> null
            }
        }

        // Without interactive widgets, the pending progress header image is shown if one is set
        val showDashboard = boundWidgets.any { widget -> widget is ActivityWidget || widget is GoalWidget || widget is ResourceWidget }
        // Example: if the bound list holds only lesson widgets and a pending header is set, that
        // id is posted; if the list holds any activity, goal or resource widget, or no header is
        // pending, defaultLessonImage is posted.
        val moduleFlow = if (!showDashboard) {
            progressHeaderPendingItem
        } else {
            null
        }
        if (moduleFlow != null) {
            integerLiveData.setValue(moduleFlow)
        } else {
            integerLiveData.setValue(defaultLessonImage)
        }
        // Set after the image id, so active observers of integers already have the matching image
        // when the new list arrives.
        widgetsLiveData.setValue(boundWidgets)
    }

    /**
     * Handles a lesson click, saving the selected lesson session.
     */
    private fun handleWidgetAction(action: Action){
        if (action is ClickEvent.LessonClick) {
            // Completed lessons do not flip behaviorSubject, and after the first true,
            // distinctUntilChanged blocks any further resend.
            if (action.lessonItemModel.status != LessonStatus.COMPLETED) {
                behaviorSubject.onNext(true)
            }
            // The session is saved for every lesson click, completed or not, and banner may be
            // null at this point.
            action.lessonItemModel.saveLessonSession(
                gatingRepository,
                therapyRepository,
                banner,
                action.lessonItemModel,
                action.sessionName,
                false
            )
        }
    }

    /**
     * Fetches the UI data required by this fragment and subscribes to its updates.
     */
    fun setupDashboardSubscriptions(lifecycleViewModelProvider: ViewModelHost, showModalComponent: (Component) -> Unit) {
        // Resets the loading view before subscribing; the first widget list received dismisses it.
        loadingViewManager.reset()
        // On error, the loading view offers a retry that reruns this whole method with the same
        // arguments, creating fresh subscriptions.
        val showError: (Throwable) -> Unit = { error ->
            loadingViewManager.showError { setupDashboardSubscriptions(lifecycleViewModelProvider, showModalComponent) }
            Log.e("DailyViewModel", error.stackTraceToString())
        }
        contentProvider.observeComponents(lifecycleViewModelProvider)
            .subscribeSafely({ widgets ->
                loadingViewManager.dismiss()
                Log.d("DailyViewModel", "received dashboard widgets")
                processWidgetUpdate(widgets, lifecycleViewModelProvider)
            }, showError)
            .addTo(selection)

        // Tied to the lifecycle owner rather than to selection, so it stops when that owner is
        // destroyed.
        contentProvider.modalComponentFlow
            .asLiveData()
            .observe(lifecycleViewModelProvider.lifecycleOwner) { modalComponent -> showModalComponent(modalComponent) }

        contentProvider.modalVisible
            .subscribeSafely({
                // Runs only when the modal is hidden. Observers of the previous LiveData are
                // removed first so at most one stays attached, and every value it emits is removed
                // from the store.
                if (!it) {
                    preReqActionsLiveData?.removeObservers(lifecycleViewModelProvider.lifecycleOwner)
                    preReqActionsLiveData = preReqActionProvider.valuesFlow().asLiveData().also { liveData ->
                        liveData.observe(lifecycleViewModelProvider.lifecycleOwner){ action ->
                            preReqActionProvider.remove(action)
                        }
                    }
                }
            }, { Log.e(TAG, it.stackTraceToString()) })
            .addTo(selection)

        // header
        contentProvider.activeTherapySession
                .subscribeSafely({
                    // Only stores the drawable id, which appears after the next widget update.
                    setPendingProgressHeader(it.activeSessionId.sessionDrawable(it.assignedTherapy))
                }, { Log.e(TAG, it.stackTraceToString()) })
                .addTo(selection)

        contentProvider.currentLessonItem
                .subscribeSafely({
                    // Throws if activeLessonData has not been assigned.
                    activeLessonData.setValue(it)
                }, { Log.e(TAG, it.stackTraceToString()) })
                .addTo(selection)

        contentProvider.header
            .subscribeSafely({
                headerLiveData.setValue(it)
            }, { Log.e(TAG, it.stackTraceToString()) })
            .addTo(selection)

        // Emits whenever activeSession emits, and once more when behaviorSubject first changes to
        // true. The Boolean serves only as a trigger and is ignored.
        Observable.combineLatest(
            contentProvider.activeSession,
            behaviorSubject.distinctUntilChanged()
        ) { data, didLaunch -> data to didLaunch }
            .subscribeSafely({ (data, _) ->
                val currentTherapy = data.currentSession
                val previousTherapy = data.previousSession
                var eventCurrent: ParamsEvent.ButtonClickEvent? = null
                var eventPrevious: ParamsEvent.ScreenViewEvent? = null
                // An empty session name sends no event for that side; for example, a current name
                // with an empty previous name sends only the button click event.
                if (currentTherapy.sessionName.isNotEmpty()) {
                    eventCurrent = ParamsEvent.ButtonClickEvent(
                        listOf(
                            EventParam.TherapySessionNameParam(
                                currentTherapy.sessionName
                            )
                        )
                    )
                }
                if (previousTherapy.sessionName.isNotEmpty() ) {
                    eventPrevious = ParamsEvent.ScreenViewEvent(
                        listOf(
                            EventParam.TherapySessionNameParam(
                                previousTherapy.sessionName
                            )
                        )
                    )
                }
                eventCurrent?.let { eventRouter.trackEvent(it) }
                eventPrevious?.let { eventRouter.trackEvent(it) }
            }, { Log.e(TAG, it.stackTraceToString()) })
            .addTo(selection)

        // Collected in viewModelScope, so it runs until the ViewModel is cleared rather than until
        // the fragment is destroyed, and each call to this method starts another collector.
        viewModelScope.launch {
            modalState
                .collect { state ->
                    if (state is StateModel.Loaded) {
                        // Failure states are ignored. The enabled flag is set first so later
                        // visibility maps to Failure, and visibleState is reset last so the modal
                        // can be triggered again.
                        state.data?.let { reminderTime ->
                            val dateTime = DateTimeInfo.fromTime(reminderTime.hour, reminderTime.minute)
                            // The formatted time is stored as the reminder time and also sent to
                            // analytics.
                            val therapyName = dateTime.formatted
                            userState.isReminderEnabled = true
                            eventRouter.setFlag(true)
                            userState.reminderTime = therapyName
                            notificationUtils.scheduleDailyReminder(dateTime)
                            onTimeSelected(therapyName)
                            userState.isSyncPending = true
                            visibleState.value = false
                        }
                    }
                }
        }
    }

    fun getBannerStates():DashboardNavigator? {
        return banner
    }

    // Without a navigator set here, every click path skips navigation; handleFragmentDestroy sets
    // it back to null.
    fun setBanner(value: DashboardNavigator?) {
        this.banner = value
    }

    // Stays uninitialized until setViewModelScopeFor runs, and reading it earlier throws.
    lateinit var bannerViewModel: BannerViewModel // banner viewmodel

    fun setViewModelScopeFor(viewModelStoreOwner: ViewModelStoreOwner, viewmodelFactory: ViewModelProvider.Factory, lifecycleOwner: LifecycleOwner) {
        // Gets the BannerViewModel scoped to viewModelStoreOwner through the factory and tags it
        // with the Dashboard tab before storing it.
        val viewModel = viewmodelFactory.getViewModel(viewModelStoreOwner, BannerViewModel::class.java)
        viewModel.componentContext = ViewerTab.Dashboard
        bannerViewModel = viewModel
    }

    // Does not update integers by itself; processWidgetUpdate reads this value when the next
    // widget list arrives.
    fun setPendingProgressHeader(pendingProgressHeader: Int?) {
        progressHeaderPendingItem = pendingProgressHeader
    }

}
