/*
 * Third page of the emotion-edit flow, which shows the positive-feeling section. It copies text
 * typed into each InputFieldWidget into EmotionInput.feeling and reacts to actions on example
 * widgets. The base view model asks for content through createContentQuery and then passes the
 * built widgets to showSummaries and showPrompts. Every text update writes the field and
 * recomputes the button state from the new value. Subscriptions go into selection, so they end
 * with it.
 */
package app.emotions.edit

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.emotion.input.EmotionInput
import app.loading.LoadingViewManager
import app.redbox.section.EmotionSections
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import widget.InputWidget
import widget.ItemFlowSource
import widget.ExampleSelnoToWidget
import widget.InputFieldWidget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

class EditEmotionPageThreeViewModel @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(
    emotionInput, loadingViewManager, eventRouter, journalInputContentProvider
) {

    /**
     * Declaration order applies, so content below is not yet assigned while initUpdates runs in this
     * block.
     */
    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(
            AnalyticsParam.LaunchedFromClient, AnalyticsParam.PageThree
        )
    }

    private val content: PageBuilder = EmotionSections.PositiveFeelingSection(emotionInput)

    override fun createContentQuery(): PageBuilder = content

    override fun showSummaries(widgets: List<InputWidget<*>>) {
        // This runs once before any update arrives, so a feeling text kept from an earlier visit,
        // or null if there is none, sets the button state at once.
        updateButtonState(emotionsInput.feeling, false)
        for (widget in widgets) {
            if (widget is InputFieldWidget) {
                widget.dataUpdates
                    .subscribeObservable(
                        {
                            // A null update clears the stored text, because it?.data yields null.
                            emotionsInput.feeling = it?.data
                            updateButtonState(emotionsInput.feeling, false)
                        },
                        { it.printStackTrace() }
                    )
                    .addToLifecycle(selection)
            }
        }
    }

    override fun showPrompts(widgets: List<ItemFlowSource>) {
        for (widget in widgets) {
            if (widget is ExampleSelnoToWidget) {
                widget.actions()
                    .subscribeObservable(
                        {
                            // Every action from an example widget calls onContentError, whatever
                            // its payload. The listener is nullable, so nothing happens when none
                            // is attached.
                            listener?.onContentError()
                        },
                        { it.printStackTrace() }
                    ).addToLifecycle(selection)
            }
        }
    }

}
