/*
 * Drives a profile flow in which callbacks from its screens become the next Screen pushed through
 * NavControllerOwner.setResult. start records the launch source and opens the styled profile
 * screen. After that, callbacks such as onStart, onRetry, onHidden, onRefresh and onLink choose
 * the following screen. createViewModel builds the view model for each screen and gives this
 * object to the ones that call back, which closes the loop. The nav controller is shared with the
 * settings flow, so both are attached and detached together.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import app.launch.LaunchedFrom
import app.modal.Screen
import app.profile.ProfileScreenListener
import app.alnoro.listener.ProfileActionListener
import app.alnoro.listener.RefreshListener
import app.alnoro.state.rawString
import app.util.getLifecycleViewModel
import app.widgets.ProfileWidgetViewModel
import app.widgets.WidgetViewModel
import com.evratia.android.app.ui.profile.ProfileViewModel
import content.action.MoreInfoViewModel
import dailyreminder.ui.DailyReminderViewModel
import dailyreminder.ui.ReminderSettingsViewModel
import navigation2.DialogHost
import navigation2.EmptyCallbacks
import navigation2.NavControllerOwner

/**
 * A profile flow.
 */
class ProfileCoordinator(
    private val navigator: NavControllerOwner,
    private val settingsCoordinator: SettingsFlow,
    private val eventRouter: AnalyticsTracker,
    private val debugCoordinator: SimpleTherapyCoordinator
) : DialogHost<Screen, ProfileParams>, ProfileActionListener, RefreshListener, ProfileScreenListener {
    override var completionAction: (() -> Unit)? = null

    private val simpleClassName: String = ProfileCoordinator::class.java.simpleName

    override fun onStart() {
        navigator.setResult(Screen.PlainScreenA())
    }

    override fun onLink(text: String?, url: String?) {
        // A null url is ignored. A url starting with mailto: opens AddressScreen with the full
        // string. Any other url opens WebViewScreen, titled by text, or by an empty raw string
        // when text is null.
        val url = url ?: return
        if (url.startsWith("mailto:")) {
            navigator.setResult(Screen.AddressScreen(url))
        } else {
            navigator.setResult(Screen.WebViewScreen(text?.let { rawString(it) } ?: rawString(""), url))
        }
    }

    override fun onRetry() {
        navigator.setResult(Screen.PlainScreenC())
    }

    override fun onShown() {
        // Starts the debug coordinator with EmptyCallbacks.emptyCallback rather than pushing a
        // screen of this flow.
        debugCoordinator.start(EmptyCallbacks.emptyCallback)
    }

    override fun onHidden() {
        navigator.setResult(Screen.PlainScreenB())
    }

    override fun onRefresh() {
        navigator.setResult(Screen.PlainScreenD())
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: Screen
    ): ViewModel? {
        // AddressScreen and WebViewScreen get no view model from this host and map to null, which
        // is why the return type is nullable. The when has to list every Screen subtype to
        // compile.
        val model = when (screen) {
            is Screen.StyledScreen -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ProfileViewModel::class.java
                )
                // ProfileViewModel, ProfileWidgetViewModel and ReminderSettingsViewModel each
                // receive this object, so their events can reach the listener methods above.
                model.navigator = this
                model
            }
            is Screen.AddressScreen -> null
            is Screen.PlainScreenA -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                WidgetViewModel::class.java
            )
            is Screen.PlainScreenB -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ProfileWidgetViewModel::class.java
                )
                model.navigationCallback = this
                model
            }
            is Screen.SingletonScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,
                lifecycleOwner.lifecycle,
                MoreInfoViewModel::class.java
            )
            is Screen.WebViewScreen -> null
            is Screen.PlainScreenC -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ReminderSettingsViewModel::class.java
                )
                model.setSubscription(this)
                model
            }
            is Screen.PlainScreenD -> {
                viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    DailyReminderViewModel::class.java
                )
            }
        }
        return model
    }

    override fun start(params: ProfileParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        eventRouter.setLaunchedFrom(LaunchedFrom.Profile)
        // transitionStyle may be null and is passed on unchanged.
        navigator.setResult(Screen.StyledScreen(params.transitionStyle))
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        // The settings flow navigates on the same controller, so it is attached alongside this
        // flow's navigator and detached the same way below.
        settingsCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        settingsCoordinator.clearNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        // A non-null result only detaches the navigator's controller and skips super.finish. Only
        // a null result goes through the default finish.
        if (result != null) {
            navigator.clearNavController()
        } else {
            super.finish(result)
        }
    }

    companion object {
        val TAG = ProfileCoordinator::class.simpleName
    }
}
