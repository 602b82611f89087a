/*
 * Runs the feeling page of an alternative record. When widgets render, each text field's updates
 * are written into a shared input object, and the Next button is re-evaluated from the stored
 * feeling. The page content is built from that same object, so it must be assigned before
 * rendering or page creation.
 */
package app.ui.selnoto

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPage
import app.redbox.section.SelnoToPageLoader
import selnoto.alternative.AltSelnoToInput
import widget.InputWidget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import widget.InputFieldWidget

/**
 * Second page of the alternative thought record. It copies the text field input into
 * altSelnoToInput.feeling and updates the Next button.
 */
class AlternativeSelnoToPageTwoViewModel @Inject constructor(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader,
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    /**
     * Must be set by the caller before renderWidgets or createJournalPage runs, because reading it
     * earlier throws.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    private var launchedFromTherapyViewer = false

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageTwo
    override fun isLaunchedFromTherapy(): Boolean = launchedFromTherapyViewer

    init {
        attachLifecycle(viewModelScope)
    }

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Syncs the button with any feeling already stored, before any field emits.
        updateNextButton(altSelnoToInput.feeling, false)
        widgets.forEach {
            when (it) {
                is InputFieldWidget ->
                    it.dataUpdates
                        .subscribeObservable({
                            // If the emitted text has no data, feeling becomes null.
                            altSelnoToInput.feeling = it?.data
                            updateNextButton(altSelnoToInput.feeling, false)
                        }, StackTracePrinter)
                        .addToLifecycle(selection)
                else -> {}
            }
        }
    }

    override fun createJournalPage(): PageBuilder {
        // The page builder gets the same input object, so text typed on this page is what it sees.
        return SelnoToPage.FeelingPage(altSelnoToInput)
    }

    /**
     * Passed as the error handler for the text subscriptions, and it only prints the throwable's
     * stack trace.
     */
    private object StackTracePrinter : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            logError(p1)
        }

        private fun logError(it: Throwable) {
            it.printStackTrace()
        }
    }
}
