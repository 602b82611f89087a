/*
 * Drives one page of therapy content: it loads the page's content, exposes its widgets, text,
 * progress and style as LiveData, and turns page actions into node syncs and navigation.
 * setContentReference must be called before fetchContent, which wires the RxJava and coroutine
 * subscriptions and starts loading. nextField resolves the page's actions and then emits a sync
 * trigger into syncTriggers. contentSyncFlow turns each trigger into save and event-log calls, and
 * the collector in fetchContent moves forward on success or flags an error. Load results decide
 * whether to show widgets, start an assessment, open another node or finish, and reach the host
 * through observeChanges.
 */
package content.action

import activity.ActivityState
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.alnoro.LessonContentView
import app.alnoro.LessonStep
import app.alnoro.UpdateNodeState

import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.ContentSummary
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

import app.ui.base.Resource
import app.core.livedata.asLiveData
import app.core.livedata.toObservable

import io.reactivex.rxjava3.core.Observable

import app.html.marker.DisplayMarker

import app.html.render.DisplayContent2
import app.html.render.HtmlParser

import app.loading.LoadingState as GmLoadingState
import app.core.result.StateModel

import app.loading.LoadingState
import app.loading.LoadingViewManager


import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost

import app.analytics.AnalyticsTracker


import rx.ext.addToLifecycle as addTo
import rx.ext.subscribeObservable as subscribeSafely

import tree.Direction
import tree.TreeNode

import widget.Action
import widget.InputWidget
import widget.Widget

import navigation2.ResultListener

import app.therapy4.TherapyContentInput
import app.therapy4.ContentResult
import app.therapy4.TherapyRepository as RootContentProvider
import app.therapy4.TherapyContentController

import app.collect.ItemCollector

import analytics3.AnalyticsEvent as OoAnalyticsEvent

import viewmodel.LoadingViewUpdater

import app.content2.ContentSubType

import status2.ProgressStatus

import app.keys.ScreenKey

import app.media.LessonMarker

import lesson.model.LessonType

import app.analytics5.ParamsEvent as YoAnalyticsEvent
import app.analytics5.EventParam

import contenttree.TreeNode as ContentTreeNode

import therapy2.TherapyRepository

import app.coordinator2.Toggleable
import app.coordinator2.ChangeSource

import viewer.R

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Also serves as the ResultListener handed to coordinators in buildAction, and as the ChangeSource
 * whose observeChanges stream the host collects for navigation.
 */
class TherapyContentViewModel @javax.inject.Inject constructor(
    private val contentActionResolver: ContentActionResolver,
    private val contentProvider: TherapyContentController,
    private val rootContentProvider: RootContentProvider,
    private val therapyStateManager: LessonContentView,
    private val therapyRepository: TherapyRepository,
    private val eventRouter: AnalyticsTracker,
    private val mutableTransitionDirection: MutableLiveData<Direction>,
    private val loadingViewManager: LoadingViewManager
) : BaseAppViewModel(), LoadingViewUpdater,
    ResultListener<Parcelable>, ChangeSource {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds Resource.Success of the last list passed to handleLessonLoaded; hydrateStyle reads it
     * back to recompute whether syncing is allowed.
     */
    private val mutableWidgets = MutableLiveData<Resource<List<Widget>?>>()
    private val widgets: LiveData<Resource<List<Widget>?>> = mutableWidgets.asLiveData()
    private val mutableContentSummary = MutableLiveData<ContentSummary>()
    private val contentSummary: LiveData<ContentSummary> = mutableContentSummary.asLiveData()
    private val mutableDisplayState = MutableLiveData<GmLoadingState>()
    private val displayState: LiveData<GmLoadingState> = mutableDisplayState.asLiveData()
    private val mutableSubtitle = MutableLiveData<String>()
    private val subtitle: LiveData<String> = mutableSubtitle.asLiveData()
    /**
     * Starts false and is set for each style in updateLoadState.
     */
    private val mutableEnabled = MutableLiveData<Boolean>(false)
    private val enabled: LiveData<Boolean> = mutableEnabled.asLiveData()
    private val mutableProgress = MutableLiveData<Int>()
    private val progress: LiveData<Int> = mutableProgress.asLiveData()
    private val mutableTitle = MutableLiveData<String>()
    private val title: LiveData<String> = mutableTitle.asLiveData()
    private val mutableHydratedStyle = MutableLiveData<HydratedStyle>()
    private val hydratedStyle: LiveData<HydratedStyle> = mutableHydratedStyle.asLiveData()
    /**
     * Starts at 0; in this class only the Transition style writes it.
     */
    private val mutableMaxProgress = MutableLiveData<Int>(0)
    private val maxProgress: LiveData<Int> = mutableMaxProgress.asLiveData()
    /**
     * A read-only view of the injected direction LiveData, which this class writes as FORWARD in
     * the sync collector and BACKWARD in goBackward.
     */
    private var transitionLiveData: LiveData<Direction> = mutableTransitionDirection.asLiveData()
    private val widgetLoader = ItemCollector()
    /**
     * Reset to true by each nextField call and overwritten by every boolean an action emits, so
     * the last emitted value decides whether the page syncs.
     */
    private var syncAllowed = true
    /**
     * Starts as Loading, which contentSyncFlow filters out, so nothing syncs until a Loaded
     * trigger is emitted.
     */
    private val syncTriggers = MutableStateFlow<StateModel<SyncTriggerData>>(StateModel.Loading())
    /**
     * Cleared to null at the start of fetchContent and set to true on any sync or load error;
     * exposed through getNextEnabledLiveData.
     */
    private val loadStateMutable = MutableLiveData<Boolean>()
    private val loadStateLiveData: LiveData<Boolean> = loadStateMutable.asLiveData()
    /**
     * Written only through setLoadingState.
     */
    private val mutableLoadState = MutableLiveData<LoadingState>()
    private val loadState: LiveData<LoadingState> = mutableLoadState.asLiveData()

    /**
     * Starts as None, which observeChanges filters out; as a StateFlow it replays its latest event
     * to each new collector.
     */
    private val navEventChannel: MutableStateFlow<NavEvent> = MutableStateFlow(NavEvent.None())

    /**
     * Runs after the fields above are initialised, so the loading subscription is bound to this
     * view model's scope from construction.
     */
    init {
        setViewModelScope(viewModelScope)
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    /**
     * Starting the loading updates is the whole job of this override.
     */
    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    /**
     * Combines navigation events with the screens that actions open, as one stream for the host.
     */
    override fun observeChanges(): Flow<Toggleable> = merge(navEventChannel.filter { it !is NavEvent.None }, activityEvents)

    /** The screens that a page's actions open (the goal tracker of addOrRenbeNo), for the page to navigate to. */
    private val activityEvents = MutableSharedFlow<ActivityState>(extraBufferCapacity = 1)

    /**
     * Replaced in buildAction once completed, because a completed BehaviorSubject cannot emit
     * again.
     */
    private var assessmentCompleteSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()

    /**
     * Emits false without completing the subject, so in nextField syncAllowed becomes false and
     * the action stream does not finish until onResult completes it.
     */
    override fun onComplete() {
        assessmentCompleteSubject.onNext(false)
    }


    /**
     * Drops the content reference, so a later fetchContent on this instance logs the missing
     * reference and loads nothing.
     */
    override fun onCleared() {
        super.onCleared()
        contentReference = null
    }


    /**
     * Emits true and then completes, which lets the flatMap in nextField finish and its completion
     * handler run the sync.
     */
    override fun onResult(data: Parcelable) {
        assessmentCompleteSubject.onNext(true)
        assessmentCompleteSubject.onComplete()
    }

    /**
     * Null gives false; an empty list gives true; otherwise true when no InputWidget is visible.
     * For example a text widget plus one hidden input widget gives true, and one visible input
     * widget gives false.
     */
    private fun isAllWidgetsHidden(widgets: List<Widget>?): Boolean {
        if (widgets == null) return false
        return widgets.isEmpty() || widgets.none { widget ->
            widget is InputWidget<*> && !widget.isHidden
        }
    }

    /**
     * Posts the style, then sets the enabled flag, title and progress from its LessonMarker.
     * Direct value writes need the main thread, while the style goes through postValue.
     */
    private fun updateLoadState(lifecycleViewModelProvider: ViewModelHost, hydratedStyle: HydratedStyle?) {
        mutableHydratedStyle.postValue(hydratedStyle)
        val contentStyle = hydratedStyle?.contentStyle
        // A null style, as when the marker is missing, is treated like Reflection1: disabled with
        // no title.
        if (contentStyle is LessonMarker.Reflection1 || contentStyle == null) {
            mutableEnabled.value = false
            mutableTitle.value = null
        } else if (contentStyle is LessonMarker.LessonStart) {
            mutableEnabled.value = true
            mutableTitle.value = null
            // Returns early, so LessonStart keeps the current progress value while every other
            // branch clears it below.
            return
        } else if (contentStyle is LessonMarker.Transition) {
            mutableEnabled.value = false
            // Only Transition changes the max progress, to -2.
            mutableMaxProgress.value = -2
            mutableTitle.value = null
        } else if (contentStyle is LessonMarker.Reflection2 || contentStyle is LessonMarker.ReflectionEnd) {
            // Only Reflection2 and ReflectionEnd show the hint title.
            mutableEnabled.value = true
            mutableTitle.value = lifecycleViewModelProvider.context.getString(R.string.content_style_hint)
        } else {
            mutableEnabled.value = false
            mutableTitle.value = null
        }
        // Reached by every style except LessonStart.
        mutableProgress.value = null
    }

    /**
     * Turns one content action into an Observable of whether it succeeded, for nextField to
     * flatMap; the stream must complete for nextField's sync to run.
     */
    private fun buildAction(contentAction: ContentAction): Observable<Boolean> {
        val resolvedAction = contentActionResolver.resolve(contentAction)
        return when (resolvedAction) {
            is ContentActionResult.ActionCoordinator -> {
                // A coordinator result completes the subject, so the next coordinator action needs
                // a fresh one to emit into.
                if (assessmentCompleteSubject.hasComplete()) {
                    assessmentCompleteSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()
                }
                // Starts the coordinator and, when it is a ResultCallback, registers this view
                // model so its onResult or onComplete drives the returned subject.
                resolvedAction.coordinator.start(resolvedAction.params)
                (resolvedAction.coordinator as? ResultCallback)?.deliverResult(this)
                // Completes only after onResult, so the sync waits until the coordinator reports
                // back.
                assessmentCompleteSubject
            }
            is ContentActionResult.ObservableResult -> resolvedAction.result.toObservable()

            is ContentActionResult.ActivityLaunchAction -> {
                // Emits the optional screen to the host before launching, then reports success at
                // once.
                resolvedAction.formFieldNavEvent?.let { activityEvents.tryEmit(it) }
                resolvedAction.launchActivity()
                Observable.just(true)
            }
            null -> {
                // An unresolved action errors the stream, so nextField logs it and skips the sync.
                Observable.error(Throwable("Resolved action was null"))
            }
        }
    }

    fun getTransitionDirection() = transitionLiveData
    fun getTitleLiveData() = title
    fun getSubtitleLiveData() = subtitle
    fun getProgressLiveData() = progress
    fun getProgressMaxLiveData() = maxProgress
    fun getWidgetsLiveData() = widgets
    fun getWidgetsEnabledLiveData() = enabled
    fun getHydratedStyleLiveData() = hydratedStyle
    fun getLoadStateLiveData() = loadState
    fun getDisplayStateLiveData() = displayState
    fun getContentSummaryLiveData(): LiveData<ContentSummary> {
        return contentSummary
    }
    /**
     * Backed by loadStateMutable: null while loading, true after an error.
     */
    fun getNextEnabledLiveData() = loadStateLiveData


    /**
     * Kept current by the subscription in fetchContent and read whenever a sync flow is built.
     */
    private var progressState: LessonStep? = null

    /**
     * flatMapLatest cancels a sync still in progress when a newer trigger arrives, so only the
     * latest trigger's result reaches the collector.
     */
    private val contentSyncFlow = syncTriggers
        .filter { it is StateModel.Loaded }
        .flatMapLatest { stateModel ->
            (stateModel as? StateModel.Loaded)?.data?.let {
                // Reads progressState when the trigger is handled, not when it was emitted.
                getContentSyncFlowForNodeState(it.node, it.syncState, progressState)
            } ?: flowOf(StateModel.Loading())
        }

    /**
     * Maps a trigger to the flow of its sync result. Next-field and start-assessment triggers pass
     * through without calls, a skip yields Loading, and the rest save the node state, log a
     * therapy event and may save answers. For example NextField while progress is LessonEnd
     * becomes Done, then ProgressStatus.Done, then UpdateNodeState.Done, and makes the calls.
     */
    private fun getContentSyncFlowForNodeState(
        node: TreeNode<ContentTreeNode>,
        syncState: SyncState,
        currentProgressState: LessonStep?
    ): Flow<StateModel<SyncTriggerData>> {
        // At the end of a lesson a next-field step is treated as finishing the node.
        val resolvedState = if (currentProgressState == LessonStep.LessonEnd && syncState == SyncState.NextField) {
            SyncState.Done
        } else {
            syncState
        }
        Log.d("SyncStateDebug", "syncState = $resolvedState")
        // These two states need no server call; the caller moves forward on the Loaded value.
        if (resolvedState == SyncState.StartAssessment || resolvedState == SyncState.NextField) {
            Log.d("SyncStateDebug", "skipping")
            return flowOf(StateModel.Loaded(SyncTriggerData(node, resolvedState)))
        }
        val validProgressState = when (resolvedState) {
            SyncState.Skip -> ProgressStatus.Skipped
            SyncState.StartAssessment -> ProgressStatus.Skipped
            SyncState.NextField -> ProgressStatus.Skipped
            SyncState.Done -> ProgressStatus.Done
            SyncState.AssessmentDone -> ProgressStatus.Done
            SyncState.Start -> ProgressStatus.Started
        }
        val updateState = when (validProgressState) {
            ProgressStatus.Started -> UpdateNodeState.Started(node)
            ProgressStatus.Done -> UpdateNodeState.Done(node)
            ProgressStatus.New -> UpdateNodeState.Skipped(node)
            ProgressStatus.Unknown -> UpdateNodeState.Skipped(node)
            ProgressStatus.Skipped -> UpdateNodeState.Skipped(node)
        }
        // Only SyncState.Skip gets here; it yields Loading, which the fetchContent collector
        // handles in its error branch.
        if (updateState is UpdateNodeState.Skipped) {
            return flowOf(StateModel.Loading())
        }

        // Falls back to an empty node name in the event when the node is not a ContentNode.
        val sessionName = (node.value as? ContentTreeNode.ContentNode)?.contentReference?.name
        val answers = therapyStateManager.getCalveLin()
        val hasAssessment = therapyStateManager.getContentName() != null
        val isEnd = therapyStateManager.isLessonEnd()
        // Assessment answers are saved at the end of an assessment, lesson answers at the end of a lesson
        val saveAssessmentOutputs = (resolvedState == SyncState.AssessmentDone || resolvedState == SyncState.Done) &&
            (hasAssessment || currentProgressState == LessonStep.EndOfAssessment) && isEnd && answers != null
        // For example AssessmentDone with an assessment name set, the lesson at its end and
        // answers present saves assessment outputs; Done at the end with answers and no assessment
        // name saves lesson outputs.
        val saveLessonOutputs = resolvedState == SyncState.Done && isEnd && answers != null && !hasAssessment
        Log.d("SyncStateDebug", "API call")
        // combine emits only after all three flows have emitted once, then again whenever any of
        // them emits a new value.
        return combine(
            therapyStateManager.saveContentState2(updateState),
            therapyRepository.recordTherapyEvent(
                subType = ContentSubType.fromStatus(validProgressState),
                nodeName = sessionName.orEmpty(),
                contentPath = therapyStateManager.getContentNames(),
                calveLin = therapyStateManager.getCalveLin() ?: JSONObject()
            ),
            if (!saveAssessmentOutputs && !saveLessonOutputs) {
                // A Loading placeholder is not a Failure, so it lets combine emit success without
                // saving answers.
                flowOf(StateModel.Loading())
            } else {
                therapyStateManager.saveCalveLin(ScreenKey.CalveLin.rawValue, answers)
            }
        ) { nodeStateModel, eventLogModel, supplyResult ->
            if (nodeStateModel !is StateModel.Failure<*> && eventLogModel !is StateModel.Failure<*> && supplyResult !is StateModel.Failure<*>) {
                // Succeeds only when none of the three results is a Failure.
                StateModel.Loaded(
                    SyncTriggerData(
                        node = node,
                        syncState = resolvedState
                    )
                )
            } else {
                // Any single Failure makes the whole sync fail, which the collector logs and turns
                // into an enabled next button.
                StateModel.Failure(listOf("ContentNode Sync did not succeed."))
            }
        }
    }


    /**
     * One sync request: the node to update and the state to record for it.
     */
    data class SyncTriggerData(val node: TreeNode<ContentTreeNode>, val syncState: SyncState)

    /**
     * Shows the loading state carried by each loaded therapy context.
     */
    private fun onTherapyContext(context: TherapyContext): Unit {
        mutableDisplayState.value = context.loadingState
    }

    /**
     * Only the placeholder marker advances the page; other content states are ignored.
     */
    private fun onActionButtonClick(action: Action): Unit {
        if (action == DisplayMarker.Placeholder) {
            nextField()
        }
    }

    private fun logActionButtonError(e: Throwable): Unit {
        Log.e(
            "TherapyViewModel", "error when clicking action button " + e.stackTraceToString()
        )
    }


    /**
     * Updates from an input widget are debounced by 200 ms, so a burst of typing yields one write
     * of the latest input.
     */
    private fun hydrateStyle(widget: InputWidget<*>) =
        widget.dataUpdates
            .debounce(200L, TimeUnit.MILLISECONDS)
            .subscribeSafely({ input ->
                val key = widget.key
                // Input is stored only while the content is incomplete and the widget has a key.
                if (key != null && !contentProvider.isContentComplete()) {
                    therapyStateManager.updateContentStateWith(
                        key,
                        input
                    )
                }
                // Recomputes sync permission from the current widget list; if that LiveData does
                // not hold a Success, the null list disallows syncing.
                val widgetList = (getWidgetsLiveData().value as? Resource.Success)?.data
                submitWidgets(widgetList)
                Log.d("Widget input:", input.toString())
            }, { err -> err.printStackTrace() })
            .addTo(selection)


    /**
     * Wires all subscriptions for one page and starts loading. The progress observer is subscribed
     * first so progressState is current before the first sync trigger is handled.
     */
    fun fetchContent(lifecycleViewModelProvider: ViewModelHost) {
        // Clears any earlier error before loading.
        loadStateMutable.value = null
        selection?.let { contentProvider.bindSessionState(it) }
        // Keeps progressState up to date for the sync flows.
        therapyStateManager.observeProgressState()
            .subscribeSafely(
                { progressState = it },
                { Log.e("TherapyContentFragment", "error on Current Progress State " + it.stackTraceToString()) }
            )
            .addTo(selection)
        // viewModelScope runs on the main dispatcher, so this collector sets LiveData values
        // directly.
        viewModelScope.launch {
            contentSyncFlow.collect { stateModel ->
                loadingHolder.dismiss()
                val error = stateModel as? StateModel.Failure<*>
                val loading = stateModel as? StateModel.Loading
                val loaded = stateModel as? StateModel.Loaded
                // Only a Loaded value takes the success path; both Failure and Loading land in the
                // else branch.
                if (error == null && loading == null) {
                    if (loaded != null) {
                        // Done, next-field and start-assessment syncs advance to the next field;
                        // Start and AssessmentDone only dismiss the loading view.
                        if (loaded.data.syncState == SyncState.Done || loaded.data.syncState == SyncState.NextField ||
                            loaded.data.syncState == SyncState.StartAssessment
                        ) {
                            mutableTransitionDirection.value = Direction.FORWARD
                            contentProvider.showNextField()
                        }
                    }
                } else {
                    val errors = error?.errors?.joinToString("|") ?: ""
                    eventRouter.trackEvent(
                        OoAnalyticsEvent.ErrorMessageEvent("[TherapySync] Sync error occurred. Result has error Or empty. errors $errors")
                    )
                    // Marks the error so the page can enable its next control again.
                    loadStateMutable.value = true
                }
            }
        }
        // A 250 ms debounce collapses rapid content state changes into one action click.
        therapyStateManager.observeContentStates()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribe({ onActionButtonClick(it) }, { logActionButtonError(it) })
            .addTo(selection)
        // Loaded once here only to feed the display state.
        therapyStateManager.loadTherapyContext(false)
            .subscribe({ onTherapyContext(it) }, { Log.e("Error", it.message, it) })
            .addTo(selection)
        // For each assessment state the context is loaded again, to find the style whose name
        // matches the marker's key.
        therapyStateManager.observeAssessmentState()
            .flatMap { contentStyle ->
                therapyStateManager.loadTherapyContext(false).map { context ->
                    val style = context.styles.firstOrNull { it.name == contentStyle?.getKey() }
                    // The style's params are parsed as JSON for an optional backgroundImage;
                    // malformed JSON makes the map throw, which ends this subscription through its
                    // error handler.
                    HydratedStyle(contentStyle, therapyStateManager.getBackgroundImage(style?.params?.let { JSONObject(it).optString("backgroundImage", null) }))
                }
            }
            .subscribe({ hydratedStyle ->
                mutableHydratedStyle.postValue(hydratedStyle)
                updateLoadState(lifecycleViewModelProvider, hydratedStyle)
            }, { Log.e("Error", it.message, it) })
            .addTo(selection)
        // Without a reference, nothing is loaded and only an error is logged.
        contentReference?.let { reference ->
            therapyRepository.observeState().toObservable()
                .switchMap { lessonDetail ->
                    contentProvider.loadContent(TherapyContentInput(reference), lifecycleViewModelProvider)
                        .map { nextNodeResult ->
                            if (nextNodeResult is ContentResult.Content) {
                                // A loaded page also starts a Start sync for the current node,
                                // with the loading view shown.
                                therapyStateManager.getCurrentNode()?.let { node ->
                                    showLoading()
                                    viewModelScope.launch {
                                        syncTriggers.emit(StateModel.Loaded(SyncTriggerData(node, SyncState.Start)))
                                    }
                                }
                            }
                            // Pairs the load result with the lesson detail it came from, for the
                            // handler below.
                            ContentLoadResult(nextNodeResult, lessonDetail)
                        }
                }
                .subscribeSafely({ result ->
                    val lessonId = result.lessonDetail.name
                    val lessonName = result.lessonDetail.title
                    when (val nextNodeResult = result.nextNodeResult) {
                        is ContentResult.Content -> handleLessonLoaded(nextNodeResult)
                        is ContentResult.Finished -> {
                            // The end event and setAssessmentCompleted run before the two
                            // syncs. The last node's parent is synced as Done, then the
                            // assessment node's parent as AssessmentDone. The lesson moves on once,
                            // below: the controller reports every page with fields as completed.
                            if (nextNodeResult.assessmentCompleted == true) {
                                // Logs the end event for the current assessment name before the
                                // node is marked complete.
                                updateIbsSssState(therapyStateManager.getContentName())
                                // Parents of the current and assessment nodes are read before
                                // setComplete changes state.
                                val currentNode = therapyStateManager.getCurrentNode()?.parent
                                val updateNode = therapyStateManager.getAssessmentNode()?.parent
                                therapyStateManager.setComplete(true)
                                updateSyncOnAssessmentEnd(currentNode, updateNode)
                            }
                            // A null next node means the lesson has no further node to show.
                            val nextNode = rootContentProvider.observeStatus()
                            if (nextNode == null) {
                                // Reflection lessons are reported as optional.
                                val isOptional = LessonType.fromRaw(result.lessonDetail.type).isReflection
                                eventRouter.trackEvent(
                                    YoAnalyticsEvent.LessonCompleted(
                                        listOf(
                                            EventParam.LessonId(lessonId),
                                            EventParam.TherapyLessonNameParam(lessonName),
                                            EventParam.IsOptional(isOptional)
                                        )
                                    )
                                )
                                // Navigation events are emitted from coroutines because the Rx
                                // callback cannot suspend.
                                viewModelScope.launch { navEventChannel.emit(NavEvent.Finish()) }
                            } else {
                                viewModelScope.launch {
                                    // Passes the last transition direction along with the next
                                    // node.
                                    navEventChannel.emit(NavEvent.NodeSelected(nextNode, getTransitionDirection().value))
                                }
                            }
                        }
                        is ContentResult.AssessmentStart -> {
                            // Records the assessment and its origin before navigating, so the
                            // later Finished and Returned handling can find the assessment node.
                            therapyStateManager.recordAssessment(nextNodeResult.entryModel, nextNodeResult.origin)
                            viewModelScope.launch {
                                navEventChannel.emit(NavEvent.StartAssessment(nextNodeResult.entryModel))
                            }
                            updatePssState(nextNodeResult.entryModel.name)
                            // Syncs the assessment node as Started.
                            updateSyncOnAssessmentStart(nextNodeResult)
                        }
                        is ContentResult.Returned -> {
                            // An exited assessment is marked incomplete and skipped; otherwise the
                            // previous node is shown. Before the lesson's first node that is the
                            // lesson's own node, and Back there leaves the lesson.
                            val nextNode = if (nextNodeResult.assessmentExited == true) {
                                // Marks the assessment incomplete before choosing where to go
                                // next.
                                therapyStateManager.setComplete(false)
                                rootContentProvider.observeStatus()
                            } else {
                                // For example, when the previous node's reference name equals the
                                // lesson id, takeIf yields null and the page finishes instead of
                                // reopening the lesson's own node.
                                rootContentProvider.observeTherapy()
                                    ?.takeIf { (it.value as? ContentTreeNode.ContentNode)?.contentReference?.name != lessonId }
                            }
                            if (nextNode != null) {
                                viewModelScope.launch {
                                    navEventChannel.emit(NavEvent.NodeSelected(nextNode, getTransitionDirection().value))
                                }
                            } else {
                                // No node to return to, so the page finishes.
                                viewModelScope.launch { navEventChannel.emit(NavEvent.Finish()) }
                            }
                        }
                        is ContentResult.Error -> {
                            // A load error re-enables the page's next control so the user can
                            // retry.
                            eventRouter.trackEvent(OoAnalyticsEvent.ErrorMessageEvent("[TherapySync] Sync error occurred. NexResult.Error"))
                            loadStateMutable.value = true
                        }
                    }
                }, { Log.i("Error", it.message, it) })
                .addTo(selection)
        } ?: Log.e("Error: ", "from: missing ContentReference")
    }

    /**
     * Runs every content action of the page on the main thread and, once all have completed with a
     * final true, emits a sync trigger for the current node. An error in any action skips the
     * sync.
     */
    fun nextField() {
        val actions = contentProvider.getContentActions()
        // With no actions the stream completes at once and syncAllowed stays true, so the page
        // syncs.
        syncAllowed = true
        actions.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap { contentAction -> buildAction(contentAction) }
            .subscribe(
                { completedSuccessfully -> syncAllowed = completedSuccessfully },
                { Log.e("TherapyContentViewModel", it.message.toString()) },
                {
                    // The completion handler runs only after every action's Observable has
                    // completed.
                    if (syncAllowed) {
                        therapyStateManager.getCurrentNode()?.let { node ->
                            showLoading()
                            // For example, with the content not yet complete and one more visible
                            // field, the trigger is NextField; with none left it is Done; with the
                            // content complete it is StartAssessment.
                            val syncState = if (contentProvider.isContentComplete()) {
                                SyncState.StartAssessment
                            } else if (!contentProvider.hasNextVisibleField()) {
                                SyncState.Done
                            } else {
                                SyncState.NextField
                            }
                            viewModelScope.launch {
                                syncTriggers.emit(StateModel.Loaded(SyncTriggerData(node, syncState)))
                            }
                        } ?: run {
                            // Without a current node nothing is synced and the error is tracked.
                            eventRouter.trackEvent(OoAnalyticsEvent.ErrorMessageEvent("[TherapySync] Could not get the current node."))
                            loadStateMutable.value = true
                        }
                    }
                }
            )
            .addTo(selection)
    }

    /**
     * The direction is set before the field changes so observers see BACKWARD with the new field.
     */
    fun goBackward(): Unit {
        mutableTransitionDirection.value = Direction.BACKWARD
        contentProvider.showPreviousField()
    }

    private fun showLoading() {
        loadingHolder.show()
    }

    /**
     * Syncs the finished page's parent as Done, then the assessment's parent as AssessmentDone, in
     * that order. Nothing happens without an assessment parent.
     */
    private fun updateSyncOnAssessmentEnd(currentNode: TreeNode<ContentTreeNode>?, updateNode: TreeNode<ContentTreeNode>?) {
        updateNode?.let {
            showLoading()
            // currentNode is synced as Done before updateNode is synced as AssessmentDone.
            // syncTriggers is a StateFlow that keeps only its latest value, so the Done sync runs
            // here and is awaited before the AssessmentDone trigger is emitted.
            val syncData = mutableListOf<StateModel<SyncTriggerData>>().apply {
                currentNode?.let {
                    add(StateModel.Loaded(SyncTriggerData(it, SyncState.Done)))
                }
                add(StateModel.Loaded(SyncTriggerData(it, SyncState.AssessmentDone)))
            }
            // Runs sequentially in one coroutine, so the Done sync finishes before AssessmentDone
            // is emitted.
            viewModelScope.launch {
                syncData.forEach { trigger ->
                    val data = (trigger as? StateModel.Loaded)?.data
                    if (data != null && data.syncState == SyncState.Done) {
                        // firstOrNull collects the sync directly until its first result and
                        // ignores it, so this Done never reaches the collector and does not move
                        // the page forward.
                        getContentSyncFlowForNodeState(data.node, data.syncState, progressState).firstOrNull()
                    } else {
                        // AssessmentDone goes through syncTriggers, where the collector only
                        // dismisses the loading view.
                        syncTriggers.emit(trigger)
                    }
                }
            }
        }
    }


    /**
     * Shows loading and syncs the assessment node as Started; does nothing if no assessment node
     * is recorded.
     */
    private fun updateSyncOnAssessmentStart(assessmentStart: ContentResult.AssessmentStart) {
        val currentNode = therapyStateManager.getAssessmentNode()
        currentNode?.let { node ->
            showLoading()
            viewModelScope.launch {
                syncTriggers.emit(StateModel.Loaded(SyncTriggerData(node, SyncState.Start)))
            }
        }
    }

    /**
     * Lets the state manager allow syncing once every input widget is hidden.
     */
    private fun submitWidgets(widgets: List<Widget>?) {
        // A null list disallows syncing, an empty one allows it.
        val allHidden = isAllWidgetsHidden(widgets)
        therapyStateManager.setSyncAllowed(allHidden)
    }

    /**
     * Subscribes each input widget, updates sync permission, and publishes the subtitle, summary
     * and widgets from the loaded page.
     */
    private fun handleLessonLoaded(lesson: ContentResult.Content): Unit {
        val widgets = lesson.widgets?.let { widgets ->
            widgetLoader.collectItems(
                items = widgets,
                forEach = { widget ->
                    if (widget is InputWidget<*>) listOf(
                        hydrateStyle(widget)
                    ) else null
                }
            )
        }
        // Runs before the widgets are published, so sync permission matches the list being shown.
        submitWidgets(widgets)
        // A missing description is parsed as an empty string.
        val node = HtmlParser()
            .parse(lesson.description ?: "", lesson.hydratedTokens)
        node?.hydrate(emptyList())
        var textContent: DisplayContent2.TextContent? = null
        // An empty display list makes get(0) throw; the catch leaves textContent null.
        try {
            textContent = node?.displayContents?.get(0) as? DisplayContent2.TextContent
        } catch (e: Exception) {
            // Without a first text block the subtitle stays empty
        }
        val subtitle = textContent?.value?.toString() ?: ""
        mutableSubtitle.value = subtitle
        // A page without a summary keeps the previous summary value.
        lesson.props?.contentSummary?.let { contentSummary ->
            mutableContentSummary.value = contentSummary
        }
        // Published as Success even when the page has no widgets, so observers get a null list.
        mutableWidgets.value = Resource.Success(widgets)
    }

    /**
     * Only the exact names "ibs-sss" and "pss" emit an end event; any other name or null does
     * nothing.
     */
    private fun updateIbsSssState(ibsSssEvent: String?) {
        ibsSssEvent?.let {
            when (ibsSssEvent) {
                "ibs-sss" -> eventRouter.trackEvent(YoAnalyticsEvent.IbsSssEnd())
                "pss" -> eventRouter.trackEvent(YoAnalyticsEvent.PssEnd())
            }
        }
    }

    /**
     * Matching is exact and case-sensitive: only "Ibs_sss" and "Pss" emit a start event.
     */
    private fun updatePssState(pssEvent: String?) {
        pssEvent?.let {
            when (pssEvent) {
                "Ibs_sss" -> eventRouter.trackEvent(YoAnalyticsEvent.IbsSssStart())
                "Pss" -> eventRouter.trackEvent(YoAnalyticsEvent.PssStart())
            }
        }
    }

    /**
     * Forwards the loading state to the LiveData returned by getLoadStateLiveData.
     */
    override fun setLoadingState(loadState: LoadingState) {
        mutableLoadState.value = loadState
    }

    /**
     * Set by setContentReference and cleared in onCleared; fetchContent reads it when called.
     */
    private var contentReference: ContentReference? = null

    /**
     * Releases the controller's fields when the page's view is destroyed.
     */
    fun handleFragmentDestroy() {
        contentProvider.releaseFields()
    }

    /**
     * A content style marker paired with the background image resolved from its style params;
     * either may be null.
     */
    data class HydratedStyle(val contentStyle: LessonMarker?, val backgroundImage: TherapyContentModel?)

    /**
     * Must be called before fetchContent, which reads the reference only at call time.
     */
    fun setContentReference(contentReference: ContentReference?) {
        this.contentReference = contentReference
    }

    companion object
}
