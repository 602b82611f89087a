/*
 * Card sequence type used for IbsEm therapies; adds nothing to the base class.
 */
package app.onboarding

import app.therapy3.InfoCard

class IbsEmOnboardingSequence(config: List<InfoCard>) : OnboardingSequence(config)
