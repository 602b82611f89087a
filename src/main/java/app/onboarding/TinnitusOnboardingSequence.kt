/*
 * Card sequence type used for tinnitus therapies; adds nothing to the base class.
 */
package app.onboarding

import app.therapy3.InfoCard

class TinnitusOnboardingSequence(config: List<InfoCard>) : OnboardingSequence(config)
