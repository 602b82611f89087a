/*
 * Drives the second page of the emotion-editing flow, which collects the causes of a feeling. Text
 * input widgets write their text into the causes field of the shared input, and the button state
 * follows that field. This page does not handle prompts.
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
import widget.InputFieldWidget

class EmotionPageTwoPresenter @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(emotionInput, loadingViewManager, eventRouter, journalInputContentProvider) {
    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(AnalyticsParam.LaunchedFromTherapyViewer, AnalyticsParam.PageTwo)
    }

    private val contentQuery: PageBuilder = EmotionSection.FeelingCausesSection(emotionInput)

    override fun createContentQuery(): PageBuilder {
        return contentQuery
    }

    /**
     * This page adds no prompt subscriptions, so prompt widgets here emit to nobody.
     */
    override fun showPrompts(widgets: List<ItemFlowSource>) {
    }

    override fun showSummaries(widgets: List<InputWidget<*>>) {
        // The first state comes from the causes already stored, so returning to the page keeps the
        // button in step with the saved text.
        updateButtonState(emotionsInput.causes, isValidable = false)

        for (input in widgets) {
            // Each text field's updates overwrite the causes; a null update sets them to null
            // before the button state is recomputed.
            if (input is InputFieldWidget) {
                addToLifecycle(
                    disposable = input.dataUpdates.subscribeObservable(
                        onNext = {
                            emotionsInput.causes = it?.data
                            updateButtonState(emotionsInput.causes, isValidable = false)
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
