/*
 * Drives a three-screen dialog flow that opens on Reminder. From there onClose moves to MyGoals
 * and onBack moves to All, and each screen's view model is wired back to this coordinator as its
 * listener. Leaving the flow goes through the navigator's clearNavController. This happens from
 * dismiss, from finish with a non-null result, or from onNext before the base finish runs with
 * Reminder as the result.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.modal.IxleLorScreen
import app.alnoro.listener.NavigationListener
import app.util.getLifecycleViewModel
import com.evratia.android.app.coordinator.delegate.viewmodel.MyGoalsContentViewModel
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorAllViewModel
import com.evratia.android.app.coordinator.delegate.viewmodel.IxleLorViewModel
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner

class IxleLorCoordinator(
    private val navigator: NavControllerOwner
) : DialogHost<IxleLorScreen, DialogParams>,
    NavigationListener,
    RowListener,
    Dismissible {

    companion object {
        private val TAG = IxleLorCoordinator::class.java.simpleName
    }

    private var onFinished: (() -> Unit)? = null

    override var completionAction: (() -> Unit)?
        get() = onFinished
        set(callback) {
            onFinished = callback
        }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    /**
     * Dismissing clears the navigator's controller without going through finish.
     */
    override fun dismiss() {
        navigator.clearNavController()
    }

    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner,
                        viewModelFactory: ViewModelProvider.Factory,
                        lifecycleOwner: LifecycleOwner,
                        screen: IxleLorScreen
    ): ViewModel {
        // The when is an expression and must cover every IxleLorScreen value, so a new screen
        // needs its own branch here; every branch returns a non-null view model.
        return when (screen) {
            IxleLorScreen.MyGoals -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle,
                    MyGoalsContentViewModel::class.java).apply {
                    this.setWidgetsCallback(this@IxleLorCoordinator)
                }
            }
            IxleLorScreen.Reminder -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle,
                    IxleLorViewModel::class.java).apply {
                    this.setListener(this@IxleLorCoordinator)
                }
            }

            IxleLorScreen.All -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle,
                    IxleLorAllViewModel::class.java).apply {
                    this.setListener(this@IxleLorCoordinator)
                }
            }
        }
    }

    override fun start(params: DialogParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        // we should show reminder
        navigator.setResult(
            IxleLorScreen.Reminder
        )
    }

    /**
     * A non-null result only clears the navigator's controller and skips the base finish; only a
     * null result reaches super.finish.
     */
    override fun finish(result: Parcelable?) {
        if (result != null) {
            navigator.clearNavController()
        } else {
            super.finish(result)
        }
    }

    /**
     * Calls super.finish directly, because the override above would treat the non-null Reminder
     * result as a dismissal and never reach the base finish; the controller is cleared first.
     */
    override fun onNext() {
        navigator.clearNavController()
        super.finish(IxleLorScreen.Reminder)
    }

    override fun onClose() {
        navigator.setResult(
            IxleLorScreen.MyGoals
        )
    }

    override fun onBack() {
        navigator.setResult(
            IxleLorScreen.All
        )
    }
}
