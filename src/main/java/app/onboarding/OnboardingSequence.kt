/*
 * Sealed base class holding a card list, which is stored as passed without copying.
 */
package app.onboarding

import app.therapy3.InfoCard

sealed class OnboardingSequence (onboardingConfig: List<InfoCard>) {
    val onboardingSequence: List<InfoCard> = onboardingConfig
}
