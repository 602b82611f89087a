/*
 * Builds the widget list for a progress detail screen from progress detail, activities, assigned
 * therapy and profile data, and exposes an overlay component to show as a modal. A PublishSubject
 * drives two streams: the combined content stream and the overlay component stream. Both switch on
 * it, so nothing emits until triggerRefresh is called, and both pass through shareLatest.
 * observeItems turns each combined state into widgets on the main thread, unbinding and replacing
 * the previous list held in items. sessionDetail, hasModalComponent and modalComponent derive from
 * these same two streams.
 */
package app.progress.detail

import widget.Widget
import app.activity.ActivityModel
import app.activity.repository.ActivityRepository
import app.activity.repository.filterBySessionName
import app.activity.repository.filterUnlocked
import app.config.AppConfig
import app.config.Environment
import app.core.base.ViewModelHost
import app.core.livedata.toFlowRecoveringFiltered as toFlowRecoveringOrDefault
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.lesson.LessonStatus
import app.model.SubtypeCountCache
import app.progress.data.ProgressService
import app.profile.ProfileRepository
import app.progress3.ProgressDetailModel
import app.progress3.SessionDetailModel
import app.state.ComponentSource
import app.alnoro.LessonContentView
import app.alnoro.state.UiText
import app.therapy.model.TriggerType
import app.ui.utils.UiFlags
import app.viewmodel3.bindAssignedTherapy
import app.viewmodel3.provideActivityViewModel
import app.viewmodel3.provideLessonItemViewModel
import app.viewmodel3.provideContextViewModel as provideSubheaderViewModel
import authentication.AuthenticationRepository
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import lesson.model.LessonItemModel
import rx.ext.shareLatest
import eldarex.FillStatus
import therapy.context.TherapyContextRepository
import widget.ActivitySubheaderWidget
import widget.LessonCardWidget
import widget.PracticeUnlockedItem
import widget.SessionDetailItem

class ProgressDetailContentProvider @javax.inject.Inject constructor(
    progressRepository: ProgressService,
    activityRepository: ActivityRepository,
    authRepository: AuthenticationRepository,
    private val therapyStateManager: LessonContentView,
    private val triggersRepository: ComponentSource,
    private val profileRepository: ProfileRepository,
    private val therapyRepository: TherapyContextRepository,
    appConfiguration: AppConfig
) {

    /**
     * Evaluated once when the provider is constructed. Later changes to the preview flag do not
     * affect this instance.
     */
    private val debugEnabled = appConfiguration.environment != Environment.PROD && UiFlags.isPreviewEnabled

    /**
     * A PublishSubject does not replay, so a subscriber added after a triggerRefresh call sees
     * nothing until the next call.
     */
    private val fetchLatestTrigger = PublishSubject.create<Unit>()

    /**
     * Fetched once at construction, and the same observable is reused by every combineLatest
     * started on refresh.
     */
    private val assignedTherapyFlow = authRepository.fetchAssignedTherapyOnce()

    /**
     * Holds one snapshot of all sources. Because it is a plain class rather than a data class,
     * equality is by reference.
     */
    private class CombinedProgressState(
        val activities: List<ActivityModel>,
        val progressDetail: ProgressDetailModel,
        val assignedTherapy: AssignedTherapy,
        val ixleLorCount: List<SubtypeCountCache>,
        val prescriptionStatus: FillStatus
    )

    /**
     * Nothing flows until triggerRefresh is called. Each call starts a new combineLatest, and
     * switchMap disposes the earlier one. combineLatest emits only after all four sources
     * have emitted at least once.
     */
    private val sourceObservable: Observable<CombinedProgressState> =
        fetchLatestTrigger
            .switchMap { _: Unit ->
                Observable.combineLatest(
                    progressRepository.getProgressDetail(true).asFlow().asObservable(),
                    activityRepository.fetchAllActivities().toObservable(),
                    assignedTherapyFlow,
                    profileRepository.getUserTherapyProfileInfo(forceNetwork = true),
                ) { progressDetail, activitiesState, therapy, profileInfo ->
                    val activities = (activitiesState as? StateModel.Loaded)?.data ?: emptyList()
                    // Activities fall back to an empty list whenever the state is not Loaded.
                    // Practice counts start empty here and are filled by the next map, using
                    // toItems on the unlocked activities.
                    val practice = emptyList<SubtypeCountCache>()
                    val prescriptionStatus = profileInfo.prescriptionStatus
                    CombinedProgressState(
                        activities = activities,
                        progressDetail = progressDetail,
                        assignedTherapy = therapy,
                        ixleLorCount = practice,
                        prescriptionStatus = prescriptionStatus
                    )
                }
                    .map { state ->
                        CombinedProgressState(
                            activities = state.activities,
                            progressDetail = state.progressDetail,
                            assignedTherapy = state.assignedTherapy,
                            prescriptionStatus = state.prescriptionStatus,
                            ixleLorCount = activityRepository.toItems(state.activities.filterUnlocked()),
                        )
                    }
                    .flatMap { state ->
                        // Outside production with previews enabled, mark the session as done and show every lesson as active
                        if (debugEnabled) {
                            // The rebuilt state is produced inside the map on this call's result,
                            // so the debug path emits only if this update emits. flatMap keeps
                            // every update in flight rather than cancelling earlier ones.
                            therapyRepository.updateContentState(
                                ContentStateInfo(
                                    state.progressDetail.sessionDetail.name,
                                    "DONE",
                                    "{}",
                                )
                            )
                                .toObservable()
                                .map {
                                    // Copies every field unchanged except lessonItems, which are
                                    // replaced with copies whose status is ACTIVE.
                                    CombinedProgressState(
                                        activities = state.activities,
                                        progressDetail = ProgressDetailModel(
                                            state.progressDetail.sessionDetail,
                                            state.progressDetail.lessonItems.map {
                                                LessonItemModel.copyWithStatus(it, LessonStatus.ACTIVE)
                                            }
                                        ),
                                        assignedTherapy = state.assignedTherapy,
                                        ixleLorCount = state.ixleLorCount,
                                        prescriptionStatus = state.prescriptionStatus,
                                    )
                                }
                        } else {
                            // Outside debug mode the state passes through unchanged.
                            Observable.just(state)
                        }
                    }
                    .distinctUntilChanged()
            }.shareLatest()


    /**
     * Emits the session detail of every combined state, and nothing before the first
     * triggerRefresh.
     */
    val sessionDetail: Observable<SessionDetailModel> = sourceObservable
        .map { it.progressDetail.sessionDetail }

    /**
     * On each refresh, switches to a fresh components observation and keeps only entries of type
     * Overlay, so a list with no overlays arrives as an empty list.
     */
    private val triggerModalListObservable: Observable<List<Component>> =
        fetchLatestTrigger
            .switchMap {
                triggersRepository
                    .observeComponents()
                    .toObservable()
                    .map { it.filter { comp -> comp.type == TriggerType.Overlay } }
            }.shareLatest()
    /**
     * Passes only lists containing an Overlay entry and takes the first one as the modal
     * candidate.
     */
    private val modalComponentSource: Observable<Component> =
        triggerModalListObservable.filter { it.any { entry -> entry.type == TriggerType.Overlay } }
            .map {
                if (it.isNotEmpty()) {
                    it.first()
                } else {
                    throw ApiFailureException(errorMessage = "Empty trigger component list")
                }
            }

    /**
     * Unlike modalComponentSource, this also emits for empty lists, so it can switch back to
     * false.
     */
    val hasModalComponent: Observable<Boolean> = triggerModalListObservable
        .map { it.isNotEmpty() }

    // Re-emits the component whenever its shown state is reported as false
    val modalComponent: Flow<Component> =
        modalComponentSource.toFlowRecoveringOrDefault(
            onError = { Component("", "", TriggerType.Unknown.getRawValue(), "", null) },
            errorFilter = { it.type != TriggerType.Unknown }
        ).flatMapLatest { component ->
            therapyStateManager.observeMessageRead(
                messageName = component.name,
                messageId = component.uid,
            )
                .filter { !it }
                .map { component }
        }

    /**
     * Widgets from the latest observeItems emission, kept so they can be unbound before being
     * replaced. It is null before the first build and after clearItems.
     */
    private var items: MutableList<Widget>? = null

    /**
     * Unbinds each held widget, then drops the list. When items is null, every step does nothing.
     */
    fun clearItems() {
        items?.forEach { it.unbind() }
        items?.clear()
        items = null
    }

    /**
     * Restarts both the content and overlay streams. switchMap disposes in-flight work from the
     * previous call, and the content fetch again requests progress detail with true and the
     * profile with forceNetwork.
     */
    fun triggerRefresh() {
        fetchLatestTrigger.onNext(Unit)
    }

    /**
     * Widgets are built in a fixed order: the session header, then a lessons subheader and one
     * card per lesson, then a practice subheader and one item per shown activity. Each section is
     * added only when it has entries. For example, two lessons and no matching activities give
     * four widgets: the header, one subheader and two cards.
     */
    private fun buildItems(
        lifecycleViewModelProvider: ViewModelHost,
        progressDetailCombineModel: CombinedProgressState,
    ): List<Widget> {
        val progressDetail = progressDetailCombineModel.progressDetail
        val activities = progressDetailCombineModel.activities
        return mutableListOf<Widget>().apply {
            add(
                SessionDetailItem().bindAssignedTherapy(
                    lifecycleViewModelProvider,
                    viewModelKey = "sessionHeader",
                    assignedTherapy = progressDetailCombineModel.assignedTherapy,
                    sessionDetailModel = progressDetail.sessionDetail
                )
            )
            // Without lessons, neither the lessons subheader nor any cards are added.
            if (progressDetail.lessonItems.isNotEmpty()) {
                add(
                    ActivitySubheaderWidget().provideSubheaderViewModel(
                        lifecycleViewModelProvider,
                        viewModelKey = "session-header-lessons",
                        content = UiText.StringResource(R.string.progress_lessons)
                    )
                )
                addAll(progressDetail.lessonItems.map {
                    LessonCardWidget().provideLessonItemViewModel(
                        lifecycleViewModelProvider,
                        viewModelKey = "session|${progressDetail.sessionDetail.name}|-${it.name}",
                        lessonItemModel = it,
                        sessionName = progressDetail.sessionDetail.name
                    )
                })
            }
            // Keeps unlocked activities whose session matches the name of this session's activity
            // context.
            val activitiesToShow = activities.filterUnlocked()
                .filterBySessionName(otherSessionName = progressDetail.sessionDetail.toActivityContext().name)
            if (activitiesToShow.isNotEmpty()) {
                add(
                    ActivitySubheaderWidget().provideSubheaderViewModel(
                        lifecycleViewModelProvider,
                        viewModelKey = "session-header-activities",
                        content = UiText.StringResource(R.string.progress_practice)
                    )
                )
                addAll(
                    activitiesToShow.mapNotNull {
                        // Any activity still reporting isLocked is dropped here, so it yields no
                        // widget.
                        if (it.isLocked) {
                            null
                        } else
                            PracticeUnlockedItem().provideActivityViewModel(
                                lifecycleViewModelProvider,
                                viewModelKey = "session|${progressDetail.sessionDetail.name}|-${it.title}",
                                activityModel = it,
                                ixleLorCount = progressDetailCombineModel.ixleLorCount
                            )
                    },
                )
            }
        }
    }

    /**
     * Each combined state is rebuilt into widgets on the main thread. Every subscription runs
     * buildItems with the given host, so view models are created through that host.
     */
    fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> =
        sourceObservable
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                buildItems(
                    lifecycleViewModelProvider,
                    it,
                )
            }
            .doOnNext {
                // Clearing first unbinds the previous widgets while they are still referenced.
                // Assigning before clearing would make clearItems unbind the new list instead.
                clearItems()
                items = it.toMutableList()
            }
}
