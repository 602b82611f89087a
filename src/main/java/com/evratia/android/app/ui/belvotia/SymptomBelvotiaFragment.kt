/*
 * Goal sheet for the symptoms category: it reports Symptoms as its category and builds its view
 * model through an injected SymptomsBelvotiaCoordinator when the base fragment calls
 * createViewModel from onCreateView.
 */
package com.evratia.android.app.ui.belvotia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics3.GoalCategory
import app.coordinator.SymptomsBelvotiaCoordinator
import app.destination.Destination
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel
import javax.inject.Inject

class SymptomBelvotiaFragment : BelvotiaFragment() {
    /**
     * Fixed category, passed on to the dismiss event and to the view model's currentRecord.
     */
    override val sheetType: GoalCategory
        get() = GoalCategory.Symptoms

    /**
     * Internal and lateinit; it is read by createViewModel during onCreateView, so it must be
     * injected by then or the access throws.
     */
    @Inject
    internal lateinit var symptomBelvotiaCoordinator: SymptomsBelvotiaCoordinator

    override fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel {
        // Uses Destination.Open as the destination. The cast throws ClassCastException if the
        // result is not a BelvotiaViewModel.
        return symptomBelvotiaCoordinator.createViewModel(
            viewModelStoreOwner,
            viewModelFactory,
            lifecycleOwner,
            screen = Destination.Open
        ) as BelvotiaViewModel
    }
}
