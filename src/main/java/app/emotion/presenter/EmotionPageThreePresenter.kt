/*
 * Drives the third page of the emotion-editing flow, which asks for a positive feeling. Prompt
 * widgets of the example type send their clicks on to the listener. Text input widgets write their
 * text into the feeling field of the shared input. Each change refreshes the button state from
 * that field. All subscriptions are added under the selection collection mode.
 */
package app.emotion.presenter

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.emotion.input.EmotionInput
import app.emotions.edit.EditEmotionsViewModel
import app.loading.LoadingViewManager
import app.redbox.section.EmotionSection
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import widget.InputWidget
import widget.ItemFlowSource
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import widget.ExampleSelnoToWidget
import widget.InputFieldWidget

class EmotionPageThreePresenter @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(emotionInput, loadingViewManager, eventRouter, journalInputContentProvider) {
    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(AnalyticsParam.LaunchedFromTherapyViewer, AnalyticsParam.PageThree)
    }

    /**
     * Built once from the injected input and returned on every createContentQuery call, so each
     * call gets the same builder.
     */
    private val contentQuery: PageBuilder = EmotionSection.PositiveFeelingSection(emotionInput)

    override fun createContentQuery(): PageBuilder {
        return contentQuery
    }

    /**
     * Clicks on an ExampleSelnoToWidget are reported through listener.onContentError. If no
     * listener is set, the click does nothing. Other widgets are ignored.
     */
    override fun showPrompts(widgets: List<ItemFlowSource>) {
        // Only ExampleSelnoToWidget instances get a subscription; each of them gets its own, so
        // several such widgets each report their clicks.
        for (widget in widgets) {
            if (widget is ExampleSelnoToWidget) {
                addToLifecycle(
                    disposable = widget.actions().subscribeObservable(
                        onNext = {
                            listener?.onContentError()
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
     * The button state is set from the stored feeling first, so it matches any value already kept
     * before the user types.
     */
    override fun showSummaries(widgets: List<InputWidget<*>>) {
        updateButtonState(emotionsInput.feeling, isValidable = false)
        for (widget in widgets) {
            // Every InputFieldWidget writes into the same feeling field, so if there are several,
            // the one that emitted last wins. A null update clears the field, and the button state
            // is then recomputed from null.
            if (widget is InputFieldWidget) {
                addToLifecycle(
                    disposable = widget.dataUpdates.subscribeObservable(
                        onNext = {
                            emotionsInput.feeling = it?.data
                            updateButtonState(emotionsInput.feeling, isValidable = false)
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
}
