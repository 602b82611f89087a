/*
 * Drives the "doing" page of the SelnoTo flow on top of SelnoToViewModel, choosing DoingSection
 * content and the PageOne analytics source. Text typed into input fields is copied into
 * selnoToInput.doing, and the button state is recomputed from that value when widgets are
 * submitted and again on every edit.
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

class SelnoToPageOneViewModel @javax.inject.Inject constructor(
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

    override val launchSource = ExtendedAnalyticsParam.PageOne

    /**
     * Built from the constructor's selnoToInput, the same instance handed to the base class.
     */
    override val contentQuery: PageBuilder = SelnoToSection.DoingSection(selnoToInput)

    override fun submitWidgets(widgets: List<InputWidget<*>>) {
        // Runs before any edit arrives, so the button already reflects a doing value set earlier.
        updateButtonState(selnoToInput.doing, false)
        widgets.forEach { widget ->
            if(widget is InputFieldWidget) {
                widget.dataUpdates.subscribeObservable(
                        onNext = { data ->
                            selnoToInput.doing = data?.data
                            updateButtonState(selnoToInput.doing, false)
                        }, onError = { e -> e.printStackTrace() }).addToLifecycle(selection)

            }
        }
    }

}
