/*
 * Goal sheet for the sleep category: it reports DailySleep as its category and builds its view
 * model through an injected SleepBelvotiaCoordinator when the base fragment calls createViewModel
 * from onCreateView.
 */
package com.evratia.android.app.ui.belvotia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics3.GoalCategory
import app.coordinator.SleepBelvotiaCoordinator
import app.destination.DialogRoute
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject

class SleepBelvotiaFragment : BelvotiaFragment() {
    /**
     * Fixed category, passed on to the dismiss event and to the view model's currentRecord.
     */
    override val sheetType: GoalCategory
        get() = GoalCategory.DailySleep

    /**
     * Internal and lateinit; it is read by createViewModel during onCreateView, so it must be
     * injected by then or the access throws.
     */
    @Inject
    internal lateinit var sleepBelvotiaCoordinator: SleepBelvotiaCoordinator

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel {
        // Uses DialogRoute.DialogSecond as the destination. The cast throws ClassCastException if
        // the result is not a BelvotiaViewModel.
        return sleepBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner,
            viewModelFactory,
            lifecycleOwner,
            screen = DialogRoute.DialogSecond
        ) as BelvotiaViewModel
    }
}
