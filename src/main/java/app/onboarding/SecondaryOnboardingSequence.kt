/*
 * Card sequence type that each provider here returns for pruritis therapies.
 */
package app.onboarding

import app.therapy3.InfoCard

class SecondaryOnboardingSequence(config: List<InfoCard>) : OnboardingSequence(config)
