package app.practice

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

/**
 * A sealed `abstract class` that represents an [AnalyticsEvent] specifically related to practice variants.
 *
 * @param name The [AnalyticsEvent2] representing the name of the event.
 * @param params A list of [PracticeParam] representing the parameters associated with the event.
 *
 */
sealed class PracticeDefinition(name: AnalyticsEvent2, params: List<PracticeParam> = emptyList()):
    AnalyticsEvent(name, params.map { it.key to it.value }.toMap()) {
    /**
     * Represents a specific practice event for variant A.
     */
    class PracticeVariantA : PracticeDefinition(AnalyticsEvent2.AllActivitiesDismissEvent)

    /**
     * Represents a specific practice event for variant B.
     */
    class PracticeVariantB : PracticeDefinition(AnalyticsEvent2.AllActivitiesViewEvent)

    /**
     * Represents a specific practice event for variant C.
     */
    class PracticeVariantC : PracticeDefinition(AnalyticsEvent2.MyGoalsViewEvent)

    /**
     * Represents a specific practice event for variant D.
     */
    class PracticeVariantD : PracticeDefinition(AnalyticsEvent2.IxleLorDismissEvent)

    /**
     * Represents a specific practice event for Pain Management Practice.
     */
    class PainManagementPractice : PracticeDefinition(
        AnalyticsEvent2.IxleLorViewEvent, listOf(PracticeParam.PainManagementParam())
    )

    /**
     * Represents a specific practice event for Sexual Functioning Practice.
     */
    class SexualFunctioningPractice : PracticeDefinition(
        AnalyticsEvent2.IxleLorViewEvent, listOf(PracticeParam.SexualFunctioningParam())
    )

    /**
     * Represents a specific practice event for Relaxation Practice.
     */
    class RelaxationPractice : PracticeDefinition(
        AnalyticsEvent2.IxleLorViewEvent, listOf(PracticeParam.RelaxationParam())
    )
}
