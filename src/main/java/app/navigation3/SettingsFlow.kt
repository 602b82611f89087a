/*
 * Routes settings callbacks to screens. start and each listener method pick an ExternalScreen and
 * pass it to the navigator through setResult, and createViewModel maps every screen kind to a view
 * model or to null. start binds the completion action and then shows SingletonExternalScreen,
 * whose SettingsViewModel gets this flow as its navigator. ReminderSettingsViewModel also
 * subscribes this flow, so both of those view models can call back into these listener methods.
 * The email and web-view screens built by onLink have no view model.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.modal.ExternalScreen
import app.alnoro.listener.RefreshListener
import app.alnoro.listener.TargetMenuListener
import app.alnoro.state.rawString
import app.util.getLifecycleViewModel
import app.widgets.WidgetViewModel
import auth.AuthViewModel
import com.evratia.android.api.model.profile.props.TargetMenuProps
import com.evratia.android.app.ui.profile.settings.SettingsViewModel
import dailyreminder.ui.DailyReminderViewModel
import dailyreminder.ui.ReminderSettingsViewModel
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class SettingsFlow(
    private val navigator: NavControllerOwner
):  DialogHost< ExternalScreen,DialogParams>,  TargetMenuListener, RefreshListener {

    override var completionAction: (() -> Unit)? = null



    override fun start(params: DialogParams, callback: (() -> Unit)?) {
        bindCompletionAction(params, callback)
        navigator.setResult(ExternalScreen.SingletonExternalScreen)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)

    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(exit: Parcelable?) {

        // A non-null exit result clears the navigator instead of completing the flow
        if(exit != null){
            navigator.clearNavController()
        }else {
            // Only a null exit reaches this branch, so the completion always receives null here.
            invokeCompletion(exit)
        }

    }

    /**
     * Switches to a new PlainExternalScreenA, whose WidgetViewModel is built with no listener
     * attached.
     */
    override fun onStart() {
        navigator.setResult(ExternalScreen.PlainExternalScreenA())
    }

    override fun onLink(
        linkText: String?,
        url: String?
    ) {

        // A null url ends the call without emitting any screen, even when linkText is present.
        url ?: return

        // The prefix check is case-sensitive, so a URL that starts with MAILTO: goes to the web
        // view instead.
        if(url.startsWith("mailto:")){
            // The whole mailto: URL, prefix included, is passed as the address. Subject and body
            // start empty.
            navigator.setResult(ExternalScreen.EmailScreen(address = url, subject = "", body = ""))
        }else{
            // A null linkText becomes an empty raw-string title. The URL is passed through
            // unchanged.
            navigator.setResult(ExternalScreen.WebViewExternalScreen(title = linkText?.rawString() ?: "".rawString(), address = url))
        }

    }

    /**
     * onRetry, onHidden and onRefresh each emit one fixed screen: D builds
     * ReminderSettingsViewModel, C builds AuthViewModel and E builds DailyReminderViewModel.
     */
    override fun onRetry() {
        navigator.setResult(ExternalScreen.SingletonExternalScreenD)
    }





    override fun onMenuSelected(
        item: TargetMenuProps) {

        TODO("Not yet implemented")
    }

    override fun onHidden() {
        navigator.setResult(ExternalScreen.SingletonExternalScreenC)
    }

    override fun onRefresh() {
        // PlainExternalScreenE is created fresh on each call, while D and C are shared objects.
        navigator.setResult(ExternalScreen.PlainExternalScreenE())
    }


    /**
     * Each non-null branch uses getLifecycleViewModel with the given store owner and lifecycle.
     * Only the settings and reminder-settings view models are wired back to this flow.
     */
    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner, viewModelFactory: ViewModelProvider.Factory, lifecycleOwner: LifecycleOwner, screen: ExternalScreen): androidx.lifecycle.ViewModel? {
        return when(screen){
            ExternalScreen.SingletonExternalScreen -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                SettingsViewModel::class.java)
                .apply{
                    setNavigator(this@SettingsFlow)
                }
            is ExternalScreen.PlainExternalScreenA -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                WidgetViewModel::class.java)

            is ExternalScreen.PlainExternalScreenE -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                DailyReminderViewModel::class.java)

            is ExternalScreen.SingletonExternalScreenD -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                ReminderSettingsViewModel::class.java)
                .apply {
                setSubscription(this@SettingsFlow)

                }

            is ExternalScreen.SingletonExternalScreenC -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                AuthViewModel::class.java)

            is ExternalScreen.EmailScreen, is ExternalScreen.WebViewExternalScreen -> null

        }

    }

    companion object {
        private val TAG = SettingsFlow::class.java.simpleName
    }

}
