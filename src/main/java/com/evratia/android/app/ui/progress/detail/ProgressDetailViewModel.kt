/*
 * Drives a progress detail screen by turning provider items into widgets, wiring their click
 * actions to navigation, and reporting analytics. Calling observe starts everything: item lists
 * flow from the content provider through publishWidgets into the widgets LiveData, and errors turn
 * into a retryable error state. Lesson clicks store launch parameters in the therapy repository,
 * may push true into refreshSubject, and then navigate. The refresh flag is combined with session
 * details so that progress analytics fire only after a refresh was requested. refresh shows
 * loading and asks the provider to reload; the next item emission dismisses it.
 */
package com.evratia.android.app.ui.progress.detail

import javax.inject.Inject
import android.util.Log
import app.activity2.ActivityType
import app.activity2.ModuleType
import analytics4.AnalyticsEvent
import analytics4.EventParam
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.callback.ProgressListener as ProgressNavigator
import app.collect.ItemCollector
import com.evratia.android.apiservice.model.component.Component
import app.progress.detail.ProgressDetailContentProvider
import ui.events.SessionEvent
import app.lesson.LessonStatus
import lesson.ui.LessonListFilter
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.core.StringStore
import app.progress.ProgressSession
import io.reactivex.rxjava3.core.Observable
import app.activity.repository.ActivityRepository
import app.analytics.AnalyticsTracker
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import io.reactivex.rxjava3.subjects.PublishSubject
import therapy2.TherapyRepository
import app.alnoro.LessonContentView
import app.therapy5.TherapyViewerLaunchParams
import widget.Action
import widget.Widget
import viewmodel.LoadingViewUpdater
import widget.LessonCardWidget
import widget.PracticeUnlockedItem

class ProgressDetailViewModel @Inject constructor(
    private val contentProvider: ProgressDetailContentProvider,
    private val loadingViewManager: LoadingViewManager,
    private val therapyStateManager: LessonContentView,
    private val therapyRepository: TherapyRepository,
    private val widgetLifecycleBinder: ItemCollector,
    val eventRouter: AnalyticsTracker,
    private val preReqActionProvider: StringStore,
    private val activityRepository: ActivityRepository
) : BaseAppViewModel(), LoadingViewUpdater, LifecycleObserver {

    companion object {
        private val TAG: String = ProgressDetailViewModel::class.java.simpleName
    }

    /**
     * Every navigation call goes through ?., so with no navigator set, clicks still publish launch
     * params, record selections and request refreshes, but nothing opens.
     */
    var navigator: ProgressNavigator? = null

    /**
     * Only this class writes the mutable backing fields; observers see the read-only widgets and
     * loadState.
     */
    private val _widgets: MutableLiveData<List<Widget>> = MutableLiveData()
    val widgets: LiveData<List<Widget>> = _widgets.asLiveData()

    private val _loadState: MutableLiveData<LoadingState> = MutableLiveData()
    val loadState: LiveData<LoadingState> = _loadState.asLiveData()

    /**
     * Carries the refresh-requested flag that sessionInfoStream combines with session details.
     */
    private val refreshSubject: PublishSubject<Boolean>

    private val sessionInfoStream: Observable<ProgressSession>

    /**
     * combineLatest pairs the latest session detail with the latest flag, and the filter passes
     * only pairs whose flag is true. After one true, every later session detail passes until a
     * false arrives. For example, detail A arriving with false is dropped, and when true follows,
     * A is emitted.
     */
    init {
        refreshSubject = PublishSubject.create()
        // Session info is only passed on once a refresh has been requested
        sessionInfoStream =
            Observable.combineLatest(
                contentProvider.sessionDetail.map { ProgressSession(sessionName = it.name, progressAmount = it.progress) }.share(),
                refreshSubject.share()
            ) { sessionInfo, refreshRequested ->
                sessionInfo to refreshRequested
            }.filter { (_, isRefreshRequested) ->
                isRefreshRequested == true
            }.map { (sessionInfo, _) -> sessionInfo }

        refreshSubject.onNext(false)

        attachLifecycle(viewModelScope)
    }

    /**
     * Maps a practice activity type to its sheet; only IxleLor also records the selection in
     * activityRepository before showing its sheet.
     */
    private fun handleLessonClick(activityType: ActivityType, moduleType: ModuleType) {
        when (activityType) {
            ActivityType.IxleLor -> {
                activityRepository.onActivitySelected(ActivityType.IxleLor, moduleType)
                navigator?.showIxleLorSheet()
            }
            ActivityType.AlnoRo -> navigator?.showAlnoRoSheet(moduleType)
            ActivityType.AlternativeThought -> navigator?.showAlternativeThoughtSheet()
            ActivityType.SymptomsBelvotia -> navigator?.showSymptomsBelvotia()
            ActivityType.DailyActivityBelvotia -> navigator?.showDailyActivityBelvotia()
            ActivityType.SleepBelvotia -> navigator?.showSleepBelvotia()
            ActivityType.EatingAndStressBelvotia -> navigator?.showEatingAndStressBelvotia()
            ActivityType.ExerciseBelvotia -> navigator?.showExerciseBelvotia()
            ActivityType.ZalriRex -> navigator?.showZalriRexSheet()
            ActivityType.ProcessEmotions -> navigator?.showProcessEmotionsSheet()
            // BeldeBex and Unknown only log an error and do not navigate.
            ActivityType.BeldeBex -> Log.e(TAG, "Combined Goals not integrated on Legacy ProgressDetailViewModel")
            ActivityType.Unknown -> Log.e(TAG, "unknown activity type encountered in lesson click")
        }
    }

    /**
     * Analytics are sent before the list is replaced. Each widget gets at most one action
     * subscription built by the lambda below.
     */
    private fun publishWidgets(widgets: List<Widget>) {
        emitProgressEvent(widgets)
        _widgets.value = widgetLifecycleBinder.collectItems(widgets) { widget ->
            val errorHandler: (Throwable) -> Unit = { Log.e(TAG, "progress session widget update: ${it.message}") }
            val actionHandler: (Action) -> Unit
            // actionHandler is assigned in both matching branches before its use at the end, and
            // the else branch leaves the lambda early, so it is always initialised when read.
            val actions = when (widget) {
                is LessonCardWidget -> {
                    actionHandler = { event ->
                        if (event is SessionEvent.SessionLessonClick) {
                            val lessonFilter = LessonListFilter.ProgressDetail
                            // Lessons whose status the ProgressDetail filter does not accept are
                            // ignored, with no params stored and no navigation.
                            if (lessonFilter.isVisibleForStatus(event.lessonItemModel.status)) {
                                // Launch params are stored before navigating, so the lesson viewer
                                // opened by openTherapyActivity can read them.
                                therapyRepository.publish(
                                    TherapyViewerLaunchParams(
                                        sessionName = event.sessionName,
                                        name = event.lessonItemModel.name,
                                        type = event.lessonItemModel.type.name.lowercase(),
                                        lessonIndex = event.lessonItemModel.lessonIndex,
                                        lessonDuration = event.lessonItemModel.lessonDuration,
                                        status = event.lessonItemModel.status,
                                        progress = event.lessonItemModel.progress,
                                        resumeContentName = event.lessonItemModel.resumeContentName,
                                        title = event.lessonItemModel.title,
                                        description = event.lessonItemModel.description
                                    )
                                )
                                // Completed lessons do not request a refresh, so reopening one
                                // does not unlock the progress analytics in observe.
                                if (event.lessonItemModel.status != LessonStatus.COMPLETED)
                                    refreshSubject.onNext(true)
                                navigator?.openTherapyActivity(event.lessonItemModel, event.sessionName)
                            }
                        }
                    }
                    widget.actions()
                }
                is PracticeUnlockedItem -> {
                    actionHandler = { event ->
                        if (event is SessionEvent.SessionPracticeClick) {
                            handleLessonClick(event.activityModel.type, event.activityModel.subType)
                        }
                    }
                    widget.actions()
                }
                else -> return@collectItems null
            }
            listOf(actions.subscribeObservable(actionHandler, errorHandler))
        }
    }

    private fun emitProgressEvent(widgets: List<Widget>) {
        // Uses the session name of the first lesson card; a list with no LessonCardWidget, such as
        // one holding only PracticeUnlockedItem entries, returns early and tracks nothing.
        val sessionName = (widgets.filterIsInstance<LessonCardWidget>().firstOrNull() ?: return).viewModel.sessionName
        eventRouter.trackEvent(
            AnalyticsEvent.ParamsEvent(
                listOf(EventParam.TimestampParam(), EventParam.SessionNameParam(sessionName))
            )
        )
    }

    /**
     * Re-subscribes to loading updates before showing the loader; the loader is dismissed when
     * observeItems next emits or fails.
     */
    fun refresh() {
        setViewModelScope(viewModelScope)
        loadingHolder.show()
        contentProvider.triggerRefresh()
    }

    /**
     * Called through LoadingViewUpdater to push the current loading state to the UI.
     */
    override fun setLoadingState(loadState: LoadingState) {
        _loadState.value = loadState
    }

    /**
     * Delegates to subscribeToLoadingUpdates with the given scope; refresh calls this each time.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Starts four subscriptions, each added with addToLifecycle(selection); calling it again adds
     * another set.
     */
    fun observe(lifecycleViewModelProvider: ViewModelHost, showModalComponent: (Component) -> Unit) {
        contentProvider.observeItems(lifecycleViewModelProvider).subscribeObservable(
            { items ->
                publishWidgets(items)
                // Dismissed only after the new widgets are published, so the loader covers the
                // swap.
                loadingHolder.dismiss()
            },
            { e ->
                loadingHolder.showError(onRetry = { refresh() })
                loadingHolder.dismiss()
                Log.e(TAG, e.stackTraceToString())
            }
        ).addToLifecycle(selection)

        // Forwards each modal component to the caller's callback while the host lifecycle owner is
        // active.
        contentProvider.modalComponent.asLiveData().observe(lifecycleViewModelProvider.lifecycleOwner) { modalComponent ->
            showModalComponent(modalComponent)
        }

        // One LiveData per observe call; the hasObservers check below stops repeated false
        // emissions from attaching a second observer.
        val preReqValues = preReqActionProvider.valuesFlow().asLiveData()
        contentProvider.hasModalComponent.subscribeObservable(
            { isInProgress ->
                if (!isInProgress && !preReqValues.hasObservers()) {
                    // Pending pre-req values start being read once hasModalComponent emits false.
                    // Each value is removed from the store once it has been observed.
                    preReqValues.observe(lifecycleViewModelProvider.lifecycleOwner) {
                        Log.d(TAG, "Executed pending pre-req actions: value $it")
                        // Removes each value after logging it, so a value in the store is handled
                        // once per observation.
                        preReqActionProvider.remove(it)
                    }
                }
            },
            { e ->
                Log.e(TAG, e.stackTraceToString())
            }
        ).addToLifecycle(selection)

        sessionInfoStream.subscribeObservable(
            { sessionInfo ->
                when (sessionInfo.progressAmount) {
                    0.0 -> eventRouter.trackEvent(
                        app.analytics5.ParamsEvent.ScreenViewEvent(
                            listOf(app.analytics5.EventParam.TherapySessionNameParam(sessionInfo.sessionName))
                        )
                    )
                    1.0 -> eventRouter.trackEvent(
                        app.analytics5.ParamsEvent.ButtonClickEvent(
                            listOf(app.analytics5.EventParam.TherapySessionNameParam(sessionInfo.sessionName))
                        )
                    )
                }
            },
            { e ->
                Log.e(TAG, e.stackTraceToString())
            }
        ).addToLifecycle(selection)
    }

    /**
     * On ON_DESTROY of the observed lifecycle, the provider drops its items so that a later
     * observe starts without them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun updateOnViewDestroyed() {
        contentProvider.clearItems()
    }
}
