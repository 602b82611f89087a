/*
 * Binds a TherapySessionViewModel to a SessionCardWidget under the caller's key and returns the
 * widget for chaining.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.viewmodel4.TherapySessionViewModel
import app.progress3.SessionSummaryModel
import com.evratia.android.core.model.AssignedTherapy
import eldarex.FillStatus
import widget.SessionCardWidget

public fun SessionCardWidget.provideTherapyViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    sessionModel: SessionSummaryModel,
    assignedTherapy: AssignedTherapy,
    prescriptionStatus: FillStatus,
    enabled: Boolean
): SessionCardWidget = apply {
    // The enabled argument reaches update as firstSessionCompleted, and sessionModel reaches it as
    // sessionModelTemp; no context is passed, only the session, the therapy and the prescription
    // fill status.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(TherapySessionViewModel::class, viewModelKey) { viewModel ->
            viewModel.update(
                firstSessionCompleted = enabled,
                prescriptionStatus = prescriptionStatus,
                sessionModelTemp = sessionModel,
                assignedTherapy = assignedTherapy
            )
        }
    )
}
