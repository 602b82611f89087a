/*
 * Backs the second input page, whose content is a DoingFeelingSection over the input and whose
 * analytics source is PageTwo. submitWidgets seeds the button state from the stored feeling text.
 * It then listens to every InputFieldWidget, writing each new text into feeling and re-evaluating
 * the button. The subscriptions are tied to the inherited selection, so they end together with it.
 */
package app.selnoto.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSteps
import widget.InputWidget
import thoughtinput.SelnoToInput
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import textinput.WidgetDataText
import widget.InputFieldWidget

class SelnoToPageTwoViewModel @javax.inject.Inject constructor(
    selnoToInput: SelnoToInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
): SelnoToViewModel(
    selnoToInput,
    loadingViewManager,
    eventRouter,
    journalInputContentProvider
) {

    override val launchSource: ExtendedAnalyticsParam
        get() = pageId

    override val contentQuery: PageBuilder
        get() = contentProvider

    init {
        // Passes viewModelScope to the inherited initUpdates, so anything started in that scope
        // stops when the view model is cleared.
        initUpdates(viewModelScope)
    }

    private val pageId = ExtendedAnalyticsParam.PageTwo
    /**
     * Builds the content from the constructor's selnoToInput, the same object passed up to the
     * base class.
     */
    private val contentProvider = SelnoToSteps.DoingFeelingSection(selnoToInput)
    private var isSubmitted: Boolean = false

    override fun submitWidgets(widgets: List<InputWidget<*>>) {
        // Update the button state after the widgets have been loaded.
        updateButtonState(text = selnoToInput.feeling, forceEnabled = false)

        // Iterate through each widget
        widgets.forEach { widget ->
            // Listen for flows emitted from the input fields
            if (widget is InputFieldWidget) {
                // Each emission sets feeling to the widget's text, or to null for null data.
                // forceEnabled = false means the button depends on that text, and with several
                // fields the latest emission wins.
                widget.dataUpdates.subscribeObservable(
                        { widgetData: WidgetDataText? ->
                            selnoToInput.feeling = widgetData?.data
                            updateButtonState(text = selnoToInput.feeling, forceEnabled = false)
                        },
                        PageTwoErrorHandler::logError
                    ).addToLifecycle(this@SelnoToPageTwoViewModel.selection)
            }
        }
    }

    override val isLaunchedFromTherapyViewer: Boolean get() {
        return isSubmitted
    }

    private object PageTwoErrorHandler {
        /**
         * Prints the stack trace of the given throwable.
         */
        fun logError(throwable: Throwable) {
            // Failures are only printed; feeling and the button stay at their last values.
            throwable.printStackTrace()
        }
    }
}
