/*
 * Drives the first page of the emotion-editing flow. It supplies a feeling-selection page, listens
 * to taps on feeling-selection widgets and turns each tapped position into an Emotion on the
 * shared input. After each change it refreshes the button state from that emotion, and it tags its
 * analytics with the page-one parameter.
 */
package app.emotion.presenter

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.emotion.Emotion
import app.emotion.input.EmotionInput
import app.emotions.edit.EditEmotionsViewModel
import app.loading.LoadingViewManager
import app.redbox.section.EmotionSection
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import widget.InputWidget
import widget.ItemFlowSource
import ui.events.ItemEvent as EditEmotionClickEvent
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import widget.FeelingSelectionWidget

class EmotionPageOnePresenter @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(emotionInput, loadingViewManager, eventRouter, journalInputContentProvider) {
    init {
        initUpdates(viewModelScope)
        // These two parameters go to the base view model; only the second differs between the
        // three page presenters.
        goalTypes = listOf(AnalyticsParam.LaunchedFromTherapyViewer, AnalyticsParam.PageOne)
    }

    private val contentQuery: PageBuilder = EmotionSection.FeelingSelectSection(emotionInput)

    override fun createContentQuery(): PageBuilder {
        return contentQuery
    }

    override fun showPrompts(widgets: List<ItemFlowSource>) {
        // The tapped position indexes this list, so the widget's items must follow the same order
        // as the default emotion names.
        val contentList = EmotionSection.defaultEmotionNames()
        for (input in widgets) {
            if (input is FeelingSelectionWidget) {
                // Each event is cast to ItemSelected and its index picks a name. For example,
                // index 2 picks the third default name, which is lowercased before
                // Emotion.fromRawValue. The subscription is added under the selection collection
                // mode.
                addToLifecycle(
                    disposable = input.viewModel.events.subscribeObservable(
                        onNext = {
                            val emotion = contentList[(it as EditEmotionClickEvent.ItemSelected).index].lowercase()
                            emotionsInput.emotion = Emotion.fromRawValue(emotion)
                            updateButtonState(emotionsInput.emotion?.rawValue, isValidable = false)
                        },
                        onError = {
                            it.printStackTrace()
                        }
                    ),
                    collectionMode = selection
                )
            }
        }
    }

    /**
     * Summaries get no subscriptions here; the button state is only refreshed from the stored
     * emotion, whose raw value is null until one is chosen.
     */
    override fun showSummaries(widgets: List<InputWidget<*>>) {
        updateButtonState(emotionsInput.emotion?.rawValue, isValidable = false)
    }
}
