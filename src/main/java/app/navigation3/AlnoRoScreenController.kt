/*
 * Drives one screen's flow through the navigator: start() binds the completion action, sends an
 * analytics event, stores the start params and then publishes Status.Active, while onRefresh()
 * publishes Status.Inactive. createViewModel() turns each Status into a view model, and only the
 * Active one gets this controller as its delegate. title and subtitle read the stored params, and
 * finish() hands its result to invokeCompletion.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import app.coordinator.LoadingListener
import app.diary.DiaryViewModel
import app.modal.Status
import app.alnoro.listener.ScreenContract
import app.util.getLifecycleViewModel
import com.evratia.android.app.ui.alnoro.ConfigurableAlnoRoViewModel
import androidx.navigation.NavController
import navigation2.DialogHost
import navigation2.NavControllerOwner

class AlnoRoScreenController(
    private val navigator: NavControllerOwner,
    private val eventRouter: AnalyticsTracker,
) : DialogHost<Status, AlnoRoStartParams>, ScreenContract {
    private var dataSource: LoadingListener? = null
    private var finishCallback: (() -> Unit)? = null

    /**
     * Null until start() runs, so title and subtitle read null before then.
     */
    private var currentParams: AlnoRoParams? = null

    /**
     * Sent on every start call, before the params are stored.
     */
    private fun sendScreenOpened() {
        eventRouter.trackEvent(
            AnalyticsEvent.PracticeWithTimestampEvent(
                practiceType = EventParam.PracticeTypeAlnoRoParam(),
            ),
        )
    }

    override var completionAction: (() -> Unit)?
        get() = finishCallback
        set(completionAction) { finishCallback = completionAction }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: Status,
    ): ViewModel {
        // The when has no else branch, so it must cover every Status value; adding a value means
        // adding a view model branch here.
        return when (screen) {
            Status.Active -> {
                // also sets the delegate before the view model is returned, so callers never see
                // an Active view model without its link back to this controller.
                viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, ConfigurableAlnoRoViewModel::class.java).also { it.viewModelDelegate = this }
            }
            Status.Inactive -> {
                viewModelFactory.getLifecycleViewModel(viewModelStoreOwner, lifecycleOwner.lifecycle, DiaryViewModel::class.java)
            }
        }
    }

    override val title: String? get() = currentParams?.variantName
    override val subtitle: String? get() = currentParams?.entryContentName
    /**
     * Publishes Status.Inactive, the counterpart of the Active result sent by start(); the stored
     * params are kept, so title and subtitle stay unchanged.
     */
    override fun onRefresh() {
        navigator.setResult(Status.Inactive)
    }

    fun setDataSource(listener: LoadingListener?) {
        dataSource = listener
    }

    override fun start(
        params: AlnoRoStartParams,
        completionAction: (() -> Unit)?,
    ) {
        // Params are stored before Active is published, so code reading title or subtitle after
        // seeing Active gets the new values, not old ones or null.
        bindCompletionAction(params, completionAction)
        sendScreenOpened()
        currentParams = params.startParams
        navigator.setResult(Status.Active)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        invokeCompletion(result)
    }
}
