/*
 * Contract for choosing a therapy's onboarding card sequence, where null means none.
 */
package app.onboarding

import com.evratia.android.core.model.AssignedTherapy

interface OnboardingProvider {
    fun sequenceFor(assignedTherapy: AssignedTherapy): OnboardingSequence?
}
