/*
 * Bridges a settings dialog host to a TherapyCoordinator and hands that coordinator navigation
 * control, tab selections and therapy-structure launches. createViewModel builds the
 * MainActivityViewModel for the single settings screen and gives it the coordinator as its
 * navigator, so that screen's actions reach the coordinator directly. Nav controller attach and
 * detach calls are passed straight through, and this host keeps no controller of its own.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.config.AppConfig
import app.core.result.SessionType
import app.modal.SettingsScreen
import app.alnoro.model.FragmentDestination
import app.therapy3.TherapyPreferences
import app.ui.main.MainActivityViewModel
import app.util.getLifecycleViewModel
import navigation2.DialogHost
import navigation2.FlowParams

/** Coordinates the dashboard flow and forwards tab selection to it. */
class DashboardFlowCoordinator(
    private val dashboardCoordinator: TherapyCoordinator,
    private val userState: TherapyPreferences,
    private val appConfiguration: AppConfig
) : DialogHost<SettingsScreen, FlowParams?>, TabSelectionListener {
    override var completionAction: (() -> Unit)? = null

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: SettingsScreen
    ): ViewModel {
        // The when has to cover every SettingsScreen subtype to compile, so adding a subtype means
        // adding a branch here.
        val model = when (screen) {
            is SettingsScreen.SingletonSettingsScreen -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle, MainActivityViewModel::class.java
                )
                // The navigator given to the view model is dashboardCoordinator, not this host.
                model.setNavigator(dashboardCoordinator)
                model
            }
        }
        return model
    }

    fun openTherapyStructure(therapyStructure: SessionType) {
        // The session type is wrapped in TherapyStructureParams, and only the coordinator is
        // started; this host's own flow is left as it is.
        dashboardCoordinator.start(TherapyStructureParams(therapyStructure))
    }

    override fun start(params: FlowParams?, completion: (() -> Unit)?) {
        super.start(params, completion)
    }

    override fun setNavController(navController: NavController) {
        dashboardCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        dashboardCoordinator.clearNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    override fun onTabSelected(tabType: FragmentDestination) {
        // The inherited TabSelectionListener body does nothing, so the coordinator is reached only
        // through the forwarding below.
        super.onTabSelected(tabType)
        listOf<TabSelectionListener>(dashboardCoordinator).forEach { listener ->
            listener.onTabSelected(tabType)
        }
    }
}
