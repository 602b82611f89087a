/*
 * Final summary page of the emotion-edit flow, which saves the collected EmotionInput as an
 * EmotionRecord through ActivityRepository. saveAndClose shows the loading view, builds the record
 * on viewModelScope and collects the repository's state stream. Loading states are ignored.
 * Failure or InvalidState shows an error with a retry. Loaded sends analytics, hides the loading
 * view and notifies completionListener. The listener is set from outside and dropped in onCleared.
 */
package app.emotions.edit

import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.EmotionRecordWrapper
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.callback.CompletionListener
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.emotion.input.EmotionInput
import app.loading.LoadingViewManager
import app.redbox.section.EmotionSections
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.alnoro.state.stringResource
import widget.InputWidget
import widget.ItemFlowSource
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import kotlinx.coroutines.launch
import java.util.Date

class EditEmotionSummaryViewModel @javax.inject.Inject constructor(
    private val activityRepository: ActivityRepository,
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(
    emotionInput, loadingViewManager, eventRouter, journalInputContentProvider
) {

    /**
     * onBackPressed(true) is called on this listener only after a Loaded state, that is, after a
     * successful save.
     */
    var completionListener: CompletionListener? = null

    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(
            AnalyticsParam.LaunchedFromClient, AnalyticsParam.PageFour
        )
    }

    private val content: PageBuilder = EmotionSections.EmotionSummarySection(emotionInput)

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled when the view model is cleared, and the listener reference
        // is released along with it.
        completionListener = null
    }

    override fun createContentQuery(): PageBuilder = content

    override fun showSummaries(widgets: List<InputWidget<*>>) {
        // Unlike the earlier pages, no stored value is checked here: null and true are passed
        // whatever the input holds.
        updateButtonState(null, true)
    }

    override fun showPrompts(widgets: List<ItemFlowSource>) {}

    override fun saveAndClose() {
        dispatchTimestamps()
        loadingViewManager.show()
        // A missing date falls back to the current time, and a missing timestamp is formatted from
        // that same date, so the record's key and date agree.
        val recordDate: Date = emotionsInput.date ?: Date()
        val timestamp: String = emotionsInput.timestamp
            ?: TimestampFormat.TimestampDefault.format(recordDate)
        viewModelScope.launch {
            val record = EmotionRecord.createRecord(
                date = recordDate,
                key = timestamp,
                feeling = emotionsInput.emotion,
                feelingCauses = emotionsInput.causes,
                emotionResponse = emotionsInput.feeling
            )
            // Failure and InvalidState open the error view. Its retry runs saveAndClose again,
            // which repeats the goals dispatch and, when no date was set, uses a new current date.
            activityRepository.updateActivityRecord(EmotionRecordWrapper(record)).collect { state ->
                when (state) {
                    is StateModel.Loading -> {}
                    is StateModel.Failure, is StateModel.InvalidState ->
                        loadingViewManager.showError(R.string.generic_error_update_desc.stringResource()) {
                            saveAndClose()
                        }
                    is StateModel.Loaded -> {
                        // The timestamp analytics go out only after Loaded, while
                        // dispatchTimestamps runs at the start of every attempt.
                        dispatchWithTimestamp()
                        loadingViewManager.dismiss()
                        completionListener?.onBackPressed(true)
                    }
                }
            }
        }
    }

}
