/*
 * Maps each assigned therapy to the onboarding card sequence shown for it. Sequences are built
 * once per provider instance from a private enum of card lists, and sequenceFor returns that same
 * object on every call for a given therapy type. Ibs, IbsEm and tinnitus get their own card lists;
 * vulvar pain and pruritis get sequences holding no cards; unknown and mock therapies get null.
 */
package app.onboarding

import app.alnoro.state.UiText
import app.therapy3.InfoCard
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy

class DefaultOnboardingProvider: OnboardingProvider {
    /**
     * Each sequence wraps the enum's list as is, so its cards appear in the order written below.
     */
    val ibsSequence = IbsOnboardingSequence(OnboardingPageSet.Ibs.onboardingSequence)
    val ibsEmSequence = IbsEmOnboardingSequence(OnboardingPageSet.IbsEm.onboardingSequence)
    /**
     * An empty list gives a sequence with zero cards, which is a different result from the null
     * returned for unknown and mock therapies.
     */
    val plainSequence = PlainOnboardingSequence(listOf())
    val tinnitusSequence = TinnitusOnboardingSequence(OnboardingPageSet.Tinnitus.onboardingSequence)

    val secondarySequence = SecondaryOnboardingSequence(listOf())

    /**
     * The when has no else branch, which compiles only because it covers every subtype of
     * AssignedTherapy; adding a subtype fails the build until a branch is added here and in the
     * other providers, which also lack an else.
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
     * Private, so the card lists are reachable only through the sequences built above; each
     * InfoCard takes a drawable, a preamble and a description string resource, and a fourth
     * argument left null.
     */
    private enum class OnboardingPageSet(val onboardingSequence: List<InfoCard>) {
        /**
         * Four cards: the group image followed by the visuals 1a to 3a, each paired with its
         * numbered title and description strings.
         */
        Ibs(
            listOf(
                InfoCard(
                    image = R.drawable.image_standing_group,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_one),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_one),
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
        ),
        /**
         * Four cards opening with the same group image as Ibs, then the day view, tools and map
         * images, all with IbsEm-specific strings.
         */
        IbsEm(
            listOf(
                InfoCard(
                    image = R.drawable.image_standing_group,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_em_one),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_em_one),
                    null
                ),
                InfoCard(
                    image = R.drawable.onboarding_em_dayview,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_em_two),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_em_two),
                    null
                ),
                InfoCard(
                    image = R.drawable.onboarding_em_tools,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_em_three),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_em_three),
                    null
                ),
                InfoCard(
                    image = R.drawable.onboarding_em_map,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_em_four),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_em_four),
                    null
                )
            )
        ),
        /**
         * Three cards, with image, header and body each numbered 1 to 3.
         */
        Tinnitus(
            listOf(
                InfoCard(
                    image = R.drawable.onboarding_tinnitus_1,
                    preamble = UiText.StringResource(R.string.onboarding_tinnitus_header_1),
                    description = UiText.StringResource(R.string.onboarding_tinnitus_body_1),
                    null
                ),
                InfoCard(
                    image = R.drawable.onboarding_tinnitus_2,
                    preamble = UiText.StringResource(R.string.onboarding_tinnitus_header_2),
                    description = UiText.StringResource(R.string.onboarding_tinnitus_body_2),
                    null
                ),
                InfoCard(
                    image = R.drawable.onboarding_tinnitus_3,
                    preamble = UiText.StringResource(R.string.onboarding_tinnitus_header_3),
                    description = UiText.StringResource(R.string.onboarding_tinnitus_body_3),
                    null
                )
            )
        )
    }
}
