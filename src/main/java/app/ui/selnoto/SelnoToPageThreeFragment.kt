/*
 * Page three builds a thinking page from the shared AltSelnoToInput and copies each text-field
 * change into its thinking value, updating the next button each time. Analytics are tagged
 * PageThree with the launch source fixed to client.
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

class SelnoToPageThreeFragment @Inject constructor(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {
    override fun getPageType(): ExtendedAnalyticsParam {
        return ExtendedAnalyticsParam.PageThree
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
        return SelnoToPage.ThinkingPage(altSelnoToInput)

    }

    /**
     * Must be assigned before initJournalPage; createJournalPage and renderWidgets both read it.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Sets the button before subscriptions exist, so text held from an earlier visit shows
        // next at once.
        updateNextButton(altSelnoToInput.thinking, false)
        widgets.forEach {
            if (it is InputFieldWidget) {
                it.dataUpdates
                    .subscribeObservable({
                        // Each emission replaces thinking; null data stores null and hides the
                        // button.
                        altSelnoToInput.thinking = it?.data
                        updateNextButton(altSelnoToInput.thinking, false)
                    }, { it.printStackTrace() })
                    .addToLifecycle(selection)
            }
        }
    }
}
