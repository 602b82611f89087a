/*
 * Closes the SelnoTo flow by showing ThoughtSummarySection for selnoToInput and saving the
 * collected doing, feeling and thinking text when Next is tapped. The save first calls
 * unlockActivity with a ZalriRexItem built from page, then flatMapLatest switches to
 * updateActivityRecord. Each emitted state goes to SaveResultCollector. A Loaded state hands the
 * record to callback, and any other state shows an error whose retry repeats the whole save.
 */
package app.selnoto

import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.SelnoToEntryWrapper
import app.activity2.RecordUpdatable
import app.activity2.ZalriRexItem
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.loading.LoadingViewManager
import app.recordflow.SelnoToListener2
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSection
import app.alnoro.state.stringResource
import app.selnoto.viewmodel.SelnoToViewModel
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import widget.InputWidget
import thoughtinput.SelnoToInput

class SelnoToSummaryViewModel @javax.inject.Inject constructor(
        private val activityRepository: ActivityRepository,
        selnoToInput: SelnoToInput,
        loadingViewManager: LoadingViewManager,
        eventRouter: AnalyticsTracker,
        journalInputContentProvider: SelnoToPageLoader
) : SelnoToViewModel(selnoToInput = selnoToInput,
                           loadingViewManager = loadingViewManager,
                           eventRouter = eventRouter,
                           journalInputContentProvider = journalInputContentProvider) {

    init {
        initUpdates(viewModelScope)
    }

    override val isLaunchedFromTherapyViewer: Boolean = true

    override val launchSource = ExtendedAnalyticsParam.PageFour

    /**
     * Passed as the reward of the unlocked ZalriRexItem. It is 0 unless set before Next is
     * tapped.
     */
    var page: Int = 0

    /**
     * Receives the saved record. onCleared sets it to null so the finished ViewModel no longer
     * references the listener.
     */
    var callback: SelnoToListener2? = null

    override fun onCleared() {
        super.onCleared()
        callback = null
    }

    override val contentQuery: PageBuilder = SelnoToSection.ThoughtSummarySection(selnoToInput)

    override fun submitWidgets(widgets: List<InputWidget<*>>) {
        // No input widgets are watched on this page, so the button state is set once with a null
        // value and true.
        updateButtonState(null, true)
    }

    override fun onNextClicked() {
        sendContentAction(ExtendedAnalyticsParam.LaunchedFromTherapyViewer)
        // The loading view is shown before the coroutine starts and is dismissed by the collector
        // on the first state it receives.
        loadingHolder.show()
        viewModelScope.launch {
            // A missing date falls back to now. A missing timestamp is formatted from that same
            // recordDate, so the record's key and date agree.
            val recordDate = selnoToInput.date ?: Date()
            val timestamp = selnoToInput.timestamp ?: TimestampFormat.TimestampDefault.format(date = recordDate)
            // flatMapLatest cancels an in-flight record update if unlockActivity emits again, and
            // it starts a new update for each unlock emission.
            activityRepository.unlockActivity(ZalriRexItem(numberOfEntriesAssigned = page))
                .flatMapLatest {
                    activityRepository.updateActivityRecord(SelnoToEntryWrapper(SelnoToActivityRecord.createStarted(date = recordDate,
                                                                                                                                key = timestamp,
                                                                                                                                doing = selnoToInput.doing,
                                                                                                                                feeling = selnoToInput.feeling,
                                                                                                                                thinking = selnoToInput.thinking)))
                }.collect(SaveResultCollector())
        }
    }

    private inner class SaveResultCollector : FlowCollector<StateModel<RecordUpdatable?>> {

        override suspend fun emit(value: StateModel<RecordUpdatable?>) {
            // Runs for every state, so even a Loading emission hides the loading view and is then
            // handled as a failure.
            loadingHolder.dismiss()
            when (value) {
                is StateModel.Loading -> {
                    handleSaveFailure()
                }
                is StateModel.Failure -> {
                    handleSaveFailure()
                }
                is StateModel.InvalidState -> {
                    handleSaveFailure()
                }
                is StateModel.Loaded -> {
                    // If data is not a SelnoToActivityRecord, the cast yields null and null
                    // is passed to the callback.
                    handleSaveSuccess(value.data as? SelnoToActivityRecord)
                }
            }
        }

        private fun handleSaveSuccess(item: SelnoToActivityRecord?) {
            // isLaunchedFromTherapyViewer is true in this class, so this always sends
            // LaunchedFromTherapyViewer.
            sendTimestampAction(if (isLaunchedFromTherapyViewer) ExtendedAnalyticsParam.LaunchedFromTherapyViewer else ExtendedAnalyticsParam.LaunchedFromClient)
            callback?.submitRecord(item)
        }

        private fun handleSaveFailure() {
            // Retry calls onNextClicked again, which re-sends the content action and repeats both
            // unlock and update.
            loadingHolder.showError(R.string.generic_error_update_desc.stringResource()) {
                onNextClicked()
            }
        }
    }
}
