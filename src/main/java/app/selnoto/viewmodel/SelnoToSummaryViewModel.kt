/*
 * Backs the summary step that saves the entry. submitWidgets ignores the widgets and forces the
 * button on. onNextClicked records a content action and shows loading. It then sends a started
 * activity record, built from the doing, feeling and thinking input, through the repository, and
 * reacts to each state the returned flow emits. On Loaded it sends a timestamp action, dismisses
 * loading and reports true to resultCallback. On Failure or InvalidState it shows an error whose
 * retry reruns the whole of onNextClicked.
 */
package app.selnoto.viewmodel

import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.SelnoToEntryWrapper
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.callback.CompletionListener as ResultCallback
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSteps
import app.alnoro.state.stringResource
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import widget.InputWidget
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import thoughtinput.SelnoToInput
import java.util.Date

class SelnoToSummaryViewModel @javax.inject.Inject constructor(
    private val activityRepository: ActivityRepository,
    selnoToInput: SelnoToInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
): SelnoToViewModel(
    selnoToInput,
    loadingViewManager,
    eventRouter,
    journalInputContentProvider
) {

    override val launchSource: ExtendedAnalyticsParam
        get() = pageId

    override val contentQuery: PageBuilder
        get() = contentProvider

    init {
        initUpdates(viewModelScope)
    }

    private val pageId = ExtendedAnalyticsParam.PageFour
    private val contentProvider = SelnoToSteps.SummarySection(selnoToInput)
    private var submitted: Boolean = false

    /**
     * Assigned by the owner of this view model to learn when the save finishes, and cleared in
     * onCleared so the view model holds no reference to its host after it is cleared.
     */
    var resultCallback: ResultCallback? = null

    override fun onCleared() {
        super.onCleared()
        resultCallback = null
    }

    override fun submitWidgets(widgets: List<InputWidget<*>>) {
        // Passes no text, with forceEnabled = true, unlike the input pages, whose buttons follow
        // their text.
        updateButtonState(text = null, forceEnabled = true)
    }

    override fun onNextClicked() {
        sendContentAction(ExtendedAnalyticsParam.LaunchedFromClient)
        loadingHolder.show()

        // Falls back to the current moment when the input has no date.
        val date = selnoToInput.date ?: Date()
        // Without a stored timestamp, the date formatted with TimestampDefault is used, and that
        // string becomes the record's key.
        val timestamp = selnoToInput.timestamp
            ?: TimestampFormat.TimestampDefault.format(date)

        // Collecting in viewModelScope stops the collection when the view model is cleared.
        viewModelScope.launch {
            activityRepository.updateActivityRecord(
                SelnoToEntryWrapper(
                    SelnoToActivityRecord.createStarted(
                        date = date,
                        key = timestamp,
                        doing = selnoToInput.doing,
                        feeling = selnoToInput.feeling,
                        thinking = selnoToInput.thinking
                    )
                )
            ).collect {
                // Any state other than the three checked here passes through without any action.
                if (it is StateModel.Loaded) {
                    sendTimestampAction(
                        contentActionParam = if (isLaunchedFromTherapyViewer) {
                            ExtendedAnalyticsParam.LaunchedFromTherapyViewer
                        } else {
                            ExtendedAnalyticsParam.LaunchedFromClient
                        }
                    )
                    loadingHolder.dismiss()
                    // Called only after loading is dismissed; if no callback is set, nothing is
                    // notified.
                    resultCallback?.onBackPressed(true)
                } else if (it is StateModel.Failure) {
                    // Retry calls onNextClicked again, which resends the content action, shows
                    // loading and launches a fresh update with the current input values.
                    loadingHolder.showError(
                        message = stringResource(R.string.generic_error_update_desc),
                        onRetry = { onNextClicked() }
                    )
                } else if (it is StateModel.InvalidState) {
                    // Treated exactly like Failure, with the same message and retry.
                    loadingHolder.showError(
                        message = stringResource(R.string.generic_error_update_desc),
                        onRetry = { onNextClicked() }
                    )
                }
            }
        }
    }

    override val isLaunchedFromTherapyViewer: Boolean get() {
        return submitted
    }

}
