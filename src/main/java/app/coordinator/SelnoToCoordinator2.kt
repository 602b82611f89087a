/*
 * Coordinates a dialog flow that runs either a plain or an alternative-thought variant, chosen
 * once in start from the params type and kept in alternativeThought. That flag picks the analytics
 * parameters and the screen values passed to the navigator. It also picks which nested coordinator
 * opens records: the SelnoToCoordinator for the plain variant, the ActivityFlowPresenter for the
 * alternative one. Launching a nested coordinator sets state to a pending value, and onSaveResult
 * later resolves it. Both nested coordinators share this coordinator's NavController, and start
 * sets this object as their presenter and request listener.
 */
package app.coordinator

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import app.analytics4.AltAnalyticsEvent
import app.activity2.ActivityType
import app.modal.UnlockState
import app.screen.BelvotiaDestination
import app.alnoro.listener.ItemActionListener
import app.alnoro.listener.SelnoToListener
import app.therapy3.TherapyPreferences
import app.ui.main.ActivityTypeController
import app.ui.utils.UiFlags
import app.ui.selnoto.ActionViewModel
import app.util.getLifecycleViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.ui.selnoto.list.SelnoToListViewModel
import navigation2.DialogHost
import navigation2.NavControllerOwner

class SelnoToCoordinator2(val navigator: NavControllerOwner,
                                         private var userState: TherapyPreferences,
                                         private val editSelnoToCoordinator: SelnoToCoordinator,
                                         private val alternativeSelnoToCoordinator: ActivityFlowPresenter,
                                         private val eventRouter: AnalyticsTracker
) : DialogHost<UnlockState, SelnoToParams2>,
    SelnoToListener,
    ItemActionListener,
    SaveResultListener,
    app.ui.selnoto.SelnoToActionListener {
    /**
     * False until start runs; afterwards it is true only when the params type is
     * ActivityType.AlternativeThought.
     */
    var alternativeThought = false

    var state: RecordEditState =
        RecordEditState.NONE
    private var onFinished: (() -> Unit)? = null

    private fun publishEvent() {
        // Reads alternativeThought, so it picks the intended parameter only after start has set
        // the flag.
        val param = if (alternativeThought) {
            EventParam.PracticeTypeAltSelnoToParam()
        } else {
            EventParam.PracticeTypeSelnoToParam()
        }

        eventRouter.trackEvent(
            AnalyticsEvent.PracticeWithTimestampEvent(param)
        )
    }

    override var completionAction: (() -> Unit)?
        get() = onFinished
        set(callback) {
            onFinished = callback
        }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        editSelnoToCoordinator.setNavController(navController)
        alternativeSelnoToCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        editSelnoToCoordinator.clearNavController(navController)
        alternativeSelnoToCoordinator.clearNavController(navController)
    }

    override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner,
                        viewModelFactory: ViewModelProvider.Factory,
                        lifecycleOwner: LifecycleOwner,
                        screen: UnlockState): ViewModel? {
        // ExamplesList yields null, so that screen gets no view model; every other state gets a
        // lifecycle-bound view model with this coordinator as listener.
        return when (screen) {
            UnlockState.DefaultState -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    SelnoToListViewModel::class.java
                ).apply {
                    this.setListener(this@SelnoToCoordinator2)
                }
            }

            is UnlockState.AlternativeUnlocked -> {
                return  viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ActivityTypeController::class.java
                ).apply {
                    this.setListener(this@SelnoToCoordinator2)
                }
            }

            is UnlockState.ExamplesList -> {
                return null
            }

            is UnlockState.HiddenState -> {
                return  viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ActionViewModel::class.java
                ).apply {
                    this.setListener(this@SelnoToCoordinator2)
                }

            }
        }
    }

    override fun start(params: SelnoToParams2, completion: (() -> Unit)?) {
        super.start(params, completion)
        // The flag is set before publishEvent and setResult because both read it. For example,
        // ActivityType.AlternativeThought logs PracticeTypeAltSelnoToParam and sends
        // AlternativeUnlocked(true).
        this.alternativeThought =
            params.type == ActivityType.AlternativeThought

        this.publishEvent()
        navigator.setResult(
            UnlockState.AlternativeUnlocked(alternativeThought)
        )

        editSelnoToCoordinator.presenter = this
        alternativeSelnoToCoordinator.requestListener = this
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    /**
     * Same resolution as in the emotions flow: with enabled true, ADD_PENDING becomes ADDED_RECORD
     * and EDIT_PENDING becomes EDITED_RECORD, while any other state or a false flag resets to
     * NONE.
     */
    override fun onSaveResult(enabled: Boolean) {
        if (enabled) {
            when (state) {
                RecordEditState.ADD_PENDING -> {
                    state = RecordEditState.ADDED_RECORD
                }
                RecordEditState.EDIT_PENDING -> {
                    state = RecordEditState.EDITED_RECORD
                }
                else -> {
                    state = RecordEditState.NONE
                }
            }
        } else {
            state = RecordEditState.NONE
        }
    }

    /**
     * Starts a new record. Null params open an empty editor in the nested coordinator that matches
     * the variant, and state becomes ADD_PENDING first so a later onSaveResult can resolve it.
     */
    override fun onStart() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltNoParamsEvent(
                alternativeThought
            )
        )
        state = RecordEditState.ADD_PENDING
        if (alternativeThought) {
            alternativeSelnoToCoordinator.start(
                ActivityFlowParams(null))
        } else {
            editSelnoToCoordinator.start(
                SelnoToParams(null)
            )
        }
    }

    override fun onStop() {
        navigator.setResult(
            UnlockState.ExamplesList(
                alternativeThought
            )
        )
    }

    /**
     * Opens an existing record in the variant's nested coordinator, after logging the event and
     * moving state to EDIT_PENDING.
     */
    override fun onRecordSaved(record: SelnoToActivityRecord) {
        eventRouter.trackEvent(AltAnalyticsEvent.AltEmptyPageEvent(alternativeThought))
        state =
            RecordEditState.EDIT_PENDING
        if (alternativeThought) {
            alternativeSelnoToCoordinator.start(
                ActivityFlowParams(record)
            )

        } else {
            editSelnoToCoordinator.start(
                SelnoToParams(record)
            )
        }
    }

    /**
     * Turns the reminder preference on and then behaves exactly like onStart, including its
     * analytics event and the ADD_PENDING state.
     */
    override fun onCancel() {
        userState.isReminderEnabled = true
        this.onStart()
    }

    /**
     * Ends the flow by invoking completionAction directly rather than through finish; if no action
     * is set, only the event is logged.
     */
    override fun onCancel2() {
        eventRouter.trackEvent(AltAnalyticsEvent.AltEmptyActionEvent(alternativeThought))
        completionAction?.invoke()
    }

    /**
     * DefaultState is always set first, and HiddenState follows when the UI override flag is on
     * or, in the alternative variant, after the first launch. For example, with the override off,
     * alternativeThought true and isFirstLaunch false, the navigator receives DefaultState and
     * then HiddenState.
     */
    override fun onItemAction(activityRequest: BelvotiaDestination) {
        navigator.setResult(UnlockState.DefaultState)
        if (UiFlags.isOverrideEnabled || (alternativeThought && !userState.isFirstLaunch)) {
            navigator.setResult(
                UnlockState.HiddenState
            )
        }
    }

    /**
     * Only updates the reminder preference; state and screens are left as they are.
     */
    override fun onSave() {
        userState.isReminderEnabled = true
    }
}
