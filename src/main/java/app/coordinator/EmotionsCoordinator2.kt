/*
 * Runs the emotions practice as a dialog flow and tracks whether a nested editor session added or
 * edited a record. Starting logs a practice analytics event, registers this object as presenter of
 * the nested EmotionsCoordinator and hands the navigator the Root screen. View models for the
 * screens report back through the listener interfaces implemented here. Those callbacks either
 * switch screens or launch the editor, and the editor's toggle result turns the pending state into
 * a final one. Attaching or detaching a NavController is forwarded to the nested coordinator so
 * both hold the same controller.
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
import app.callback.ToggleListener as ResultToggleListener
import app.emotions2.ProcessEmotionsListViewModel
import app.modal.ProcessEmotionsModal
import app.screen.BelvotiaDestination
import app.alnoro.listener.EmotionListener
import app.alnoro.listener.ItemActionListener
import app.ui.main.ActivityTypeController
import app.util.getLifecycleViewModel
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import navigation2.DialogHost
import navigation2.DialogParams
import navigation2.NavControllerOwner

/**
 * Процесс оценки эмоций.
 */
class EmotionsCoordinator2(private val navigator: NavControllerOwner,
                           private val editEmotionsCoordinator: EmotionsCoordinator,
                           private val eventRouter: AnalyticsTracker
) : DialogHost<ProcessEmotionsModal, DialogParams>,
    ItemActionListener,
    EmotionListener, ResultToggleListener {

    /**
     * Outcome of the latest editor session: set to a pending value when the editor is launched and
     * resolved by onToggle. It is public, so callers can read whether a record was added or
     * edited.
     */
    var state: RecordEditState =
        RecordEditState.NONE
    private var onFinished: (() -> Unit)? = null

    private fun publishEvent() {
        eventRouter.trackEvent(
            AnalyticsEvent.PracticeWithTimestampEvent(EventParam.PracticeTypeProcessingEmotionsParam())
        )
    }

    override var completionAction: (() -> Unit)?
        get() = onFinished
        set(callback) {
            onFinished = callback
        }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
        editEmotionsCoordinator.setNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
        editEmotionsCoordinator.clearNavController(navController)
    }

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: ProcessEmotionsModal
    ): ViewModel? {
        // Closed has no view model and yields null, while Records and Root get lifecycle-bound
        // view models with this coordinator as their listener.
        return when (screen) {
            ProcessEmotionsModal.Closed -> {
                return null
            }
            ProcessEmotionsModal.Records -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ProcessEmotionsListViewModel::class.java
                ).apply {
                    this.setListener(this@EmotionsCoordinator2)
                }
            }
            ProcessEmotionsModal.Root -> {
                return viewModelFactory.getLifecycleViewModel(
                    viewModelStoreOwner,
                    lifecycleOwner.lifecycle,
                    ActivityTypeController::class.java
                ).apply {
                    this.setListener(this@EmotionsCoordinator2)
                }
            }
            else -> null
        }
    }


    override fun start(params: DialogParams, completion: (() -> Unit)?) {
        super.start(params, completion)
        // Points the nested editor at this coordinator for the rest of the flow, after the base
        // start has run.
        editEmotionsCoordinator.presenter = this
        this.publishEvent()
        navigator.setResult(
            ProcessEmotionsModal.Root
        )
    }

    override fun finish(result: Parcelable?) {
        super.finish(result)
    }

    /**
     * Resolves a pending session: with enabled true, ADD_PENDING becomes ADDED_RECORD and
     * EDIT_PENDING becomes EDITED_RECORD, while any other state, or enabled false, resets to NONE.
     * So after EDIT_PENDING, onToggle(true) gives EDITED_RECORD, and a second onToggle(true) drops
     * it back to NONE.
     */
    override fun onToggle(enabled: Boolean) {
        if (enabled) {
            when (state) {
                RecordEditState.ADD_PENDING -> {
                    state =
                        RecordEditState.ADDED_RECORD
                }
                RecordEditState.EDIT_PENDING -> {
                    state =
                        RecordEditState.EDITED_RECORD
                }
                else -> {
                    state =
                        RecordEditState.NONE
                }
            }
        } else {
            state = RecordEditState.NONE
        }
    }

    /**
     * Null params start the editor for a new record, which is why the pending state is
     * ADD_PENDING.
     */
    override fun onEmotionLoading() {
        state =
            RecordEditState.ADD_PENDING
        editEmotionsCoordinator.start(
            EmotionsParams(null))
    }

    /**
     * State is set before the editor starts, so a result that arrives afterwards finds
     * EDIT_PENDING.
     */
    override fun onEmotionSelected(record: EmotionRecord) {
        state =
            RecordEditState.EDIT_PENDING
        editEmotionsCoordinator.start(
            EmotionsParams(record))
    }

    /**
     * Moves to Closed, the one screen for which createViewModel returns no view model.
     */
    override fun onEmotionCleared() {
        navigator.setResult(
            ProcessEmotionsModal.Closed
        )
    }

    /**
     * The destination argument is not read, so every item action leads to the Records list.
     */
    override fun onItemAction(activityRequest: BelvotiaDestination) {
        navigator.setResult(
            ProcessEmotionsModal.Records
        )
    }
}
