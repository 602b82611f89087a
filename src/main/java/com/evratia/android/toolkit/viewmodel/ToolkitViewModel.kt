/*
 * Combines toolkit info, the activity list and the therapy profile into one cached StateModel of
 * ToolkitContent. That state is fanned out through the Activities, Relaxation, NonRelaxation and
 * LoadingState flows into LiveData for the screen. Each combined emission sets loadingStateFlow to
 * true, and once setupContentSubscriptions is collecting, BusyStateCollector dismisses the loading
 * view. A tap on an unlocked item navigates through the navigator. A tap on a locked item
 * publishes a LaunchEvent, which modalItem turns into the locked sheet.
 */
package com.evratia.android.toolkit.viewmodel

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.activity.ActivityModel
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.result.SessionType
import app.core.result.StateModel
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.media.MediaType
import app.profile.ProfileRepository
import app.resource.ResourceItem
import app.resource.ResourceType
import app.toolkit.ToolkitRepository
import app.toolkit2.elements.ToolkitLockedElement
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.toolkit.model.LaunchEvent
import com.evratia.android.toolkit.navigation.ToolkitNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import eldarex.FillStatus
import support.ResourceIcons
import support.StringIds
import therapy.context.ContentModelLocator
import viewmodel.LoadingViewUpdater

class ToolkitViewModel @javax.inject.Inject constructor(
        private val loadingViewManager: LoadingViewManager,
        toolkitRepository: ToolkitRepository,
        private val activityRepository: ActivityRepository,
        profileRepository: ProfileRepository,
        private val eventRouter: AnalyticsTracker,
        val resourceSource: ContentModelLocator
) :
        BaseAppViewModel(),
        LoadingViewUpdater, LifecycleObserver {

    companion object {
        private val TAG = ToolkitViewModel::class.simpleName
    }

    private val loadStateLiveData = MutableLiveData<LoadingState>()
    /**
     * This uses setValue, so callers must be on the main thread. loadState exposes the latest
     * value read-only.
     */
    override fun setLoadingState(loadState: LoadingState) {
        loadStateLiveData.value = loadState
    }
    val loadState = loadStateLiveData.asLiveData()

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    /**
     * BusyStateCollector shows and dismisses the loader through this same injected manager.
     */
    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager
    /**
     * Starts false, and the code here only ever sets it to true, from sourceFlow's onEach. A
     * Failure emission also sets it to true.
     */
    val loadingStateFlow = MutableStateFlow(false)


    /**
     * Holds the result of one successful combine. Resources and assignedTherapy come from the
     * toolkit info, activities from the activity repository, and prescriptionStatus from the
     * profile.
     */
    class ToolkitContent(
        val resources: List<ResourceItem>,
        val activities: List<ActivityModel>,
        val prescriptionStatus: FillStatus,
        val assignedTherapy: AssignedTherapy
    )

    /**
     * combine waits until all three sources have emitted once. The checks then run in order and
     * the first source that is not Loaded wins, so a source that is still Loading yields Failure.
     * Example: toolkit Loaded, activities Loading and profile Failure give Failure("Could not get
     * a valid list of activities"). stateIn starts at Loading and runs the upstream only while
     * something collects.
     */
    private val sourceFlow: StateFlow<StateModel<ToolkitContent>> =
        combine(
            toolkitRepository.observeToolkitInfo(),
            activityRepository.fetchAllActivities(),
            profileRepository.getUserTherapyProfileInfo()
        )
        { toolkitInfoModel, activitiesListModel, userTherapyProfileModel ->

            val toolkitInfo = (toolkitInfoModel as? StateModel.Loaded)?.data
                ?: return@combine StateModel.Failure(listOf("Could get a valid ToolkitInfoModel"))

            val activitiesList = (activitiesListModel as? StateModel.Loaded)?.data
                ?: return@combine StateModel.Failure(listOf("Could not get a valid list of activities"))

            val userTherapyProfile = (userTherapyProfileModel as? StateModel.Loaded)?.data
                ?: return@combine StateModel.Failure(listOf("Could not get a valid profile"))

            StateModel.Loaded(
                ToolkitContent(
                    toolkitInfo.resources,
                    activitiesList,
                    userTherapyProfile.prescriptionStatus,
                    toolkitInfo.assignedTherapy
                )
            )
        }
        .onEach { loadingStateFlow.value = true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), StateModel.Loading())

    /**
     * Keep these declarations below sourceFlow. Properties initialise from top to bottom, so
     * moving one above it would hand a null source to its wrapper.
     */
    private val loadingStatus: Flow<Boolean> = LoadingStateFlow(sourceFlow)

    /**
     * asLiveData collects only while the LiveData has active observers, and those observers are
     * what keep the WhileSubscribed upstream running.
     */
    val activities = ActivitiesFlow(sourceFlow).asLiveData()

    val relaxationResources: LiveData<List<ResourceItem>> = RelaxationFlow(sourceFlow).asLiveData()

    val nonRelaxationResources: LiveData<List<ResourceItem>> = NonRelaxationFlow(sourceFlow).asLiveData()

    /**
     * True only when the content is Loaded and its prescription status reports resolved. It is
     * false for Loading, Failure and InvalidState.
     */
    val prescriptionLocked = loadingStatus.asLiveData()

    /**
     * Holds the pending lock event and is written with setValue, so writers must be on the main
     * thread.
     */
    private val launchEventsFlow = MutableLiveData<LaunchEvent?>()
    val launchEvents = launchEventsFlow.asLiveData()

    /**
     * onModalDismissed routes here, and modalItem then maps the null to no sheet.
     */
    fun clearLaunchEvent() {
        launchEventsFlow.value = null
    }

    /**
     * The lock card as the locked sheet shows it; null hides the sheet. The sheet formats the lock message with the
     * title and the session's number (counted from one, as the session cards show it); bind publishes index + 1 as
     * the message's id, and the description is the sheet's body.
     */
    val modalItem: LiveData<ToolkitLockedElement?> = launchEvents.map { event ->
        event?.let {
            ToolkitLockedElement(it.title, it.sessionNumber + 1, it.message - 1, it.activityType, it.subType, it.source, it.description)
        }
    }

    fun onModalDismissed() = clearLaunchEvent()

    init {
        initUpdates(viewModelScope)
    }

    /**
     * After this, every navigator?. call in the click handlers is skipped.
     */
    override fun onCleared() {
        navigator = null
    }

    /**
     * Stays null until setNavigator runs. While it is null, unlocked taps only reach the
     * repository calls for AlnoRo and IxleLor.
     */
    private var navigator: ToolkitNavigator? = null

    fun setNavigator(navigator: ToolkitNavigator?) {
        this.navigator = navigator
    }

    /**
     * Only runs if this instance was added as an observer of a lifecycle. It pairs with
     * initUpdates in init.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleFragmentDestroy() {
        cancelUpdates()
    }

    /**
     * Each call launches one more collector that lasts until viewModelScope is cancelled, because
     * a StateFlow never completes. The current value is delivered at once, so the loader shows
     * while the value is false and is dismissed when it turns true.
     */
    fun setupContentSubscriptions() {
        viewModelScope.launch {
            loadingStateFlow.collect(BusyStateCollector(this@ToolkitViewModel))
        }
    }

    fun onActivityClick(activity: ActivityModel) {

        // TODO: this accesses loaded results data synchronously.
        if (activity.isLocked) {

            // Builds a launch screen model with the required activity + description context and fires.

            val therapy = when (val toolkitData = sourceFlow.value) {
                is StateModel.InvalidState,
                is StateModel.Failure,
                is StateModel.Loading -> null
                is StateModel.Loaded -> toolkitData.data.assignedTherapy
            }

            // A lock card needs both a non-empty description and Loaded content. sourceFlow.value
            // stays Loading until the combined upstream has emitted, and in that case the tap only
            // logs.
            if (activity.description.isNotEmpty() && therapy != null) {
                // An activity event carries no source. The message id follows the therapy's
                // structure, for example phaseLockMessage for a Phase-structured therapy.
                launchEventsFlow.value = LaunchEvent(
                        activity.type,
                        activity.subType,
                        null,
                        activity.title,
                        activity.sessionContext.index,
                        activity.description,

                    when(therapy.therapyStructure){
                        SessionType.Phase ->  StringIds.phaseLockMessage
                        SessionType.Session ->  StringIds.sessionLockMessage
                    }
                )

            } else {
                Log.e(TAG, "unable to launch lock card - assignedTherapy: $therapy description: ${activity.description}")
            }

        } else {

            val subType: ModuleType = activity.subType

            // Each type maps to one navigator call, and Unknown only logs.
            when (activity.type) {

                ActivityType.SymptomsBelvotia ->
                    navigator?.openSymptomsGoals()

                ActivityType.EatingAndStressBelvotia ->
                    navigator?.openEatingAndStressGoals()

                ActivityType.ExerciseBelvotia ->
                    navigator?.openExerciseGoals()

                ActivityType.DailyActivityBelvotia ->
                    navigator?.openDailyActivityGoals()

                // Only AlnoRo and IxleLor record the opening, and they do it before
                // navigating.
                ActivityType.AlnoRo -> {
                    activityRepository.onActivitySelected(ActivityType.AlnoRo, subType)
                    navigator?.openAlnoRo(subType) }

                ActivityType.ZalriRex ->
                    navigator?.openZalriRex()

                ActivityType.SleepBelvotia ->
                    navigator?.openSleepGoals()

                ActivityType.AlternativeThought ->
                    navigator?.openAlternativeThought()

                ActivityType.ProcessEmotions ->
                    navigator?.openProcessEmotions()

                ActivityType.BeldeBex ->
                    navigator?.openBeldeBex()

                ActivityType.IxleLor -> {
                    activityRepository.onActivitySelected(ActivityType.IxleLor, subType)
                    navigator?.openIxleLor()
                }

                ActivityType.Unknown ->
                    Log.e(TAG, "Tapped Practice for unknown type")
            }
        }
    }

    /**
     * Follows the same lock rules as onActivityClick. source goes into the LaunchEvent, while key
     * is used only for unlocked resources, where it becomes the player's source tag.
     */
    fun onResourceClick(source: String?, resource: ResourceItem, key: String?) {
        if (resource.isLocked) {

            // Builds a launch screen model with the required activity + description context and fires.

            val therapy = when (val toolkitData = sourceFlow.value) {
                is StateModel.InvalidState,
                is StateModel.Failure,
                is StateModel.Loading -> null
                is StateModel.Loaded -> toolkitData.data.assignedTherapy
            }

            if (resource.description.isNotEmpty() && therapy != null) {
                // Resources carry no activity type, so the event uses Unknown and
                // ModuleType.Default. A null title becomes an empty string and a null context
                // index becomes 0.
                val launchScreen = LaunchEvent(
                    ActivityType.Unknown,
                    ModuleType.Default,
                    source,
                    resource.title ?: "",
                    resource.context.index ?: 0,
                    resource.description,

                    when(therapy.therapyStructure){
                        SessionType.Phase ->  StringIds.phaseLockMessage
                        SessionType.Session ->  StringIds.sessionLockMessage
                    }
                )

                launchEventsFlow.value = launchScreen

            } else {
                Log.e(TAG, "unable to launch lock card - assignedTherapy: $therapy description: ${resource.description}")
            }

        } else {

            launchResource(resource, key)
        }
    }

    /**
     * Builds the media player arguments: the URL as it is, key as the source tag, an icon only for
     * audio, and an empty category when the resource has none.
     */
    private fun launchResource(resource: ResourceItem, key: String?) {

        val url: String = resource.url

        // Audio resources get an icon picked by their name; videos get none.
        val tempName: Int? = if (resource.resourceType == ResourceType.Video) {
            null
        } else {
            // Names that are not listed fall back to defaultAudio, so any other audio item still
            // gets an icon.
            when (resource.name) {
                "developing-acceptance-audio" -> ResourceIcons.developingAcceptance
                "guided-imagery-relaxation-audio" -> ResourceIcons.guidedImageryRelaxation
                else -> ResourceIcons.defaultAudio
            }
        }

        val category: String = resource.category ?: ""
        val name: String = resource.name
        val sourceTag: String? = key

        val resourceType = when (resource.resourceType) {
            ResourceType.Audio -> MediaType.Audio
            ResourceType.Video -> MediaType.Video
        }

        navigator?.openMediaPlayer(
                url, sourceTag, tempName, category, name, resourceType
        )
    }

}
