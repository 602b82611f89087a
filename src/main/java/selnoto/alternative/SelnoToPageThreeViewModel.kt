/*
 * Page three of the alternative-thought flow, where text fields capture the helpful text.
 * renderWidgets shows the helpful value already held in the shared AltSelnoToInput on the Next
 * button and subscribes to every InputFieldWidget. Each text update is written into helpful and
 * passed to the button again. altSelnoToInput must be assigned before renderWidgets or
 * createJournalPage runs.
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
import rx.ext.addToLifecycle
import textinput.WidgetDataText
import widget.InputFieldWidget
import widget.InputWidget

class SelnoToPageThreeViewModel(
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : AbstractSelnoToFragment(loadingViewManager, eventRouter, journalInputContentProvider) {

    init {
        attachLifecycle(viewModelScope)
    }

    override fun isLaunchedFromTherapy(): Boolean = true

    override fun getPageType(): ExtendedAnalyticsParam = ExtendedAnalyticsParam.PageThree

    lateinit var altSelnoToInput: AltSelnoToInput

    override fun renderWidgets(widgets: List<InputWidget<*>>) {
        // Starts the button from any stored text, which is null until the user has typed
        // something.
        altSelnoToInput.helpful.also {
            updateNextButton(it, false)
        }

        widgets.forEach { widget ->
            if (widget is InputFieldWidget) {
                // Only text field widgets feed helpful. Each subscription joins
                // selection so it ends with the lifecycle.
                widget.dataUpdates.subscribe(
                    {
                        onTextChanged(it)
                    },
                    {
                        logError(it)
                    }
                ).also { it.addToLifecycle(selection) }
            }
        }
    }

    override fun createJournalPage(): PageBuilder {
        return SelnoToSections.AltThoughtAlternativeSection(
            altSelnoToInput
        )
    }

    /**
     * A null update clears helpful to null, and the button then receives null as well.
     */
    private fun onTextChanged(input: WidgetDataText?) {
        altSelnoToInput.helpful = input?.data
        altSelnoToInput.helpful.also {
            updateNextButton(it, false)
        }
    }

    /**
     * Stream errors are only printed; the stored text and the button stay as they were.
     */
    private fun logError(error: Throwable) = error.printStackTrace()
}
