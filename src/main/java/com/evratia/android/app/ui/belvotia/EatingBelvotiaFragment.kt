/*
 * Goal sheet for the eating-routine category: it reports EatingRoutine as its category and builds
 * its view model through an injected EatingBelvotiaPresenter when the base fragment calls
 * createViewModel from onCreateView.
 */
package com.evratia.android.app.ui.belvotia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics3.GoalCategory
import app.coordinator.EatingBelvotiaPresenter
import app.destination.FlowRoute
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject

class EatingBelvotiaFragment : BelvotiaFragment() {
    /**
     * Fixed category, passed on to the dismiss event and to the view model's currentRecord.
     */
    override val sheetType: GoalCategory
        get() = GoalCategory.EatingRoutine

    /**
     * Read by createViewModel during onCreateView, so it must be injected by then or the lateinit
     * access throws.
     */
    @Inject
    lateinit var eatingBelvotiaCoordinator: EatingBelvotiaPresenter

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel {
        // Uses FlowRoute.FlowEnd as the destination. The cast throws ClassCastException if the
        // result is not a BelvotiaViewModel.
        return eatingBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner,
            viewModelFactory,
            lifecycleOwner,
            screen = FlowRoute.FlowEnd
        ) as BelvotiaViewModel
    }
}
