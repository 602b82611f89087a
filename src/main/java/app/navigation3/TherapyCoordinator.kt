/*
 * Routes the therapy screens. It turns dashboard, main-menu, card, tab, gate and deep-link events
 * into NavController navigations or coordinator launches. It also supplies a view model for each
 * Destination and picks the first screen from TherapyStructureParams. Direct navigations use the
 * owner's nullable navController through safe calls, so they do nothing while no controller is
 * attached. setNavController binds one controller to the owner, both orchestrators and the gating
 * modal coordinator, and clearNavController unbinds it from the same four. Activity openers get
 * launch params from belvotiaFor, and several completion lambdas reset the launch source to Home.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import app.core.result.DeepLink
import app.core.result.DeepLinkAction
import app.core.result.SessionType
import app.deeplink.DeepLinkTarget
import app.media.MediaType
import app.modal.Destination
import app.resource.ResourceItem
import app.session.dispatchMediaItem
import app.session.belvotiaFor
import app.alnoro.model.FragmentDestination
import app.alnoro.state.UiText
import app.therapy3.TherapyPreferences
import app.ui.main.MainNavigator
import app.util.getLifecycleViewModel
import app.util.navOptions
import app.launch.LaunchedFrom as LaunchSource
import navigation.DashboardNavigator as TherapyActions
import cards.CardListener
import com.evratia.android.app.R
import com.evratia.android.app.ui.dashboard.DashboardViewModel
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel
import com.evratia.android.webactivity.WebviewActivity
import content.action.TherapyViewerViewModel
import coordinator.CoordinatorStartParams
import coordinator.ModuleCoordinatorGroup
import coordinator.TherapyActivityOrchestrator
import mediaplayer.MediaArgument
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.EmptyCallbacks.emptyCallback
import app.coordinator2.AnimationSet

class TherapyCoordinator(
    private val navigator: NavControllerOwner,
    private val tabOrchestrator: ModuleCoordinatorGroup,
    private val activityOrchestrator: TherapyActivityOrchestrator,
    private val gatingModalCoordinator: GatingModalCoordinator,
    private val userState: TherapyPreferences,
    private val settingsCoordinator: SettingsFlow,
    private val eventRouter: AnalyticsTracker,
) :
    DialogHost<Destination, TherapyStructureParams>,
    TherapyActions,
    MainNavigator,
    TabSelectionListener,
    CardListener {

    /**
     * Backing field for completionAction. The getter and setter only read and write it, so a value
     * set by the host stays until it is replaced.
     */
    private var backHandler: (() -> Unit)? = null
    override var completionAction: (() -> Unit)?
        get() {
            return backHandler
        }
        set(value) {
            backHandler = value
        }

    /**
     * The destination picks the class: TransitionDestination gets a DashboardViewModel, Unknown a
     * ToolkitViewModel and Open a TherapyViewerViewModel. Closed and EmailDestination return null,
     * so those screens get no view model from here.
     */
    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: Destination
    ): ViewModel? {
        return when (screen) {
            is Destination.Closed -> null
            is Destination.TransitionDestination -> {
                viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, DashboardViewModel::class.java).apply {
                    // Hands this coordinator to the dashboard view model, which is why the class
                    // implements several listener interfaces.
                    setBanner(this@TherapyCoordinator)
                }
            }
            is Destination.Unknown -> {
                viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, ToolkitViewModel::class.java)
            }
            is Destination.Open ->{
                viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, TherapyViewerViewModel::class.java)
            }
            is Destination.EmailDestination -> null
        }
    }

    @SuppressLint("ResourceType")
    override fun start(params: TherapyStructureParams, callback: (() -> Unit)?) {
        super.start(params, callback)
        eventRouter.setLaunchedFrom(LaunchSource.Home)
        when (params.therapyStructure) {
            SessionType.Session -> {
                navigator.setResult(Destination.TransitionDestination(transitionStyle = AnimationSet.SlideLeftAnimation))
            }
            else -> {
                navigator.navController?.navigate(R.id.dayViewFragment)
            }
        }
    }

    /**
     * The owner is bound first, then the tab orchestrator, the activity orchestrator and the
     * gating modal coordinator; clearNavController undoes the same four.
     */
    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        tabOrchestrator.bindNavigation(navController)
        activityOrchestrator.bindNavigation(navController)
        gatingModalCoordinator.setNavController(navController)
    }

    /**
     * The callback runs right after the navigate call, and it still runs when navController is
     * null and nothing was navigated.
     */
    override fun openTherapyActivity(callback: (() -> Unit)?) {
        navigator.navController?.navigate(R.id.therapyActivity)
        callback?.invoke()
    }

    override fun openWithTransition() {
        // Gives the same result that start gives for a Session; showHome reaches here too.
        navigator.setResult(Destination.TransitionDestination(transitionStyle = AnimationSet.SlideLeftAnimation))
    }

    override fun showLoading(dayStartSequenceRequest: Boolean) {
        // The flag travels as the dayStartSequenceRequest argument with the scale animation, so
        // showLoading(true) puts true under that key.
        navigator.navController?.navigate(
            R.id.journeyMapFragment,
            bundleOf("dayStartSequenceRequest" to dayStartSequenceRequest),
            navigator.navController?.navOptions(animations = AnimationSet.ScaleAnimation)
        )
    }

    override fun openDayView() {
        navigator.navController?.navigate(R.id.dayViewFragment)
    }

    override fun openProgress() {
        // Progress and profile are launched through the tab orchestrator, not the NavController.
        // The lambda given with the params resets the launch source to Home.
        tabOrchestrator.launchCoordinator(
            CoordinatorStartParams.ProgressStartParams(
                ProgressParams(AnimationSet.SlideLeftAnimation)
            ),
            {
                eventRouter.setLaunchedFrom(LaunchSource.Home)
            }
        )
    }

    override fun openProfile() {
        tabOrchestrator.launchCoordinator(
            CoordinatorStartParams.ProfileStartParams(
                ProfileParams(AnimationSet.SlideLeftAnimation)
            ),
            {
                eventRouter.setLaunchedFrom(LaunchSource.Home)
            }
        )
    }

    override fun openToolkit() {
        // Toolkit opens with no arguments and the slide-left animation; onDismiss and showToolkit
        // both land here.
        navigator.navController?.navigate(
            R.id.toolkitFragment,
            null,
            navigator.navController?.navOptions(animations = AnimationSet.SlideLeftAnimation)
        )
    }

    override fun openHelp() {
        navigator.navController?.navigate(R.id.helpFragment)
    }

    override fun finish(parcelable: Parcelable?) {
        // Only forwards to the DialogHost default; onTabSelected ends the flow through it when
        // Home is chosen.
        super.finish(parcelable)
    }

    /**
     * This opener and the other belvotia openers below share one pattern: belvotiaFor maps the
     * ActivityType to launch params, and the elvis return leaves before launchCoordinator.
     */
    override fun openDailyActivityBelvotia() {
        // If belvotiaFor returns null, nothing is launched and nothing is logged.
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.DailyActivityBelvotia) ?: return
        )
    }

    override fun openSleepBelvotia() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.SleepBelvotia) ?: return
        )
    }

    override fun openEatingAndStressBelvotia() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.EatingAndStressBelvotia) ?: return
        )
    }

    override fun openExerciseBelvotia() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.ExerciseBelvotia) ?: return
        )
    }

    override fun openSymptomsBelvotia() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.SymptomsBelvotia) ?: return
        )
    }

    override fun openAlnoRo(moduleType: ModuleType?) {
        // moduleType is passed through to belvotiaFor and may be null.
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.AlnoRo, moduleType) ?: return
        )
    }

    override fun openSoftGate(callback: (() -> Unit)?) {
        // When the soft gate completes, the therapy activity opens. The caller's callback runs
        // inside openTherapyActivity's callback, after the navigate call, and a null callback is
        // skipped.
        gatingModalCoordinator.start(GatingModalParams(params = GatingModalType.Soft), completion = {
            openTherapyActivity {
                callback?.invoke()
            }
        })
    }

    override fun openHardGate(callback: (() -> Unit)?) {
        // Once the hard gate closes, a finished onboarding opens the therapy activity; otherwise
        // the gate's activity type picks a belvotia to launch.
        gatingModalCoordinator.start(GatingModalParams(params = GatingModalType.Hard), completion = {
            when (userState.isOnboardingComplete) {
                // The caller's callback runs first, then the launch source is reset to Home.
                true -> openTherapyActivity {
                    callback?.invoke()
                    eventRouter.setLaunchedFrom(LaunchSource.Home)
                }
                false -> {
                    (gatingModalCoordinator.activityModel?.type?.let { belvotiaFor(it) })?.let {
                        activityOrchestrator.launchCoordinator(it, {
                            eventRouter.setLaunchedFrom(LaunchSource.Home)
                        })
                    } ?: run {
                        Log.e(TAG, "Unknown activity type from HardGateModalDelegate")
                    }
                }
            }
        })
    }

    override fun openProcessEmotions() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.ProcessEmotions) ?: return
        )
    }

    override fun openIxleLor() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.IxleLor) ?: return
        )
    }

    override fun openZalriRex() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.ZalriRex) ?: return
        )
    }

    override fun openAlternativeThought() {
        activityOrchestrator.launchCoordinator(
            belvotiaFor(ActivityType.AlternativeThought) ?: return
        )
    }

    override fun openOnboarding() {
        // The settings coordinator starts with emptyCallback. Its lambda navigates to native auth
        // only when no reminder time is stored, passing onboarding as the next destination and
        // nav_host_fragment as the parent host. It then clears the navigator's controller whether
        // or not it navigated.
        settingsCoordinator.start(emptyCallback) {
            if (userState.reminderTime == null) {
                navigator.navController?.navigate(
                    R.id.nativeAuthFragment,
                    bundleOf(
                        "nextDestination" to R.id.onboardingFragment,
                        "parentNavHost" to R.id.nav_host_fragment
                    ),
                    navigator.navController?.navOptions()
                )
            }
            navigator.clearNavController()
        }
    }

    /**
     * Closing opens the therapy activity with no callback, while dismissing opens the toolkit.
     */
    override fun onClose() {
        openTherapyActivity()
    }

    override fun onDismiss() {
        openToolkit()
    }

    override fun resourceClicked(
        url: String,
        transcript: String?,
        artworkRes: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    ) {
        when {
            url.startsWith("https://www.youtube.com") -> {
                navigator.navController?.navigate(
                    R.id.webviewActivity,
                    WebviewActivity.createArguments(UiText.RawString(""), url)
                )
            }
            else -> {
                // The transcript is bundled as given and may be null, while the media type is
                // stored by its raw value.
                val bundle = bundleOf(
                    MediaArgument.MediaUrl.key to url,
                    MediaArgument.MediaType.key to resourceType.rawValue,
                    MediaArgument.MediaName.key to name,
                    MediaArgument.TranscriptBody.key to transcript
                )
                // The null check only logs, and the safe call below skips navigation in that case
                // as well.
                if (navigator.navController == null) {
                    Log.v(TAG,"navController is null")
                }
                navigator.navController?.navigate(R.id.mediaPlayerDestinationCompose, bundle)
            }

        }
    }

    override fun onSwipe(type: ActivityType, moduleType: ModuleType) {
        // Each belvotia type goes to its own opener. BeldeBex navigates directly, Unknown
        // logs an error, and any other type is ignored.
        when (type) {
            // Each branch reuses the matching opener, so a null from belvotiaFor silently launches
            // nothing here too; moduleType reaches only openAlnoRo.
            ActivityType.DailyActivityBelvotia -> {
                openDailyActivityBelvotia()
            }
            ActivityType.SymptomsBelvotia -> {
                openSymptomsBelvotia()
            }
            ActivityType.ExerciseBelvotia -> {
                openExerciseBelvotia()
            }
            ActivityType.SleepBelvotia -> {
                openSleepBelvotia()
            }
            ActivityType.EatingAndStressBelvotia -> {
                openEatingAndStressBelvotia()
            }
            ActivityType.ProcessEmotions -> {
                openProcessEmotions()
            }
            ActivityType.ZalriRex -> {
                openZalriRex()
            }
            ActivityType.AlternativeThought -> {
                openAlternativeThought()
            }
            ActivityType.AlnoRo -> {
                openAlnoRo(moduleType)
            }
            ActivityType.IxleLor -> {
                openIxleLor()
            }
            ActivityType.BeldeBex -> {
                navigator.navController?.navigate(R.id.beldeBexActivity)
            }
            ActivityType.Unknown -> {
                Log.e(TAG, "unknown activity type encountered in tool click")
            }
            else -> {}
        }
    }

    override fun onResourceSelected(url: String, transcript: String, name: String, resourceType: MediaType) {
        // Fills in the fields this callback lacks, with artworkRes set to null and category set to
        // empty, then takes the same path as a clicked resource.
        resourceClicked(url, transcript, null, "", name, resourceType)
    }

    override fun onTabSelected(tabType: FragmentDestination) {
        // The inherited handler runs first. Home ends this flow, and Toolkit, Progress and Profile
        // each stop their tab coordinator using default start params of the matching type. The
        // other listed tabs are only logged.
        super.onTabSelected(tabType)
        when (tabType) {
            FragmentDestination.Home -> {
                finish()
            }
            FragmentDestination.Toolkit -> tabOrchestrator.stopCoordinator(CoordinatorStartParams.ToolkitStartParams())
            FragmentDestination.Progress -> tabOrchestrator.stopCoordinator(CoordinatorStartParams.ProgressStartParams())
            FragmentDestination.Profile -> tabOrchestrator.stopCoordinator(CoordinatorStartParams.ProfileStartParams())
            FragmentDestination.JourneyMap, FragmentDestination.DayView,
            FragmentDestination.Help, FragmentDestination.ProgressDetail,
            FragmentDestination.ModalFragment, FragmentDestination.ProfileChild,
            FragmentDestination.NotificationList, FragmentDestination.ManageAccount,
            FragmentDestination.Auth, FragmentDestination.Settings, FragmentDestination.Debug -> {
                Log.v(TAG, "ignore finish coordinator for $tabType")
            }
        }
    }

    override fun handleDeepLink(resourceItemModel: ResourceItem, uriType: DeepLink.CustomLink) {
        // Only LaunchResource acts: dispatchMediaItem feeds the item's fields into a lambda that
        // forwards them to resourceClicked. The listed actions and null are logged and ignored,
        // and any other action does nothing.
        when (uriType.deepLink) {
            DeepLinkAction.LaunchResource -> {
                resourceItemModel.dispatchMediaItem { url: String, transcript: String?, artworkRes: Int?, category: String, name: String, resourceType: MediaType ->
                    resourceClicked(url, transcript, artworkRes, category, name, resourceType)
                }
            }
            DeepLinkAction.VerifyUser -> {
                Log.v(TAG,"ignoring deeplink")
            }
            DeepLinkAction.GetFullAccess -> {
                Log.v(TAG,"ignoring deeplink")
            }
            DeepLinkAction.VerifyEmail -> {
                Log.v(TAG,"ignoring deeplink")
            }
            DeepLinkAction.ResetPassword -> {
                Log.v(TAG,"ignoring deeplink")
            }
            null -> {
                Log.v(TAG,"ignoring deeplink")
            }
            else -> {}
        }
    }

    // MainNavigator: the main menu, notifications and gate notices reach the same openers.
    override fun launchResource(item: ResourceItem, deepLink: DeepLink.CustomLink) = handleDeepLink(item, deepLink)
    override fun showDayView() = openDayView()
    override fun showHelp() = openHelp()
    override fun showHome() = openWithTransition()
    override fun showProgress() = openProgress()
    override fun showProfile() = openProfile()
    override fun showSettings() = settingsCoordinator.start(emptyCallback)
    override fun showToolkit() = openToolkit()
    override fun notifySoftPending() = openSoftGate(null)
    override fun notifyHardPending() = openHardGate(null)
    override fun notifyReleased() = openTherapyActivity()

    /**
     * The symptom diary targets open the diary of their module; Unknown opens nothing; the other
     * targets are practice modules.
     */
    override fun openPayloadLink(target: DeepLinkTarget) = when (target) {
        // ModuleType.fromRawValue turns the target's raw value into the module handed to
        // openAlnoRo.
        DeepLinkTarget.AlnoRoVpain, DeepLinkTarget.AlnoRoPruritus -> openAlnoRo(ModuleType.fromRawValue(target.rawValue))
        DeepLinkTarget.Unknown -> Unit
        else -> openIxleLor()
    }

    override fun clearNavController(navController: NavController) {
        // Mirrors setNavController, detaching from the owner first and then from the orchestrators
        // and the gating modal coordinator.
        navigator.detachNavController(navController)
        tabOrchestrator.unbindNavigation(navController)
        activityOrchestrator.unbindNavigation(navController)
        gatingModalCoordinator.clearNavController(navController)
    }

    companion object {
        /**
         * Log tag taken from the class's simple name and shared by every log call here.
         */
        private val TAG = TherapyCoordinator::class.simpleName
    }
}
