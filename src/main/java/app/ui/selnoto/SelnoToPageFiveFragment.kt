/*
 * Page five of the flow builds an alternative-thought page from the shared AltSelnoToInput and
 * copies each text-field change into its helpful value. Analytics are tagged PageFive, and the
 * launch source is fixed to client, so next presses log LaunchedFromClient.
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
import widget.InputWidget
import selnoto.alternative.AltSelnoToInput
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import widget.InputFieldWidget

class SelnoToPageFiveFragment @Inject constructor(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager,eventRouter, journalInputContentProvider) {
    override fun getPageType(): ExtendedAnalyticsParam {
        return ExtendedAnalyticsParam.PageFive
    }

    private val launchedFromTherapyViewer: Boolean
        get() = false

    override fun isLaunchedFromTherapy(): Boolean {
        return launchedFromTherapyViewer
    }
    init {
        attachLifecycle(viewModelScope)
    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToPage.AlternativeThoughtPage(altSelnoToInput)
    }
    /**
     * Must be assigned before initJournalPage, since createJournalPage reads it, and before
     * widgets are rendered.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Sets the button from text already held before any edit arrives; false means the complete
        // label never shows on this page.
        updateNextButton(altSelnoToInput.helpful, false)
        widgets.forEach {
            // Only InputFieldWidget entries are subscribed; other input widgets are skipped.
            if (it is InputFieldWidget) {
                it.dataUpdates
                    .subscribeObservable({
                        // A null update or null data stores null, which updateNextButton treats as
                        // blank and so hides the button.
                        altSelnoToInput.helpful = it?.data
                        updateNextButton(altSelnoToInput.helpful, false)
                    }, { it.printStackTrace() })
                    .addToLifecycle(selection)
            }
        }
    }
}
