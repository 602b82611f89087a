/*
 * First page of the emotion-edit flow, which shows a feeling-selection section and stores the
 * feeling the user picks into the shared EmotionInput. The base EditEmotionsViewModel asks for
 * content through createContentQuery and hands the built widgets to showSummaries and showPrompts.
 * Here showPrompts wires click events from each FeelingSelectionWidget. Each pick turns the
 * clicked index into a name from EmotionSections.emotionNames, converts it with
 * Emotion.fromRawValue and refreshes the button state. Subscriptions are added to the base class's
 * selection, so they last only as long as it does.
 */
package app.emotions.edit

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsParam
import app.emotion.Emotion
import app.emotion.input.EmotionInput
import app.loading.LoadingViewManager
import app.redbox.section.EmotionSections
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import widget.InputWidget
import widget.ItemFlowSource
import ui.events.ItemEvent as EditEmotionClickEvent
import widget.FeelingSelectionWidget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import java.util.Locale

class EditEmotionPageOneViewModel @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(
    emotionInput, loadingViewManager, eventRouter, journalInputContentProvider
) {

    /**
     * Kotlin runs initializers in declaration order, so content below is still unassigned during
     * initUpdates.
     */
    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(
            AnalyticsParam.LaunchedFromClient, AnalyticsParam.PageOne
        )
    }

    private val content: PageBuilder = EmotionSections.FeelingSelectSection(emotionInput)

    override fun createContentQuery(): PageBuilder = content

    override fun showSummaries(widgets: List<InputWidget<*>>) {
        // Only the raw value of the feeling already stored in the input decides the button state.
        // The widgets list is not read.
        updateButtonState(emotionsInput.emotion?.rawValue, false)
    }

    override fun showPrompts(widgets: List<ItemFlowSource>) {
        // The click index is looked up in this list, so the lookup relies on the widget's items
        // being in the same order as emotionNames.
        val titles = EmotionSections.emotionNames
        for (widget in widgets) {
            if (widget is FeelingSelectionWidget) {
                widget.viewModel.events
                    .subscribeObservable(
                        {
                            // Lowercasing with Locale.ROOT keeps the raw value the same whatever
                            // the device locale, for example under Turkish dotted and dotless i
                            // rules.
                            val feeling = Emotion.fromRawValue(
                                titles[(it as EditEmotionClickEvent.ItemSelected).index].lowercase(Locale.ROOT)
                            )
                            emotionsInput.emotion = feeling
                            updateButtonState(emotionsInput.emotion?.rawValue, false)
                        },
                        { it.printStackTrace() }
                    )
                    .addToLifecycle(selection)
            }
        }
    }

}
