/*
 * Second page of the emotion-edit flow, which shows the emotion-causes section and stores typed
 * causes into EmotionInput.causes. It uses no prompt widgets, so showPrompts does nothing.
 * showSummaries first sets the button state from any stored causes. It then subscribes to each
 * InputFieldWidget, so every edit updates both the input and the button. Subscriptions are added
 * to the base class's selection.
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
import widget.InputFieldWidget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

class EditEmotionPageTwoViewModel @javax.inject.Inject constructor(
    emotionInput: EmotionInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : EditEmotionsViewModel(
    emotionInput, loadingViewManager, eventRouter, journalInputContentProvider
) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so content below is
     * not yet assigned while initUpdates runs here.
     */
    init {
        initUpdates(viewModelScope)
        goalTypes = listOf(
            AnalyticsParam.LaunchedFromClient, AnalyticsParam.PageTwo
        )
    }

    private val content: PageBuilder = EmotionSections.EmotionCausesSection(emotionInput)

    override fun createContentQuery(): PageBuilder = content

    override fun showPrompts(widgets: List<ItemFlowSource>) {}

    override fun showSummaries(widgets: List<InputWidget<*>>) {

        // This is read before subscribing, so causes kept from an earlier visit set the button
        // state at once.
        updateButtonState(emotionsInput.causes, false)
        for (widget in widgets) {
            if (widget is InputFieldWidget) {
                widget.dataUpdates
                    .subscribeObservable({
                        // it?.data turns a null update into null, which clears the stored causes.
                        emotionsInput.causes = it?.data
                        updateButtonState(emotionsInput.causes, false)
                    }, { it.printStackTrace() })
                    .addToLifecycle(selection)
            }
        }
    }

}
