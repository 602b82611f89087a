/*
 * Runs a progress flow with a summary screen and a detail screen, and launches therapy activities
 * from it. start records the launch source and opens the styled summary screen, and onReload moves
 * to the detail screen. The summary and detail view models both receive this object. Its show
 * methods ask TherapyActivityOrchestrator to launch the matching activity, and its
 * onLessonSelected navigates directly. The NavController is shared by the navigator, the
 * orchestrator and the gating modal coordinator, so all three are bound and unbound together.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import callback.ProgressNavigator as ProgressListener
import callback.ProgressModel
import coordinator.TherapyActivityOrchestrator
import app.launch.LaunchedFrom
import app.modal.DetailScreen
import app.session.belvotiaFor
import app.alnoro.listener.ReloadListener
import app.util.getLifecycleViewModel
import com.evratia.android.app.R
import com.evratia.android.app.ui.progress.detail.ProgressDetailViewModel
import com.evratia.android.app.ui.progress.summary.ProgressSummaryViewModel
import lesson.model.LessonItemModel
import navigation2.DialogHost
import navigation2.NavControllerOwner

/**
 * A progress flow that can open a therapy activity.
 */
class ProgressCoordinator(
    private val navigator: NavControllerOwner,
    private val activityOrchestrator: TherapyActivityOrchestrator,
    private val gatingModalCoordinator: GatingModalCoordinator,
    private val eventRouter: AnalyticsTracker
) : DialogHost<DetailScreen, ProgressParams>, ReloadListener, ProgressListener {
    override var completionAction: (() -> Unit)? = null

    var progressModel: ProgressModel? = null

    /**
     * Each show* method looks up the belvotia for its activity type. If belvotiaFor returns
     * null, nothing is launched and nothing is reported.
     */
    override fun showExerciseBelvotia() {
        ActivityType.ExerciseBelvotia.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showDailyActivityBelvotia() {
        ActivityType.DailyActivityBelvotia.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showSleepBelvotia() {
        ActivityType.SleepBelvotia.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showEatingAndStressBelvotia() {
        ActivityType.EatingAndStressBelvotia.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showAlternativeThought() {
        ActivityType.AlternativeThought.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showZalriRex() {
        ActivityType.ZalriRex.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showProcessEmotions() {
        ActivityType.ProcessEmotions.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showSymptomsBelvotia() {
        ActivityType.SymptomsBelvotia.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showIxleLor() {
        ActivityType.IxleLor.belvotiaFor()?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun showAlnoRo(moduleType: ModuleType?) {
        // This is the only show method whose lookup takes an argument. moduleType goes to
        // belvotiaFor as given, null included, and only a null result stops the launch.
        ActivityType.AlnoRo.belvotiaFor(moduleType)?.let { belvotia ->
            activityOrchestrator.launchCoordinator(belvotia)
        }
    }

    override fun onLessonSelected(lessonItemModel: LessonItemModel, sessionName: String) {
        // Navigates on the navigator's current controller; when no controller is attached, nothing
        // happens.
        navigator.navController?.navigate(R.id.therapyActivity)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        // Binding runs in the same order as clearNavController: navigator, then orchestrator, then
        // gating coordinator, so all three work on one controller.
        activityOrchestrator.bindNavigation(navController)
        gatingModalCoordinator.setNavController(navController)
    }

    override fun onReload() {
        // Always replaces the current screen with the detail screen, whichever screen raised the
        // reload.
        navigator.setResult(DetailScreen.SingletonDetailScreen)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: DetailScreen
    ): ViewModel? {
        // AddressDetailScreen gets no view model from here, so the result is nullable. Every
        // DetailScreen subtype has to be listed for the when to compile.
        val model = when (screen) {
            is DetailScreen.StyledDetailScreen -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle, ProgressSummaryViewModel::class.java
                )
                // The summary screen gets this object as its session; the detail screen below gets
                // it as its navigator.
                model.session = this
                model
            }
            is DetailScreen.SingletonDetailScreen -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle, ProgressDetailViewModel::class.java
                )
                model.navigator = this
                model
            }
            is DetailScreen.AddressDetailScreen -> null
        }
        return model
    }

    override fun start(params: ProgressParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        eventRouter.setLaunchedFrom(LaunchedFrom.Progress)
        // transitionStyle may be null and is passed on unchanged to the first screen.
        navigator.setResult(DetailScreen.StyledDetailScreen(params.transitionStyle))
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        // Unbinds in the same order that setNavController bound, passing the same controller to
        // each.
        activityOrchestrator.unbindNavigation(navController)
        gatingModalCoordinator.clearNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    companion object {
        val TAG = ProgressCoordinator::class.simpleName
    }
}
