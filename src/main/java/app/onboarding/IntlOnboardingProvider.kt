/*
 * Maps assigned therapies to onboarding card sequences where only Ibs has cards: a four-card list
 * whose first description uses the _intl string variant. IbsEm, tinnitus, pruritis and vulvar pain
 * get sequences with no cards. Unknown and mock therapies get null.
 */
package app.onboarding

import app.alnoro.state.UiText
import app.therapy3.InfoCard
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy

class IntlOnboardingProvider: OnboardingProvider {
    val ibsSequence = IbsOnboardingSequence(IntlOnboardingPageSet.Ibs.onboardingSequence)
    /**
     * Empty lists yield non-null sequences with zero cards, so callers get an object rather than
     * the null used for unknown and mock therapies.
     */
    val ibsEmSequence = IbsEmOnboardingSequence(listOf())
    val plainSequence = PlainOnboardingSequence(listOf())
    val tinnitusSequence = TinnitusOnboardingSequence(listOf())

    val secondarySequence = SecondaryOnboardingSequence(listOf())

    /**
     * Exhaustive over AssignedTherapy with no else, so a new subtype needs a branch here too.
     */
    override fun sequenceFor(assignedTherapy: AssignedTherapy): OnboardingSequence? {
        return when (assignedTherapy) {
            is AssignedTherapy.IbsTherapy -> ibsSequence
            is AssignedTherapy.IbsEmTherapy -> ibsEmSequence
            is AssignedTherapy.TinnitusTherapy -> tinnitusSequence
            is AssignedTherapy.PruritisTherapy -> secondarySequence
            is AssignedTherapy.VulvarPainTherapy -> plainSequence
            // no onboarding for these therapies
            is AssignedTherapy.UnknownTherapy -> null
            is AssignedTherapy.MockTherapy -> null
        }
    }

    /**
     * Private and holding a single entry, Ibs, which is read only by ibsSequence above.
     */
    private enum class IntlOnboardingPageSet(val onboardingSequence: List<InfoCard>) {
        /**
         * Matches the default Ibs cards, except that the first card's description is
         * onboarding_desc_ibs_one_intl.
         */
        Ibs(
            listOf(
                InfoCard(
                    image = R.drawable.image_standing_group,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_one),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_one_intl),
                    null
                ),
                InfoCard(
                    image = R.drawable.ic_visual_1a,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_two),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_two),
                    null
                ),
                InfoCard(
                    image = R.drawable.ic_visual_2a,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_three),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_three),
                    null
                ),
                InfoCard(
                    image = R.drawable.ic_visual_3a,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_four),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_four),
                    null
                )
            )
        )
    }
}
