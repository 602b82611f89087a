/*
 * Drives the "thinking" page of the SelnoTo flow through the shared SelnoToViewModel base, with
 * FullRecordSection content and PageThree as analytics source. Every edit in an input field is
 * written to selnoToInput.thinking, and the button state is recomputed from that field both on
 * submit and after each update.
 */
package app.selnoto

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics4.ExtendedAnalyticsParam
import app.loading.LoadingViewManager
import app.redbox.section.PageBuilder
import app.redbox.section.SelnoToPageLoader
import app.redbox.section.SelnoToSection
import app.selnoto.viewmodel.SelnoToViewModel
import widget.InputWidget
import thoughtinput.SelnoToInput
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import widget.InputFieldWidget

class SelnoToPageThreeViewModel @javax.inject.Inject constructor(
    selnoToInput: SelnoToInput,
    loadingViewManager: LoadingViewManager,
    eventRouter: AnalyticsTracker,
    journalInputContentProvider: SelnoToPageLoader
) : SelnoToViewModel(selnoToInput = selnoToInput,
                           loadingViewManager = loadingViewManager,
                           eventRouter = eventRouter,
                           journalInputContentProvider = journalInputContentProvider) {

    init {
        initUpdates(viewModelScope)
    }

    override val isLaunchedFromTherapyViewer: Boolean = true

    override val launchSource = ExtendedAnalyticsParam.PageThree

    /**
     * Uses the constructor's selnoToInput, which is also passed to the base class.
     */
    override val contentQuery: PageBuilder = SelnoToSection.FullRecordSection(selnoToInput)

    override fun submitWidgets(widgets: List<InputWidget<*>>) {
        // Sets the initial button state from any thinking text already present before edits begin.
        updateButtonState(selnoToInput.thinking, false)
        widgets.forEach { widget ->
            if(widget is InputFieldWidget) {
                widget.dataUpdates.subscribeObservable(
                        onNext = { data ->
                            selnoToInput.thinking = data?.data
                            updateButtonState(selnoToInput.thinking, false)
                        }, onError = { e -> e.printStackTrace() }).addToLifecycle(selection)

            }
        }
    }

}
