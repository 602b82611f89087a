/*
 * Drives the final summary page of an alternative record. Pressing Next saves the collected input
 * as an activity record and reports the outcome. The save runs in the view model scope and is
 * collected as a stream of states. Loading is ignored, success dismisses the loading view and
 * notifies the completion listener, and failure or an invalid state shows an error whose retry
 * runs the whole save again.
 */
package app.ui.selnoto

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.SelnoToWrapper
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import content.action.ResultCallback
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPage
import app.redbox.section.SelnoToPageLoader
import app.alnoro.state.stringResource
import selnoto.alternative.AltSelnoToInput
import widget.InputWidget
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AlternativeSelnoToSummaryViewModel @Inject constructor(
    private val activityRepository: ActivityRepository,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader,
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    /**
     * Told true once the record has been saved, and cleared in onCleared so it is not held
     * afterwards.
     */
    var completionListener: ResultCallback? = null

    /**
     * Must be assigned before Next is pressed or the page is built, because its fields fill the
     * saved record.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    private var launchedFromTherapyViewer = false

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageSeven
    override fun isLaunchedFromTherapy(): Boolean = launchedFromTherapyViewer

    init {
        attachLifecycle(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        completionListener = null
    }

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // The button is set once, with no value and the flag true, whatever widgets are passed.
        updateNextButton(null, true)
    }

    override fun onNextPressed() {

        // This analytics call always uses the client value, and the therapy-viewer choice is made
        // only after a successful save.
        dispatchContentAction(ExtendedAnalyticsParam.LaunchedFromClient)
        loadingHolder.show()

        viewModelScope.launch {
            // Missing values fall back here: a null date gives the current time, and a null
            // timestamp is formatted from that date. Neither fallback is written back to the
            // input, so a retry with null fields builds a new date.
            val date = altSelnoToInput.date ?: Date()
            val timestamp = altSelnoToInput.timestamp ?: TimestampFormat.TimestampDefault.format(date)

            activityRepository.updateActivityRecord(
                SelnoToWrapper(
                    SelnoToActivityRecord.create(
                        date = date,
                        key = timestamp,
                        thinkingRating = altSelnoToInput.thinkingRating,
                        doing = altSelnoToInput.doing,
                        feeling = altSelnoToInput.feeling,
                        helpful = altSelnoToInput.helpful,
                        helpfulRating = altSelnoToInput.helpfulRating,
                        thinking = altSelnoToInput.thinking
                    )
                )
            ).collect {
                it.apply {
                    when (this) {
                        is StateModel.Loading -> Unit
                        is StateModel.Failure -> {
                            loadingHolder.showError(
                                R.string.generic_error_update_desc.stringResource()
                            ) {
                                // Retry re-enters onNextPressed, which repeats the analytics call,
                                // shows loading again and launches a new save.
                                onNextPressed()
                            }
                        }

                        is StateModel.Loaded -> {
                            dispatchTimestampAction(
                                if (isLaunchedFromTherapy()) {
                                    ExtendedAnalyticsParam.LaunchedFromTherapyViewer
                                } else {
                                    ExtendedAnalyticsParam.LaunchedFromClient
                                }
                            )
                            loadingHolder.dismiss()
                            // Only success notifies the listener, and errors leave it untouched
                            // until a retry succeeds.
                            completionListener?.onResult(true)

                        }

                        is StateModel.InvalidState -> {
                            loadingHolder.showError(
                                R.string.generic_error_update_desc.stringResource()
                            ) {
                                onNextPressed()
                            }
                        }
                    }
                }
            }

        }

    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToPage.SummaryPage(altSelnoToInput)
    }
}
