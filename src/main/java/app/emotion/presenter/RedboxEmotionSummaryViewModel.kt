/*
 * Backs the emotion summary page by giving the inherited edit-emotions logic a summary section
 * built from the EmotionInput, and saves that input when asked. Saving first unlocks the activity
 * for the current page, then writes an emotion record built from the input. Each result goes to
 * SaveResultCollector, which drives the loading indicator and notifies recordListener.
 */
package app.emotion.presenter

import androidx.lifecycle.viewModelScope
import app.activity.repository.ActivityRepository
import app.activity.repository.EmotionRecordWrapper
import app.activity2.ProcessEmotionsItem
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.datetime.TimestampFormat
import app.emotions.edit.EditEmotionsViewModel
import app.loading.LoadingViewManager
import app.recordflow.EmotionRecordListener
import app.redbox.section.EmotionSection
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import widget.InputWidget
import widget.ItemFlowSource
import app.emotion.input.EmotionInput
import java.util.Date

internal class RedboxEmotionSummaryViewModel @javax.inject.Inject constructor(
    private val activityRepository: ActivityRepository,
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(
    emotionsInput = emotionInput,
    loadingViewManager = loadingViewManager,
    eventRouter = eventRouter,
    journalContentProvider = journalInputContentProvider
) {
    init {
        // viewModelScope is cancelled when the view model is cleared, so whatever the inherited
        // update setup launches in it ends then too.
        initUpdates(viewModelScope)
        goalTypes = listOf(AnalyticsParam.LaunchedFromTherapyViewer, AnalyticsParam.PageFour)
    }

    private val contentProvider: PageBuilder = EmotionSection.EmotionSummarySection(emotionInput)

    override fun createContentQuery(): PageBuilder = contentProvider

    /**
     * Gets the saved record from SaveResultCollector; while null, nobody is told.
     */
    var recordListener: EmotionRecordListener? = null

    /**
     * Passed to ProcessEmotionsItem at save time, so the value set before saveAndClose is the one
     * unlocked; defaults to 0.
     */
    var page: Int = 0

    override fun onCleared() {
        super.onCleared()
        // Dropped so the cleared view model keeps no reference to the listener.
        recordListener = null
    }

    override fun showPrompts(widgets: List<ItemFlowSource>) {}

    override fun showSummaries(widgets: List<InputWidget<*>>) {
        updateButtonState(null, true)
    }

    override fun saveAndClose() {
        loadingViewManager.show()
        // A missing date falls back to now, and a missing timestamp is formatted from that same
        // date, so key and date agree when neither was set.
        val dateTime = emotionsInput.date ?: Date()
        val timeStamp = emotionsInput.timestamp ?: TimestampFormat.TimestampDefault.format(dateTime)

        viewModelScope.launch {
            // Unlock the current page's activity, then store the emotion record
            activityRepository.unlockActivity(ProcessEmotionsItem(page))
                .flatMapLatest {
                    // The unlock flow's emitted value is not read: each emission builds a fresh
                    // record from the input as it is then, and flatMapLatest cancels any update
                    // still running.
                    val emotionRecord = EmotionRecord.createRecord(
                        date = dateTime,
                        key = timeStamp,
                        feeling = emotionsInput.emotion,
                        feelingCauses = emotionsInput.causes,
                        emotionResponse = emotionsInput.feeling
                    )
                    activityRepository.updateActivityRecord(
                        EmotionRecordWrapper(emotionRecord)
                    )
                }
                .collect(SaveResultCollector(this@RedboxEmotionSummaryViewModel))
        }
    }
}
