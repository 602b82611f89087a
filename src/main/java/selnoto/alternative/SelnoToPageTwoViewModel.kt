/*
 * Page two of the alternative-thought flow, where sliders record the thinking rating.
 * renderWidgets shows the rating already held in the shared AltSelnoToInput on the Next button and
 * subscribes to every PercentSliderItem. Each slider value is written into thinkingRating and
 * shown again on the button. altSelnoToInput must be assigned before renderWidgets or
 * createJournalPage runs.
 */
package selnoto.alternative

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.loading.LoadingViewManager
import app.prefs.KeyedIntValue
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSections
import app.ui.selnoto.AbstractSelnoToFragment
import rx.ext.addToLifecycle
import widget.PercentSliderItem
import widget.InputWidget

class SelnoToPageTwoViewModel(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    init {
        attachLifecycle(viewModelScope)
    }

    override fun isLaunchedFromTherapy(): Boolean = true

    lateinit var altSelnoToInput: AltSelnoToInput

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageTwo

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Starts the button from any stored rating: 60 becomes "60", and an unrated input passes
        // null.
        altSelnoToInput.thinkingRating?.toString()
            .also { updateNextButton(it, false) }

        widgets.forEach { widget ->
            if (widget is PercentSliderItem) {
                // Only slider widgets feed the rating. Each subscription joins selection
                // so it ends with the lifecycle.
                widget.dataUpdates.subscribe(
                    {
                        onInputChanged(it)
                    },
                    {
                        logError(it)
                    }
                ).also { it.addToLifecycle(selection) }
            }
        }
    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToSections.AltThoughtThinkingRatingSection(this.altSelnoToInput)
    }

    /**
     * Each slider emission replaces the rating, so the latest value wins; a value of 30 stores 30
     * and sends "30" to the button.
     */
    private fun onInputChanged(input: KeyedIntValue) {
        altSelnoToInput.thinkingRating = input.value
        altSelnoToInput.thinkingRating?.toString()
            .also { updateNextButton(it, false) }
    }

    /**
     * Stream errors are only printed; the rating and the button stay as they were.
     */
    private fun logError(error: Throwable) = error.printStackTrace()
}
