/*
 * Runs a small modal flow for logging meals and bathroom entries. Each callback picks a ModalItem
 * and passes it to the navigator through setResult, and createViewModel maps every ModalItem kind
 * to the view model for that screen. start binds the completion action, sends a screen-view event
 * and then shows ClosedModal, whose ActivityTypeController gets this flow as its listener. The
 * meal and bathroom openers store the ScreenHost they receive in delegate before they emit their
 * screen. createViewModel hands that stored delegate to the meal or bathroom view model, so one of
 * those view models built after onReset receives null.
 */
package app.navigation3

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import app.coordinator.LoadingListener
import app.modal.ModalItem
import app.screen.BelvotiaDestination
import app.alnoro.listener.FlowListener
import app.alnoro.listener.ItemActionListener
import app.alnoro.listener.ScreenHost
import app.alnoro.model.LogEntryType
import app.alnoro.viewmodel.AlnoRoViewModel2 as AlnoRoBathroomModalViewModel
import app.alnoro.viewmodel.AlnoRoMealModalViewModel
import app.renlatec.AlnoRoModal
import app.ui.main.ActivityTypeController
import app.util.getLifecycleViewModel
import com.evratia.android.app.ui.alnoro.AlnoRoViewModel
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class AlnoRoFlow(
    private val navigator: NavControllerOwner,
    private val eventRouter: AnalyticsTracker
) :
    DialogHost<ModalItem, DialogParams>, FlowListener, ItemActionListener {


    override var completionAction: (() -> Unit)? = null

    /**
     * Holds the last ScreenHost passed to any of the five openers. Each call replaces the previous
     * host, and onReset sets it back to null.
     */
    private var delegate: ScreenHost? = null
    /**
     * Receives loading changes from onVisibilityChanged. While it is null, those changes are
     * dropped.
     */
    var view: LoadingListener? = null


    override fun start(params: DialogParams, callback: (() -> Unit)?) {
        bindCompletionAction(params, callback)
        trackScreenView()
        // The screen-view event goes out before the first screen is set, once for each start call.
        navigator.setResult(ModalItem.ClosedModal)
    }

    override fun setNavController(navController: NavController) {

        navigator.attachNavController(navController)

    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(exit: Parcelable?) {
        invokeCompletion(exit)
    }



    /**
     * Moves the flow to SkippedModal, whose AlnoRoViewModel gets this flow as its navigator in
     * createViewModel.
     */
    override fun onItemAction(activityRequest: BelvotiaDestination) {
        navigator.setResult(ModalItem.SkippedModal)

    }

    override fun openBreakfast(
        model: AlnoRoModal,
        delegate: ScreenHost
    ) {

          this.delegate = delegate
        (model as? AlnoRoModal.BreakfastModal).let {
                navigator.setResult(ModalItem.MealModal(
                    LogEntryType.BREAKFAST,
                  mealSize = it?.size,
                  mealTime = it?.time
                ))

        }


    }



    override fun openLunch(model: AlnoRoModal, delegate: ScreenHost) {
        this.delegate = delegate
        (model as? AlnoRoModal.LunchModal).let {
            navigator.setResult(ModalItem.MealModal(
                LogEntryType.LUNCH,
                mealSize = it?.size,
                mealTime = it?.time
            ))

        }
    }

    override fun openDinner(model: AlnoRoModal, delegate: ScreenHost) {
        this.delegate = delegate
        (model as? AlnoRoModal.DinnerModal).let {
            navigator.setResult(ModalItem.MealModal(
                LogEntryType.DINNER,
                mealSize = it?.size,
                mealTime = it?.time
            ))

        }
    }

    override fun openConstipation(
        model: AlnoRoModal,
        delegate: ScreenHost
    ) {
        this.delegate = delegate
        (model as? AlnoRoModal.ConstipationModal).let {
          // Attempts go to inputOneValue and straining time to inputTwoValue. Both are null when the model
          // is another type.
          navigator.setResult(ModalItem.BathroomModal(
              LogEntryType.CONSTIPATION,
              inputOneValue = it?.input?.numberOfAttempts,
                inputTwoValue = it?.input?.timeSpentStraining
          ))
        }
    }


    override fun openDiarrhea(model: AlnoRoModal, delegate: ScreenHost) {

        this.delegate = delegate
        (model as? AlnoRoModal.DiarrheaModal).let {
            // input is read once, so both values come from the same object. It is null when the
            // model is not a DiarrheaModal.
            val input = it?.input
            // Times go to inputOneValue and accidents to inputTwoValue. Both are null when the model is
            // another type.
            navigator.setResult(ModalItem.BathroomModal(
                LogEntryType.DIARRHEA,
                inputOneValue = input?.numberOfTimes,
                inputTwoValue = input?.numberOfAccidents
            ))

        }
    }

    /**
     * Passes the visibility flag unchanged to onLoadingChanged on view.
     */
    override fun onVisibilityChanged(visible: Boolean) {


        view?.onLoadingChanged(visible)

    }

    override fun onReset() {
        this.delegate = null
    }

    /**
     * Sends a PracticeWithTimestampEvent that carries PracticeTypeAlnoRoParam. start is its only
     * caller.
     */
    private fun trackScreenView() {
        eventRouter.trackEvent(AnalyticsEvent.PracticeWithTimestampEvent(EventParam.PracticeTypeAlnoRoParam()))
    }

    /**
     * Each branch fetches its view model through getLifecycleViewModel with the given store owner
     * and lifecycle, then wires in one collaborator. ClosedModal and SkippedModal get this flow,
     * and the bathroom and meal screens get the stored delegate. The when covers all four
     * ModalItem kinds and has no else, so it always returns a view model.
     */
    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner, viewModelFactory: ViewModelProvider.Factory, lifecycleOwner: LifecycleOwner, screen: ModalItem): androidx.lifecycle.ViewModel {
        return when(screen){
            ModalItem.ClosedModal -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                ActivityTypeController::class.java)
                .apply {
                    setListener(this@AlnoRoFlow)
                }
            is ModalItem.BathroomModal -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                AlnoRoBathroomModalViewModel::class.java
            ).apply {
                setNavigator(delegate)
            }
            is ModalItem.MealModal -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                AlnoRoMealModalViewModel::class.java
            ).apply {
                setListener(delegate)
            }

            ModalItem.SkippedModal -> viewModelFactory.getLifecycleViewModel(
                viewModelStoreOwner,lifecycleOwner.lifecycle,
                AlnoRoViewModel::class.java
            ).apply {
                setNavigator(this@AlnoRoFlow)
            }
        }

    }
}
