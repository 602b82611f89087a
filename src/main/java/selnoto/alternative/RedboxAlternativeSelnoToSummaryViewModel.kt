/*
 * Saves an alternative-thought journal entry from its summary page and reports the stored record
 * back. The page reads the shared AltSelnoToInput, which must be assigned before onNextPressed or
 * createJournalPage runs. Pressing Next first unlocks the activity for selectedIndex, then writes
 * a record built from that input, and the loading overlay follows each StateModel emitted. On
 * success it sends a timestamp analytics event, dismisses the overlay and passes the record to
 * callback, which is dropped in onCleared.
 */
package selnoto.alternative

import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.SelnoToWrapper
import app.activity2.AlternativeThoughtItem
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.loading.LoadingViewManager
import app.recordflow.SelnoToListener2
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSections
import app.alnoro.state.stringResource
import app.ui.selnoto.AbstractSelnoToFragment
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import widget.InputWidget
import java.util.Date

class RedboxAlternativeSelnoToSummaryViewModel(
    private val activityRepository: ActivityRepository,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    init {
        attachLifecycle(viewModelScope)
    }

    override fun isLaunchedFromTherapy(): Boolean = true

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageFive

    /**
     * Must be assigned before onNextPressed or createJournalPage runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    /**
     * Receives the saved record on success; nulling it in onCleared stops a finished ViewModel
     * from calling back into its holder.
     */
    var callback: SelnoToListener2? = null

    /**
     * Wrapped in AlternativeThoughtItem to choose which activity is unlocked; it stays 0 unless
     * the holder sets it first.
     */
    var selectedIndex: Int = 0

    override fun onCleared() {
        super.onCleared()
        this.callback = null
    }

    /**
     * Ignores the widgets: the Next button gets a null value and a true flag, unlike the other
     * pages, which pass false.
     */
    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        updateNextButton(null, true)
    }

    override fun onNextPressed() {
        // Runs on every press, including each retry from the error dialog.
        dispatchContentAction(ExtendedAnalyticsParam.LaunchedFromTherapyViewer)
        loadingHolder.show()

        viewModelScope.launch {

            // When no date was stored, the current time is used, and the same date feeds both the
            // fallback key and the record, so the two match.
            val date = altSelnoToInput.date ?: Date()
            // Without a stored value, the formatted date is used
            val timestamp = altSelnoToInput.timestamp
                ?: TimestampFormat.TimestampDefault.format(date)

            // flatMapConcat starts one record update for each value the unlock flow emits and runs
            // those updates one after another; the lambda ignores the unlock value itself.
            activityRepository.unlockActivity(AlternativeThoughtItem(selectedIndex))
                .flatMapConcat {
                    val record = SelnoToActivityRecord.create(
                        date = date,
                        key = timestamp,
                        thinking = altSelnoToInput.thinking,
                        doing = altSelnoToInput.doing,
                        feeling = altSelnoToInput.feeling,
                        thinkingRating = altSelnoToInput.thinkingRating,
                        helpful = altSelnoToInput.helpful,
                        helpfulRating = altSelnoToInput.helpfulRating
                    )
                    activityRepository.updateActivityRecord(SelnoToWrapper(record))
                }.collect {
                    when (it) {
                        is StateModel.Loading -> Unit
                        is StateModel.Failure -> loadingHolder
                            .showError(R.string.generic_error_update_desc.stringResource()) { onNextPressed() }
                        is StateModel.InvalidState -> {
                            // Retry reruns onNextPressed in full, so the analytics event fires
                            // again and a new coroutine is launched.
                            loadingHolder.showError(R.string.generic_error_update_desc.stringResource()) { onNextPressed() }
                        }
                        is StateModel.Loaded -> {
                            // The safe cast yields null when the data is some other type, and
                            // callback then receives null.
                            val parsed = it.data as? SelnoToActivityRecord
                            dispatchTimestampAction(
                                if (isLaunchedFromTherapy()) {
                                    ExtendedAnalyticsParam.LaunchedFromTherapyViewer
                                } else {
                                    ExtendedAnalyticsParam.LaunchedFromClient
                                }
                            )
                            // The overlay is dismissed before callback runs, so the holder can
                            // navigate away without the overlay still showing.
                            loadingHolder.dismiss()
                            callback?.submitRecord(parsed)
                        }
                    }
                }
        }
    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToSections.SelnoToSummarySection(
            this.altSelnoToInput
        )
    }
}
