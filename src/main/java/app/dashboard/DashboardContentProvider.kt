/*
 * Builds the reactive state behind a dashboard screen: a trigger subject starts a combined fetch
 * of dashboard data, assigned therapy, a feature flag and activities, and a parallel fetch of
 * overlay trigger components. The shared dashboard stream feeds the header, the active therapy
 * session, the current lesson and the widget list. Each dashboard emission also pushes the active
 * session into a second subject, from which session-start events are derived. Every public stream
 * stays silent until requestTriggerRefresh is called, and widgets made by observeComponents stay
 * bound until release unbinds them.
 */
package app.dashboard

import android.content.Context
import app.model.SubtypeCountCache
import io.reactivex.rxjava3.subjects.PublishSubject
import app.progress.ProgressSession
import app.alnoro.LessonContentView
import app.errors.ApiFailureException
import app.state.ComponentSource
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import app.core.livedata.toFlowRecoveringFiltered
import app.core.livedata.toObservable
import app.features.FeatureKey
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.featureflags.FeatureFlagManager
import io.reactivex.rxjava3.core.Observable
import app.core.result.StateModel
import app.core.base.ViewModelHost
import rx.ext.pairwiseFrom
import rx.ext.shareLatest
import app.activity.ActivityModel
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import widget.Widget
import authentication.AuthenticationRepository
import app.lesson.LessonStatus
import app.activity.repository.ActivityRepository
import app.activity.repository.filterBySessionName
import app.activity.repository.filterUnlocked
import app.therapy.model.TriggerType
import app.session.model.SessionChangeData
import app.home.tabs.DashboardTab
import dashboard.session.Dashboard
import app.viewmodel3.bindDashboard
import app.viewmodel3.bindResource
import app.viewmodel3.provideActivityReminderViewModel
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import widget.ActivitySubheaderWidget
import widget.FooterWidget
import widget.HeaderWidget
import widget.PracticeUnlockedItem
import widget.ResourceCardItem
import app.dashboard.data.DashboardSource
import ui.LessonPagerWidget
import app.profile.ProfileRepository
import lesson.model.LessonItemModel
import app.resource.ResourceItem

/**
 * Most dependencies are kept as properties because fetchDashboard and fetchModalComponents reach
 * them through the provider argument; dashboardRepository and authRepository are used only while
 * the fields are initialised.
 */
class DashboardContentProvider @javax.inject.Inject constructor(
    dashboardRepository: DashboardSource,
    private val activityRepository: ActivityRepository,
    authRepository: AuthenticationRepository,
    private val appContext: Context,
    private val therapyStateManager: LessonContentView,
    private val triggersRepository: ComponentSource,
    private val flagManager: FeatureFlagManager,
    private val profileRepository: ProfileRepository
) {

    companion object

    /**
     * Each Unit sent here restarts both the dashboard fetch and the trigger component fetch. Being
     * a PublishSubject it holds no value, so a refresh sent while neither stream is subscribed is
     * not replayed later.
     */
    private val fetchLatestTrigger = PublishSubject.create<Unit>()
    /**
     * Fed only from the doOnNext in fetchDashboard, so session events flow only while something is
     * subscribed to the dashboard stream.
     */
    private val sessionUpdate = PublishSubject.create<ProgressSession>()

    private val assignedTherapyObservable: Observable<AssignedTherapy> =
        authRepository.fetchAssignedTherapyOnce()

    /**
     * switchMap drops the previous fetch when a new trigger arrives, and shareLatest is applied so
     * that the header, therapy session, current lesson and widget streams share this one upstream.
     */
    private val dashboardObservable: Observable<DashboardCombineData> =
        fetchLatestTrigger
            .switchMap { fetchDashboard(dashboardRepository, this, it) }
            .shareLatest()

    /**
     * pairwiseFrom, seeded with an empty zero-progress session, yields previous/current pairs.
     * Example: A at 0.4 then B at 0.0 gives the pair (A, B), which passes because B is exactly 0.0
     * and becomes SessionChangeData(A, B); A at 0.4 then A at 0.7 emits nothing. The first
     * distinctUntilChanged drops repeated equal sessions before pairing, and the last drops
     * repeated equal change events.
     */
    private val activeSessionObservable: Observable<SessionChangeData> =
        sessionUpdate
            .distinctUntilChanged()
            .pairwiseFrom(ProgressSession("", 0.0))
            .filter { isSessionStart(it) }
            .map { toActiveSession(it) }
            .distinctUntilChanged()

    val header: Observable<ProgressHeader> =
        dashboardObservable
            .map { toHeader(it) }

    val activeSession: Observable<SessionChangeData> = activeSessionObservable

    /**
     * Holds only Overlay components, because fetchModalComponents filters out every other type,
     * and restarts on each trigger just like the dashboard stream.
     */
    private val triggerModalList: Observable<List<Component>> =
        fetchLatestTrigger
            .switchMap { fetchModalComponents(this, it) }
            .shareLatest()

    /**
     * The list already holds only Overlay components, so containsOverlay passes exactly the
     * non-empty lists and firstComponent never reaches its empty-list throw on this path.
     */
    private val modalComponentObservable: Observable<Component> =
        triggerModalList
            .filter { containsOverlay(it) }
            .map { firstComponent(it) }

    val activeTherapySession: Observable<ActiveTherapyTypeSession> =
        dashboardObservable
            .map { toActiveTherapySession(it) }

    /**
     * True whenever at least one overlay component is present; an empty list yields false.
     */
    val modalVisible: Observable<Boolean> =
        triggerModalList
            .map { hasModalComponents(it) }

    // Emits the component each time the state manager reports false for it
    val modalComponentFlow: Flow<Component> =
        modalComponentObservable
            .toFlowRecoveringFiltered(
                onError = {
                    Component("", "", TriggerType.Unknown.getRawValue(), "", null)
                },
                errorFilter = { comp -> comp.type != TriggerType.Unknown }
            )
            .flatMapLatest { component ->
                therapyStateManager
                    .observeMessageRead(component.name, component.uid)
                    .filter { !it }
                    .map { component }
            }

    // First lesson that is still open; emits nothing when there is none
    val currentLessonItem: Observable<LessonItemModel> =
        dashboardObservable
            .flatMap { combine ->
                combine.lessonItemModel
                    .firstOrNull {
                        // ACTIVE, GATE_PENDING_SOFT and IN_PROGRESS count as open. When several
                        // match, the earliest in the dashboard's lesson order wins, so each
                        // dashboard emission yields at most one item.
                        it.status == LessonStatus.ACTIVE ||
                            it.status == LessonStatus.GATE_PENDING_SOFT ||
                            it.status == LessonStatus.IN_PROGRESS
                    }
                    ?.let { Observable.just(it) }
                    ?: Observable.empty<LessonItemModel>()
            }

    /**
     * Exposed through activeTherapySession; activeSessionId is filled from the active session's
     * index by toActiveTherapySession.
     */
    data class ActiveTherapyTypeSession(
        val activeSessionId: Int,
        val assignedTherapy: AssignedTherapy
    )

    /**
     * Snapshot of one combined dashboard fetch, built positionally in fetchDashboard and read by
     * the header, session, lesson and widget mappings.
     */
    private class DashboardCombineData(
        val progressPercentage: Int,
        val headerTitle: String,
        val headerSubTitle: String,
        val dashboardInfo: Dashboard,
        val unlockedActivities: List<ActivityModel>,
        val resources: List<ResourceItem>,
        val assignedTherapy: AssignedTherapy,
        val ixleLorCount: List<SubtypeCountCache>,
        val displayTimeEstimateOnDashboardLessonCard: Boolean,
        val lessonItemModel: List<LessonItemModel>
    )

    /**
     * Latest widget list from observeComponents, kept so release can unbind it. Each new emission
     * replaces the stored copy.
     */
    private var cachedComponents: MutableList<Widget>? = null

    /**
     * withLatestFrom drops dashboard emissions until loadTherapyContext has emitted at least once;
     * after that, each dashboard update is joined with the most recent context. Widgets are built
     * after the switch to the main thread, and the result is cached for release.
     */
    fun observeComponents(lifecycleOwnerInfo: ViewModelHost): Observable<List<Widget>> {
        return dashboardObservable
            .withLatestFrom(therapyStateManager.loadTherapyContext(false)) { combine, context ->
                combine to context.resourceContent
            }
            .map { (combine, allContent) ->
                // Attach the matching hydrated content info to each dashboard resource
                val resources = combine.dashboardInfo.resources.map { resource ->
                    resource.thumbImageUrl = allContent
                        .firstOrNull { it.name == resource.name }
                        ?.props?.resourceInfo?.url
                    // The same resource objects from dashboardInfo are changed in place and
                    // returned, not copied; thumbImageUrl is null when no content name matches or the
                    // url is absent.
                    resource
                }
                combine to resources
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { (combine, resources) ->
                buildComponentList(combine, resources, lifecycleOwnerInfo)
            }
            .doOnNext { list -> cachedComponents = list.toMutableList() }
    }

    /**
     * Unbinds every widget of the last built list and then drops the list. A second call finds
     * null and does nothing.
     */
    fun release() {
        cachedComponents?.forEach { it.unbind() }
        cachedComponents?.clear()
        cachedComponents = null
    }

    /**
     * Starts a fresh dashboard fetch and trigger fetch; any fetch still running is abandoned by
     * switchMap.
     */
    fun requestTriggerRefresh() {
        fetchLatestTrigger.onNext(Unit)
    }

    /**
     * At the call site, provider is this same instance, and trigger is never read.
     */
    private fun fetchDashboard(
        dashboardRepository: DashboardSource,
        provider: DashboardContentProvider,
        trigger: Unit
    ): Observable<DashboardCombineData> {
        // combineLatest waits until all four sources have emitted once, then rebuilds the snapshot
        // whenever any one of them emits again.
        return Observable.combineLatest(
            dashboardRepository.observeDashboard(forceNetwork = false),
            provider.assignedTherapyObservable,
            provider.flagManager.isFeatureEnabled(FeatureKey.DISPLAY_TIME_ESTIMATE_ON_DASHBOARD_LESSON_CARD)
                .toObservable(),
            provider.activityRepository.fetchAllActivities().toObservable()
        ) { dashboard, therapyType, displayTimeEstimateOnDashboardLessonCard, activitiesState ->
            val statePayload = activitiesState as? StateModel.Loaded
            // Any activities state other than Loaded, such as a loading or error state, gives an
            // empty list, so no practice widgets appear and the fetch does not fail.
            val allActivities = statePayload?.data ?: listOf()
            val uiActivities = provider.activityRepository.toItems(allActivities.filterUnlocked())
            // Progress is a fraction that is scaled and truncated: 0.456 becomes 45.6 and then 45.
            val dashboardProgressPercentage = (dashboard.activeSession.progress * 100).toInt()
            // The session index is shown 1-based, so index 0 is formatted into the title as 1.
            val sessionTitle = provider.appContext.getString(
                R.string.dashboard_session_title,
                dashboard.activeSession.index + 1
            )
            val dashboardSessionSubTitle = dashboard.activeSession.description
            val unlockedItems = allActivities.filterUnlocked()
            // Arguments are positional: uiActivities fills ixleLorCount and unlockedItems
            // fills unlockedActivities, so keep this order in step with the class.
            DashboardCombineData(
                dashboardProgressPercentage,
                sessionTitle,
                dashboardSessionSubTitle,
                dashboard,
                unlockedItems,
                dashboard.resources,
                therapyType,
                uiActivities,
                displayTimeEstimateOnDashboardLessonCard,
                dashboard.lessonItems
            )
        }
            .distinctUntilChanged()
            .doOnNext { combine ->
                provider.sessionUpdate.onNext(
                    ProgressSession(
                        sessionName = combine.dashboardInfo.activeSession.name,
                        progressAmount = combine.dashboardInfo.activeSession.progress
                    )
                )
            }
    }

    /**
     * Only an exact 0.0 progress on the current session counts; the previous element is ignored.
     */
    private fun isSessionStart(sessionPair: Pair<ProgressSession?, ProgressSession>): Boolean {
        val (_, current) = sessionPair
        return current.progressAmount == 0.0
    }

    /**
     * A missing previous session is replaced with an empty-name, zero-progress session, so
     * SessionChangeData always gets two values.
     */
    private fun toActiveSession(sessionPair: Pair<ProgressSession?, ProgressSession>): SessionChangeData {
        val (previous, current) = sessionPair
        return SessionChangeData(previous ?: ProgressSession("", 0.0), current)
    }

    private fun toHeader(data: DashboardCombineData): ProgressHeader {
        return ProgressHeader(
            progress = data.progressPercentage,
            title = data.headerTitle,
            subTitle = data.headerSubTitle
        )
    }

    private fun hasModalComponents(list: List<Component>): Boolean {
        return list.isNotEmpty()
    }

    private fun containsOverlay(list: List<Component>): Boolean {
        return list.firstOrNull { it.type == TriggerType.Overlay } != null
    }

    private fun firstComponent(list: List<Component>): Component {
        // Throws ApiFailureException on an empty list; modalComponentObservable filters empty
        // lists out before calling this.
        return if (list.isEmpty()) throw ApiFailureException("Empty trigger component list") else list[0]
    }

    private fun toActiveTherapySession(data: DashboardCombineData): ActiveTherapyTypeSession {
        return ActiveTherapyTypeSession(data.dashboardInfo.activeSession.index, data.assignedTherapy)
    }

    private fun fetchModalComponents(
        provider: DashboardContentProvider,
        trigger: Unit
    ): Observable<List<Component>> {
        // Keeps only Overlay components; every other trigger type is dropped here, before
        // modalVisible and modalComponentObservable see the list.
        return provider.triggersRepository.observeComponents()
            .toObservable()
            .map { list ->
                list.filter { it.type == TriggerType.Overlay }
            }
    }

    /**
     * Widget order: greeting header, guidance subheader and lesson pager come first. Then, only
     * when practice or resource items exist, a practice header, the practice items, the resource
     * cards and a footer follow.
     */
    private fun buildComponentList(
        dashboardCombineData: DashboardCombineData,
        resources: List<ResourceItem>,
        lifecycleViewModelProvider: ViewModelHost
    ): List<Widget> {
        val activity =
            dashboardCombineData.unlockedActivities.filterBySessionName(
                dashboardCombineData.dashboardInfo.activeSession.name
            )
        // Each unlocked activity of the active session gets a reminder widget keyed by session
        // index and title; for index 2 and title Walk the key is "dashboard|2|-Walk". Locked ones
        // map to null and are dropped by mapNotNull.
        val practiceWidgets = activity.mapNotNull {
            if (it.isLocked) {
                null
            } else {
                PracticeUnlockedItem().provideActivityReminderViewModel(
                    lifecycleViewModelProvider,
                    "dashboard|${it.sessionContext.index}|-${it.title}",
                    it,
                    dashboardCombineData.ixleLorCount
                )
            }
        }
        // Each resource card is keyed by "dashboard|" plus the resource name and bound to the
        // Dashboard tab.
        val resourceItems = resources.map { resource ->
            ResourceCardItem().bindResource(
                lifecycleViewModelProvider,
                "dashboard|${resource.name}",
                resource,
                DashboardTab.Dashboard
            )
        }
        // True when there is at least one unlocked practice item or one resource; this one flag
        // decides both the practice header and the footer.
        val hasPractice = practiceWidgets.isNotEmpty() || resourceItems.isNotEmpty()

        val widgets = mutableListOf(
            HeaderWidget().provideContentViewModel(
                lifecycleViewModelProvider,
                viewModelKey = "home-greeting",
                content = dashboardCombineData.dashboardInfo.greetingText.rawString(),
                enabled = true
            ),
            ActivitySubheaderWidget().provideContextViewModel(
                lifecycleViewModelProvider,
                viewModelKey = "home-subtitle",
                content = dashboardCombineData.dashboardInfo.guidanceText.rawString()
            )
        )

        widgets += LessonPagerWidget().bindDashboard(
            lifecycleViewModelProvider,
            bindId = "lesson-card-pager-home",
            content = dashboardCombineData.dashboardInfo,
            displayTimeEstimate = dashboardCombineData.displayTimeEstimateOnDashboardLessonCard
        )

        // Practice section: header + items
        if (hasPractice) {
            widgets += HeaderWidget().provideContentViewModel(
                lifecycleViewModelProvider,
                viewModelKey = "dashboard-header-practice",
                content = UiText.StringResource(R.string.practice_now),
                enabled = true
            )
        }
        // Added unconditionally; empty lists add nothing, so with no items the list ends at the
        // lesson pager.
        widgets.addAll(practiceWidgets)
        widgets.addAll(resourceItems)

        if (hasPractice) {
            widgets.add(FooterWidget())
        }

        return widgets
    }
}
