/*
 * Page six builds an alternative-rating page from the shared AltSelnoToInput and stores each
 * slider value in helpfulRating. Analytics are tagged PageSix, and the launch source is fixed to
 * client.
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
import widget.PercentSliderItem

class SelnoToPageSixFragment @Inject constructor(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter,journalInputContentProvider) {
    override fun getPageType(): ExtendedAnalyticsParam {
        return ExtendedAnalyticsParam.PageSix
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
        return SelnoToPage.AlternativeRatingPage(altSelnoToInput)
    }
    /**
     * Must be set before initJournalPage and rendering, since both read it.
     */
    lateinit var altSelnoToInput: AltSelnoToInput

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Button state comes from the thinking text held earlier; slider moves do not change it
        // afterwards.
        updateNextButton(altSelnoToInput.thinking, false)
        widgets.forEach {
            if (it is PercentSliderItem) {
                it.dataUpdates
                    .subscribeObservable({
                        // Each slider emission overwrites helpfulRating, and errors are only
                        // printed.
                        altSelnoToInput.helpfulRating = it.value
                    }, { throwable -> throwable.printStackTrace() })
                    .addToLifecycle(selection)
            }
        }
    }
}
