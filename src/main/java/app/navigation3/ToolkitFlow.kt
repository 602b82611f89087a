/*
 * Hosts the toolkit screen and turns its callbacks into launches. Most openers look up a belvotia
 * for an ActivityType and hand it to the TherapyActivityOrchestrator. openBeldeBex and
 * openMediaPlayer instead navigate directly through the navigator's NavController. start binds the
 * completion action, records Toolkit as the launch origin on the analytics tracker, and shows a
 * TransitionModal that carries the params' startParams. createViewModel gives that screen a
 * ToolkitViewModel with this flow as its navigator. The NavController is attached to both the
 * navigator and the orchestrator and detached from both, so the two stay in step.
 */
package app.navigation3

import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import app.media.MediaType
import app.modal.ScreenState
import app.session.belvotiaFor
import app.session.belvotiaForOptional
import app.alnoro.state.UiText
import app.util.getLifecycleViewModel
import app.launch.LaunchedFrom
import com.evratia.android.app.R
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel
import com.evratia.android.webactivity.WebviewActivity
import coordinator.TherapyActivityOrchestrator
import mediaplayer.MediaArgument
import navigation2.DialogHost
import navigation2.NavControllerOwner
import androidx.navigation.NavController
import com.evratia.android.toolkit.navigation.ToolkitNavigator as ToolkitListener

class ToolkitFlow(private val navigator: NavControllerOwner,
                     private val activityOrchestrator: TherapyActivityOrchestrator,
                     private val eventRouter: AnalyticsTracker):
    DialogHost<ScreenState, ToolkitParams>, ToolkitListener {


    override var completionAction: (() -> Unit)? = null

    override fun start(params: ToolkitParams, callback: (() -> Unit)?) {
        bindCompletionAction(params, callback)
        eventRouter.setLaunchedFrom(LaunchedFrom.Toolkit)
        // startParams may be null, because ToolkitParams defaults it to null, and it is passed
        // into TransitionModal as it is.
        navigator.setResult(ScreenState.TransitionModal(params.startParams))
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        // Both collaborators receive the same controller, and clearNavController detaches it from
        // both in the same order.
        activityOrchestrator.bindNavigation(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        activityOrchestrator.unbindNavigation(navController)
    }

    override fun finish(exit: Parcelable?) {
        invokeCompletion(exit)
    }

    override fun openExerciseGoals() {
        // When no belvotia exists for the type, nothing is launched and no error is raised. The
        // other belvotia openers behave the same way.
        ActivityType.ExerciseBelvotia.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }

    }

    override fun openDailyActivityGoals() {
        ActivityType.DailyActivityBelvotia.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openSleepGoals() {

        ActivityType.SleepBelvotia.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }

    }

    override fun openBeldeBex() {
        // Navigates straight to the beldeBex activity. With no controller attached, the call does
        // nothing.
        navigator.navController?.navigate(R.id.beldeBexActivity)
    }

    override fun openEatingAndStressGoals() {
        ActivityType.EatingAndStressBelvotia.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openAlternativeThought() {
        ActivityType.AlternativeThought.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openZalriRex() {

        ActivityType.ZalriRex.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openProcessEmotions() {
        ActivityType.ProcessEmotions.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openSymptomsGoals() {
        ActivityType.SymptomsBelvotia.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }

    }

    override fun openIxleLor() {
        ActivityType.IxleLor.belvotiaForOptional()?.let {
            activityOrchestrator.launchCoordinator(it)
        }

    }

    override fun openAlnoRo(subType: ModuleType) {
        // The belvotia also depends on subType. A null result launches nothing.
        belvotiaFor(ActivityType.AlnoRo, subType)?.let {
            activityOrchestrator.launchCoordinator(it)
        }
    }

    override fun openMediaPlayer(
        url: String,
        transcript: String?,
        artworkRes: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    ) {

        // YouTube links open in the web view, everything else in the media player
        val (controller, destination, arguments) = if (url.startsWith("https://www.youtube.com")) {
             Triple(
                navigator.navController ?: return,
                R.id.webviewActivity,
                WebviewActivity.createArguments(UiText.RawString(""), url))

        } else {
          // The bundle stores resourceType by its rawValue. transcript may be null and is then
          // stored as a null entry.
          val mediaArguments = bundleOf(
                    MediaArgument.MediaUrl.key to url,
                    MediaArgument.MediaType.key to resourceType.rawValue,
                    MediaArgument.MediaName.key to name,
                    MediaArgument.TranscriptBody.key to transcript
                )
          // This logs before the same null check below returns, so only the media branch leaves a
          // trace when the controller is missing.
          if (navigator.navController == null) {
              Log.v(TAG, "navController is null")
          }
          Triple(
                navigator.navController ?: return,
                R.id.mediaPlayerDestinationCompose,
                mediaArguments)
        }

        // Both branches end here, navigating the chosen controller to the chosen destination with
        // its arguments.
        controller.navigate(destination, arguments)

    }

    /**
     * TransitionModal is the only screen with a view model, and AddressModal returns null. The
     * when covers ScreenState with no else, so a new screen kind needs its own branch here.
     */
    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner,viewModelFactory: ViewModelProvider.Factory, lifecycleOwner: LifecycleOwner, screen: ScreenState): androidx.lifecycle.ViewModel? {
        return when(screen){
            is ScreenState.TransitionModal ->
                viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                ToolkitViewModel::class.java)
                    .apply {
                        setNavigator(this@ToolkitFlow)
                    }

            is ScreenState.AddressModal -> null
        }

    }

    companion object {
        private val TAG = ToolkitFlow::class.simpleName
    }
}
