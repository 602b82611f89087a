/*
 * Maps assigned therapies to onboarding card sequences as DefaultOnboardingProvider does, but
 * every therapy that gets a non-null result here has cards. Ibs and IbsEm keep their dedicated
 * lists, while tinnitus, pruritis and vulvar pain all show the three GenericTherapy cards. Unknown
 * and mock therapies still return null. All sequences are built once per instance and reused.
 */
package app.onboarding

import app.alnoro.state.UiText
import app.therapy3.InfoCard
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy

class GenericOnboardingProvider: OnboardingProvider {
    /**
     * The Ibs and IbsEm lists hold the same cards as in DefaultOnboardingProvider, repeated in
     * this class's own private enum.
     */
    val ibsSequence = IbsOnboardingSequence(GenericOnboardingPageSet.Ibs.onboardingSequence)
    val ibsEmSequence = IbsEmOnboardingSequence(GenericOnboardingPageSet.IbsEm.onboardingSequence)
    /**
     * These three sequences are constructed from the same GenericTherapy list object.
     * OnboardingSequence stores that list without copying, so they share one list instance.
     */
    val plainSequence = PlainOnboardingSequence(GenericOnboardingPageSet.GenericTherapy.onboardingSequence)
    /**
     * Tinnitus gets the generic cards here, not the tinnitus-specific images and strings used by
     * DefaultOnboardingProvider.
     */
    val tinnitusSequence = TinnitusOnboardingSequence(GenericOnboardingPageSet.GenericTherapy.onboardingSequence)

    val secondarySequence = SecondaryOnboardingSequence(GenericOnboardingPageSet.GenericTherapy.onboardingSequence)

    /**
     * Exhaustive over AssignedTherapy without an else, so a new subtype needs a branch here before
     * the build succeeds.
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
     * Private card lists; the order of entries in the enum does not matter, since entries are only
     * read by name.
     */
    private enum class GenericOnboardingPageSet(val onboardingSequence: List<InfoCard>) {
        /**
         * Same four cards as the default Ibs set: the group image, then visuals 1a to 3a with
         * their numbered strings.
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
         * Three cards built from the generic_onboarding images and from titles and bodies numbered
         * one to three, shared by the tinnitus, pruritis and vulvar pain sequences.
         */
        GenericTherapy(
            listOf(
                InfoCard(
                    image = R.drawable.generic_onboarding_1,
                    preamble = UiText.StringResource(R.string.generic_onboarding_title_one),
                    description = UiText.StringResource(R.string.generic_onboarding_body_one),
                    null
                ),
                InfoCard(
                    image = R.drawable.generic_onboarding_2,
                    preamble = UiText.StringResource(R.string.generic_onboarding_title_two),
                    description = UiText.StringResource(R.string.generic_onboarding_body_two),
                    null
                ),
                InfoCard(
                    image = R.drawable.generic_onboarding_3,
                    preamble = UiText.StringResource(R.string.generic_onboarding_title_three),
                    description = UiText.StringResource(R.string.generic_onboarding_body_three),
                    null
                )
            )
        ),
        /**
         * Same four IbsEm cards as the default provider: the group image, then day view, tools and
         * map.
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
        )
    }
}
