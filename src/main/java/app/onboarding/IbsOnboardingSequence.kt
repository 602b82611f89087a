/*
 * Card sequence type used for Ibs therapies; adds nothing to the base class.
 */
package app.onboarding

import app.therapy3.InfoCard

class IbsOnboardingSequence(config: List<InfoCard>) : OnboardingSequence(config)
