/*
 * Card sequence type that every provider shown returns for vulvar pain therapies.
 */
package app.onboarding

import app.therapy3.InfoCard

class PlainOnboardingSequence(config: List<InfoCard>) : OnboardingSequence(config)
