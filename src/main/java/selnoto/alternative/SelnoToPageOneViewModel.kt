/*
 * First page of the alternative-thought flow; it builds a summary section from the shared
 * AltSelnoToInput, which must be assigned before createJournalPage runs, and gives the Next button
 * the fixed value "next" without reading any widget input.
 */
package selnoto.alternative

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSections
import app.ui.selnoto.AbstractSelnoToFragment
import widget.InputWidget

class SelnoToPageOneViewModel(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    companion object {
        const val SIZE = 8
    }

    init {
        attachLifecycle(viewModelScope)
    }

    override fun isLaunchedFromTherapy(): Boolean = true

    lateinit var altSelnoToInput: AltSelnoToInput

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageOne

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        updateNextButton("next", false)
    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToSections.AltThoughtSummarySection(
            altSelnoToInput
        )
    }
}
