/*
 * Goal sheet for the daily-activity category: it reports DailyActivity as its category and obtains
 * its view model from an injected DailyActivityBelvotiaPresenter, which the base fragment reaches
 * through createViewModel during onCreateView.
 */
package com.evratia.android.app.ui.belvotia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics3.GoalCategory
import app.coordinator.DailyActivityBelvotiaPresenter
import app.destination.ScreenRoute
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject

class DailyActivityBelvotiaFragment : BelvotiaFragment() {
    /**
     * Fixed category, used by the base fragment for the dismiss event and the view model's
     * currentRecord.
     */
    override val sheetType: GoalCategory
        get() = GoalCategory.DailyActivity

    /**
     * Must be injected before onCreateView, where createViewModel reads it; otherwise the lateinit
     * access throws.
     */
    @Inject
    lateinit var dailyActivityBelvotiaCoordinator: DailyActivityBelvotiaPresenter

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel {
        // Uses ScreenRoute.DailyActivity as the destination. The cast throws ClassCastException if
        // the coordinator returns anything other than a BelvotiaViewModel.
        return dailyActivityBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner,
            viewModelFactory,
            lifecycleOwner,
            screen = ScreenRoute.DailyActivity
        ) as BelvotiaViewModel
    }
}
