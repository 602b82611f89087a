/*
 * Picks the onboarding card sequence for an assigned therapy. Each therapy kind maps to one
 * sequence object, built once per provider instance, so repeated calls for the same kind return
 * the same object. Only the IBS sequence carries cards, taken from the private OnboardingPlan
 * enum. The other sequences wrap empty lists.
 */
package app.onboarding

import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import app.alnoro.state.UiText
import app.therapy3.InfoCard

class TherapyOnboardingProvider : OnboardingProvider {
    /**
     * Returns null for unknown and mock therapies, so callers must treat null as meaning there is
     * no onboarding to show.
     */
    override fun sequenceFor(assignedTherapy: AssignedTherapy): OnboardingSequence? {
        return when (assignedTherapy) {
            is AssignedTherapy.IbsTherapy ->
                ibsOnboarding

            is AssignedTherapy.IbsEmTherapy -> appNameSource

            is AssignedTherapy.PruritisTherapy ->  pruritisOnboarding

            is AssignedTherapy.TinnitusTherapy -> tinnitusOnboarding

            is AssignedTherapy.VulvarPainTherapy -> vulvarPainOnboarding

            is AssignedTherapy.UnknownTherapy,
            is AssignedTherapy.MockTherapy,
            -> null
        }
    }

    /**
     * Reads its cards from OnboardingPlan.Ibs, which is the only entry in the plan.
     */
    val ibsOnboarding: OnboardingSequence = IbsOnboardingSequence(
        OnboardingPlan.Ibs.onboardingSequence
    )
    /**
     * Serves IbsEmTherapy; this sequence and the next three all start with no cards.
     */
    val appNameSource: OnboardingSequence = IbsEmOnboardingSequence(emptyList())
    val vulvarPainOnboarding: OnboardingSequence = PlainOnboardingSequence(emptyList())
    val tinnitusOnboarding: OnboardingSequence = TinnitusOnboardingSequence(emptyList())
    val pruritisOnboarding: OnboardingSequence = SecondaryOnboardingSequence(emptyList())

    /**
     * Holds ordered card lists keyed by plan. Ibs lists four cards, each with an image, a title
     * string resource and a description string resource, and none with a footer.
     */
    private enum class OnboardingPlan(
        val onboardingSequence: List<InfoCard>
    ) {
        Ibs(
            listOf(
                InfoCard(
                    image = R.drawable.image_standing_group,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_one),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_one_intl),
                    footer = null,
                ),
                InfoCard(
                    image = R.drawable.cpip_onboarding_1,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_two),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_two),
                    footer = null,
                ),
                InfoCard(
                    image = R.drawable.cpip_onboarding_2,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_three),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_three),
                    footer = null,
                ),
                InfoCard(
                    image = R.drawable.cpip_onboarding_3,
                    preamble = UiText.StringResource(R.string.onboarding_title_ibs_four),
                    description = UiText.StringResource(R.string.onboarding_desc_ibs_four),
                    footer = null,
                ),
            ),
        );

    }
}
