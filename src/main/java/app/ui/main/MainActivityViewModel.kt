/*
 * Keeps the main screen's current fragment and toolbar settings in state flows and turns them into
 * LiveData for the title, subtitle, toolbar content, navigation icon, visibility and drawer menu.
 * Notification launch extras are parsed into NotificationData and emitted into destinationState.
 * Three filtered flows then pick out resource, typed and route destinations and mark them
 * processed. observeNavigation hands each of them to a MainNavigator. The navigator must be set
 * through setNavigator before any navigation happens, because every call on it is skipped while it
 * is null; onCleared sets it back to null.
 */
package app.ui.main

import javax.inject.Inject
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import app.config.AppConfig
import app.core.base.BaseAppViewModel
import app.core.livedata.parseLinkTarget
import app.core.livedata.toFlowRecovering
import app.core.result.DeepLink
import app.deeplink.DeepLinkTarget
import gating.GatingNotifier
import selection.LessonSelection as LessonGatingRepository
import app.review.prompt.Destination as NotificationEvent
import app.resource.ResourceType
import app.notification.NotificationData
import app.resource.ResourceItem
import app.session.saveLessonSession
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import app.alnoro.state.UiText
import authentication.AuthenticationRepository
import com.evratia.android.apiservice.model.resource.ResourceContext
import com.evratia.android.app.R
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.hydrate.ContentResourceInfo
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lesson.model.LessonItemModel
import toolbar.ToolbarCustomView as ToolbarContent
import therapy.context.TherapyContextRepository
import therapy2.TherapyRepository

/**
 * Every injected constructor parameter is copied into a field of the same name below, so the rest
 * of the class reads only those fields.
 */
class MainActivityViewModel @Inject constructor(
    therapyRepository: TherapyRepository,
    therapyContextRepository: TherapyContextRepository,
    gatingRepository: LessonGatingRepository,
    appConfiguration: AppConfig,
    authenticationRepository: AuthenticationRepository,
    eventRouter: AnalyticsTracker,
) : BaseAppViewModel() {

    companion object {
        private val TAG = MainActivityViewModel::class.java.simpleName
    }

    /**
     * Every use goes through a safe call or an early return, so navigation asked for before
     * setNavigator or after onCleared is dropped without an error.
     */
    private var navigator: MainNavigator? = null

    private val therapyRepository = therapyRepository
    internal val therapyContextRepository: TherapyContextRepository = therapyContextRepository
    private val gatingRepository: LessonGatingRepository = gatingRepository
    private val appConfiguration: AppConfig = appConfiguration
    private val authenticationRepository: AuthenticationRepository =
        authenticationRepository
    private val eventRouter: AnalyticsTracker = eventRouter
    private var logTag: String = MainActivityViewModel::class.java.simpleName

    /**
     * Holds the single pending notification request. The three notification flows read it, and
     * each marks the value processed so it is not acted on twice.
     */
    internal val destinationState =
        MutableStateFlow(NotificationData.EMPTY)

    /**
     * The lesson item that typed and route notifications act on. If it is null when such a
     * notification arrives, mapNotNull drops the request and leaves it unprocessed, and nothing
     * retries it until destinationState emits again.
     */
    internal val contentSelections = MutableLiveData<LessonItemModel>()

    /**
     * Changed only by setMainFragment; the view exposed from it is the config's customViewType.
     */
    private val toolbarConfigState =
        MutableStateFlow(
            ToolbarConfig(
                customViewType = ToolbarContent.Default(),
            )
        )
    private val toolbarConfig: LiveData<ToolbarContent> =
        toolbarConfigState.map { it.customViewType }.asLiveData()

    /**
     * Pairs the shown destination with its toolbar config and starts on Home with a default
     * config. The title, subtitle, navigation icon and visibility streams all derive from it.
     */
    private val mainFragmentState =
        MutableStateFlow(
            FragmentDestination.Home to
                    ToolbarConfig()
        )
    private val mainFragmentType: LiveData<FragmentDestination> =
        mainFragmentState.map {
            it.first
        }.asLiveData()

    /**
     * The when has no else branch, so each new FragmentDestination must be given a title here. For
     * example, Home with overrideTitle "Week 2" shows the raw text "Week 2", and Home with no
     * override shows title_home. Auth, ModalFragment and DayView show an empty title, and
     * ManageAccount reuses the settings title.
     */
    private val activityTitle: LiveData<UiText> = mainFragmentState.map { (fragmentType, config) ->
        when (fragmentType) {
            FragmentDestination.Settings -> UiText.StringResource(R.string.title_settings)
            FragmentDestination.Profile,
            FragmentDestination.ProfileChild -> UiText.StringResource(R.string.title_profile)
            FragmentDestination.Progress,
            FragmentDestination.ProgressDetail -> UiText.StringResource(R.string.title_progress)
            FragmentDestination.Toolkit -> UiText.StringResource(R.string.title_toolkit)
            FragmentDestination.Auth -> UiText.RawString("")
            FragmentDestination.Home -> {
                val title = config.overrideTitle
                if (title != null) UiText.RawString(title) else UiText.StringResource(R.string.title_home)
            }
            FragmentDestination.NotificationList -> UiText.StringResource(R.string.settings_notifications)
            FragmentDestination.ManageAccount -> UiText.StringResource(R.string.title_settings)
            FragmentDestination.Debug -> UiText.StringResource(R.string.title_debug)
            FragmentDestination.ModalFragment,
            FragmentDestination.DayView -> UiText.RawString("")
            FragmentDestination.Help -> UiText.StringResource(R.string.title_help)
            FragmentDestination.JourneyMap -> UiText.StringResource(R.string.title_journey_map)
        }
    }.asLiveData()

    /**
     * Only Home shows the config's subTitle; every other destination maps to an empty raw string,
     * even if its config carries a subtitle.
     */
    private val activitySubtitle: LiveData<UiText.RawString> =
        mainFragmentState
            .map { (fragmentType, config) ->
                when (fragmentType) {
                    FragmentDestination.Home -> {
                        val subtitle = config.subTitle
                        if (subtitle != null) UiText.RawString(subtitle) else UiText.RawString("")
                    }
                    else -> UiText.RawString("")
                }
            }
            .asLiveData()

    /**
     * The toolbar's navigation icon, which follows every fragment change.
     */
    private val badgeCount = HamburgerIconFlow(mainFragmentState)
        .asLiveData()

    /**
     * Maps each fragment change to true, so the toolbar is shown again on every change.
     */
    private val toolbarVisible = mainFragmentState.map { true }
        .asLiveData()

    // Resource notifications, paired with the therapy context that holds the resource.
    private val lessonContent: LiveData<Pair<TherapyContext, NotificationData>> =
        destinationState
            .filter { it.notificationClicked is NotificationEvent.ResourceDestination && !it.processed }
            .mapLatest { data -> therapyContextRepository.getTherapyContext(false).toFlowRecovering({ DefaultContextProvider() }).first() to data }
            .filter { !it.second.processed }
            .onEach { it.second.processed = true }
            .asLiveData()

    /**
     * Passes typed destinations through only while contentSelections holds a value, even though
     * the observer then reads just the type and subtype from the notification.
     */
    private val notificationAlnoRo: LiveData<Pair<LessonItemModel, NotificationData>> =
        destinationState
            .filter { it.notificationClicked is NotificationEvent.TypedDestination && !it.processed }
            .mapLatest { data -> contentSelections.value to data }
            .mapNotNull { (item, data) -> item?.let { it to data } }
            .onEach { it.second.processed = true }
            .asLiveData()

    /**
     * Passes route destinations through together with the current lesson selection, which
     * handleContentAction then saves as a session.
     */
    private val notificationActiveLesson: LiveData<Pair<LessonItemModel, NotificationData>> =
        destinationState
            .filter { it.notificationClicked is NotificationEvent.RouteDestination && !it.processed }
            .mapLatest { data -> contentSelections.value to data }
            .mapNotNull { (item, data) -> item?.let { it to data } }
            .onEach { it.second.processed = true }
            .asLiveData()

    /**
     * The drawer menu of the signed-in user's first therapy, which MainActivity inflates. distinctUntilChanged
     * skips repeats while the therapy's structure stays the same.
     */
    private val loggedInUser: LiveData<Int> =
        NavigationMenuFlow(FirstTherapyFlow(authenticationRepository.loggedInUser))
            .distinctUntilChanged()
            .asLiveData()

    /**
     * Does nothing when there is no item or no navigator. The destination is parsed against the
     * page and must give a DeepLink.CustomLink, because the cast throws for any other DeepLink
     * subtype.
     */
    private fun launchResource(
        item: ResourceItem?,
        destination: String,
        page: String,
    ) {
        if (item == null) return
        val navigator = navigator ?: return
        val source = destination.parseLinkTarget(page)

        navigator.launchResource(
            item = item,
            deepLink = source as DeepLink.CustomLink
        )
    }

    private fun handleLessonContent(
        lessonContent: TherapyContentModel,
    ) {
        val resource: ContentResourceInfo? = lessonContent.props.resourceInfo
        launchResource(
            item = ResourceItem(
                name = lessonContent.name,
                title = lessonContent.title,
                resourceType = ResourceType.Video,
                url = "${resource?.url}",
                isLocked = false,
                category = resource?.categoryName,
                description = resource?.description.orEmpty(),
                duration = resource?.duration,
                guidanceText = resource?.guidanceText ?: "",
                thumbImageName = resource?.thumbImageName,
                context = resource?.context ?: ResourceContext(null, null),
            ),
            destination = "${appConfiguration.analyticsKey}://launch_resource",
            page = appConfiguration.analyticsKey
        )
    }

    /**
     * Saves the lesson as a session with bypassHardGate set. The navigator is passed as the gating
     * notifier and may be null at this point.
     */
    private fun handleContentAction(
        lessonContent: LessonItemModel,
    ) {
        lessonContent.saveLessonSession(
            gatingRepository = gatingRepository,
            therapyRepository = therapyRepository,
            gatingNotifier = navigator,
            lessonItemModel = lessonContent,
            sessionName = lessonContent.name,
            bypassHardGate = true,
        )
    }

    /**
     * Only parentName decides where to go: it is read as a ModuleType and turned into a content
     * kind for openPayloadLink. Nothing happens while the navigator is null.
     */
    private fun handleResourceNotification(
        name: String,
        parentName: String,
    ) {
        navigator?.apply {
            openPayloadLink(
                ModuleType.fromRawValue(parentName).toContentKind()
            )
        }
    }

    /**
     * Drops the navigator so that the cleared view model no longer holds the activity.
     */
    override fun onCleared() {
        super.onCleared()
        navigator = null
    }

    /**
     * Returns the mutable LiveData itself, so the caller can set the selection that typed and
     * route notifications need.
     */
    fun getContentSelections(): MutableLiveData<LessonItemModel> = contentSelections

    fun getLoggedInUser(): LiveData<Int> {
        return loggedInUser
    }

    fun getBadgeCount(): LiveData<Int> {
        return badgeCount
    }

    fun getActivitySubtitle(): LiveData<UiText.RawString> {
        return activitySubtitle
    }

    fun getActivityTitle(): LiveData<UiText> {
        return activityTitle
    }

    fun getMainFragmentType(): LiveData<FragmentDestination> {
        return mainFragmentType
    }

    fun getToolbarVisible(): LiveData<Boolean> {
        return toolbarVisible
    }

    fun getToolbarConfig(): LiveData<ToolbarContent> {
        return toolbarConfig
    }

    /**
     * Ids that match no branch are ignored. Every branch except day view logs a
     * NavMenuItemSelected event before navigating, and the event is logged even when there is no
     * navigator to act on it.
     */
    fun onMenuItemSelected(
        @IdRes viewId: Int,
    ) {
        when (viewId) {
            R.id.day_view_menu_item -> {
                navigator?.showDayView()
            }
            R.id.help_menu_item -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemHelpParam())))
                navigator?.showHelp()
            }
            R.id.home_menu_item -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemHomeParam())))
                navigator?.showHome()
            }
            R.id.progress_menu_tab -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemProgressParam())))
                navigator?.showProgress()
            }
            R.id.profile_menu_item -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemProfileParam())))
                navigator?.showProfile()
            }
            R.id.settings_menu_item -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemSettingsParam())))
                navigator?.showSettings()
            }
            R.id.toolkit_menu_item -> {
                eventRouter.trackEvent(AnalyticsEvent.NavMenuItemSelected(listOf(EventParam.MenuItemToolkitParam())))
                navigator?.showToolkit()
            }
        }
    }

    /**
     * Without a "destination" extra the call returns at once. For example, destination "resource"
     * with resourceName "intro" becomes ResourceDestination("resource", "intro"). A missing name,
     * type or subType extra becomes the text "null", because toString on a null Any? gives "null".
     */
    fun handleLaunchExtras(extras: Bundle) {
        val destinationKey = extras.getString("destination") ?: return
        val destination: NotificationEvent? = when (destinationKey) {
            "resource" -> {
                NotificationEvent.ResourceDestination(
                    destinationKey,
                    extras.get("resourceName").toString()
                )
            }
            "activity" -> {
                NotificationEvent.TypedDestination(
                    destinationKey,
                    extras.get("type").toString(),
                    extras.get("subType").toString(),
                )
            }
            "active_therapy_lesson" -> {
                NotificationEvent.RouteDestination(destinationKey)
            }
            else -> null
        }

        // An unknown destination key leaves data null, so nothing is emitted below.
        val data = destination?.run { NotificationData(this, null) }

        // The request is emitted inside viewModelScope, so nothing is emitted once the view model
        // has been cleared.
        viewModelScope.launch {
            data?.let { destinationState.emit(it) }
        }
    }

    /**
     * Null is accepted here, so the caller can detach the navigator as well as attach one.
     */
    fun setNavigator(navigator: MainNavigator?) {
        this.navigator = navigator
    }

    /**
     * Notify the view model to start observing the confirmed navigation requests.
     */
    fun observeNavigation(lifecycleOwner: LifecycleOwner) {
        // Each call adds new observers, so calling it again with the same owner runs each handler
        // one more time for every request.
        notificationActiveLesson.observe(lifecycleOwner) {
            handleContentAction(it.first)
        }
        notificationAlnoRo.observe(lifecycleOwner) {
            // This cast holds because notificationAlnoRo only passes AlnoRo
            // destinations. The same applies to the Resource cast below.
            val type = (it.second.notificationClicked as NotificationEvent.TypedDestination).type
            val subType = (it.second.notificationClicked as NotificationEvent.TypedDestination).subType

            // The notification's type and subType are passed as name and parentName, so the
            // subtype picks the module.
            handleResourceNotification(type, subType)
        }
        // Finds the therapy content whose name equals the notification's resource name and
        // launches the first match; when nothing matches, nothing happens.
        lessonContent.observe(lifecycleOwner) {
            it.first.resourceContent.run {
                filter { contentModel ->
                    (contentModel.name == (it.second.notificationClicked as NotificationEvent.ResourceDestination).resourceName)
                }.takeIf(List<TherapyContentModel>::isNotEmpty)?.let { contentModels ->
                    handleLessonContent(contentModels[0])
                }
            }
        }
    }

    /**
     * The toolbar content is updated before the destination pair, so the view reads the new custom
     * view by the time title, subtitle and icon change.
     */
    fun setMainFragment(
        mainFragmentType: FragmentDestination,
        toolbarConfig: ToolbarConfig,
    ) {
        toolbarConfigState.value = toolbarConfig
        mainFragmentState.value = mainFragmentType to toolbarConfig
    }
}

/**
 * What MainActivityViewModel asks of the activity behind it: the menu's destinations, a resource
 * or payload link from a notification, and the gate notices of a launched lesson.
 */
interface MainNavigator : GatingNotifier {
    fun launchResource(item: ResourceItem, deepLink: DeepLink.CustomLink)
    /**
     * Receives the content kind taken from a typed notification's subtype.
     */
    fun openPayloadLink(target: DeepLinkTarget)
    fun showDayView()
    fun showHelp()
    fun showHome()
    fun showProgress()
    fun showProfile()
    fun showSettings()
    fun showToolkit()
}
