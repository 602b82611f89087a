/*
 * Runs a gating modal. start records the launch source and picks the first screen from the modal
 * type and the onboarding state. The view models it creates get this object as their FlowListener
 * or ActivityListener, so their onNext and onActivity callbacks come back here and run
 * completionAction. onActivity also keeps the reported ActivityModel, which start clears for each
 * new run, so callers can read the chosen activity once the flow completes.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.activity.ActivityModel
import app.analytics.AnalyticsTracker
import app.analytics6.setLaunchedFrom
import app.dialog.ActivityListener
import app.dialog.FlowListener
import app.dialog.SessionActivityViewModel
import app.dialog.SessionGateViewModel
import app.launch.LaunchedFrom
import app.modal.GatingScreen
import app.therapy3.TherapyPreferences
import app.util.getLifecycleViewModel
import navigation2.DialogHost
import navigation2.NavControllerOwner

/** 
 * Handles gating modal flow.
 */
class GatingModalCoordinator(
    private val navigator: NavControllerOwner,
    private val userState: TherapyPreferences,
    private val eventRouter: AnalyticsTracker
) : DialogHost<GatingScreen, GatingModalParams>, FlowListener, ActivityListener {
    override var completionAction: (() -> Unit)? = null

    /**
     * Holds the last model passed to onActivity; it can be written only here, and start resets it
     * to null.
     */
    var activityModel: ActivityModel? = null
        private set

    override fun onActivity(activityModel: ActivityModel) {
        // The model is stored before completionAction runs, so the completion code can already
        // read it.
        this.activityModel = activityModel
        completionAction?.invoke()
    }

    override fun onNext() {
        completionAction?.invoke()
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: GatingScreen
    ): ViewModel {
        val model = when (screen) {
            is GatingScreen.SessionGate -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle, SessionGateViewModel::class.java
                )
                // Lets the gate screen reach onNext on this object.
                model.flowListener = this
                model
            }
            is GatingScreen.SessionActivity -> {
                val model = viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner, lifecycleOwner.lifecycle, SessionActivityViewModel::class.java
                )
                model.activityListener = this
                model
            }
        }
        return model
    }

    override fun start(params: GatingModalParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        eventRouter.setLaunchedFrom(LaunchedFrom.GatingModal)
        when (params.params) {
            GatingModalType.Hard -> {
                // For Hard, if onboarding is not complete the first screen is SessionActivity,
                // whose onActivity callback stores the chosen model. If onboarding is complete the
                // first screen is SessionGate, the same screen Soft always opens.
                val result = if (userState.isOnboardingComplete) {
                    GatingScreen.SessionGate
                } else {
                    GatingScreen.SessionActivity
                }
                navigator.setResult(result)
            }
            GatingModalType.Soft -> navigator.setResult(GatingScreen.SessionGate)
        }
        activityModel = null
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }
}
