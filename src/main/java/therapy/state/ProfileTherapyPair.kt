package therapy.state

import app.prescription.PrescriptionSummary
import app.alnoro.TherapySession

/**
 * Holds the user profile together with the global therapy state.
 */
internal class ProfileTherapyPair(
        val userProfile: PrescriptionSummary,
        val therapyState: TherapySession
)
