/*
 * Goal sheet for the exercise category: it reports Exercise as its category and builds its view
 * model through an injected EditBelvotiaCoordinator when the base fragment calls createViewModel
 * from onCreateView.
 */
package com.evratia.android.app.ui.belvotia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics3.GoalCategory
import app.coordinator.EditBelvotiaCoordinator
import app.destination.TabRoute
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject

class ExerciseBelvotiaFragment : BelvotiaFragment() {
    /**
     * Fixed category, passed on to the dismiss event and to the view model's currentRecord.
     */
    override val sheetType: GoalCategory
        get() = GoalCategory.Exercise

    /**
     * Read by createViewModel during onCreateView, so it must be injected by then or the lateinit
     * access throws.
     */
    @Inject
    lateinit var exerciseBelvotiaCoordinator: EditBelvotiaCoordinator

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel {
        // Uses TabRoute.TabSecond as the destination. The cast throws ClassCastException if the
        // result is not a BelvotiaViewModel.
        return exerciseBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner,
            viewModelFactory,
            lifecycleOwner,
            screen = TabRoute.TabSecond
        ) as BelvotiaViewModel
    }
}
