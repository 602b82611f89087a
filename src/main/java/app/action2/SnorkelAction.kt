/*
 * Defines the closed set of content actions this package handles and parses a ContentAction into
 * one of them. parse looks up the action name with TherapyAction.fromRawValue and reads the needed
 * fields from params. It returns null when params is absent, when the name maps to no handled
 * case, or when a required field is missing, so ActionResolver.resolve can treat every such action
 * as unresolved.
 */
package app.action2

import com.evratia.android.therapycontext.model.hydrate.ContentAction
import app.activity2.ActivityType
import selnoto.alternative.AltSelnoToInput

sealed class SnorkelAction {

    data class PracticeAlternativeThoughts(
        val userOutputKeys: AltSelnoToInput,
        val numberOfEntriesAssigned: Int,
    ) : SnorkelAction()

    data class PracticeEmotions(val numberOfEntriesAssigned: Int) : SnorkelAction()

    data class PracticeZalriRex(val numberOfEntriesAssigned: Int) : SnorkelAction()

    data class UnlockActivity(
        val type: ActivityType,
        val numberOfEntriesAssigned: Int,
        val name: String?,
    ) : SnorkelAction()

    /**
     * Unlike the other cases this is not a data class, so two instances are never equal by value;
     * parse relies on the default key.
     */
    class TriggerRatingPrompt(
        val key: String = "triggerRatingPrompt",
        val preReqs: List<String>,
    ) : SnorkelAction()

    data class LaunchActivity(
        val type: ActivityType,
        val name: String?,
    ) : SnorkelAction()

    data class LaunchGoalTrackerActivity(
        val type: ActivityType,
        val name: String?,
        val categoryKey: String?,
    ) : SnorkelAction()

    companion object {
        fun parse(contentAction: ContentAction): SnorkelAction? {
            val params = contentAction.params ?: return null
            return when (TherapyAction.fromRawValue(contentAction.name)) {
                TherapyAction.UnlockActivity -> {
                    // An activityType label that findByLabel cannot match drops the action, while
                    // a missing variantName is allowed. Example: a matched label, count 3 and no
                    // variant give UnlockActivity(type, 3, null).
                    val activityType =
                        params.activityType?.let { ActivityType.findByLabel(it) } ?: return null
                    val nameKey = params.variantName
                    val numberToAssign = params.numberOfEntriesAssigned ?: return null
                    UnlockActivity(activityType, numberToAssign, nameKey)
                }

                TherapyAction.PracticeAlternativeThoughts -> {
                    // All three refs and the count are required, and any one missing returns null;
                    // the refs are stored as given, not resolved.
                    val thinkingRef: String = params.thinkingRef ?: return null
                    val feelingRef: String = params.feelingRef ?: return null
                    val doingRef: String = params.doingRef ?: return null
                    val numberToAssign = params.numberOfEntriesAssigned ?: return null
                    val result = AltSelnoToInput().apply {
                        thinking = thinkingRef
                        feeling = feelingRef
                        doing = doingRef
                    }
                    PracticeAlternativeThoughts(result, numberToAssign)
                }

                TherapyAction.PracticeEmotions -> {
                    val numberToAssign = params.numberOfEntriesAssigned ?: return null
                    return PracticeEmotions(numberToAssign)
                }

                TherapyAction.PracticeZalriRex -> {
                    val numberToAssign = params.numberOfEntriesAssigned ?: return null
                    return PracticeZalriRex(numberToAssign)
                }

                TherapyAction.TriggerRatingPrompt -> {
                    // A missing preReqs list becomes an empty list rather than rejecting the
                    // action.
                    return TriggerRatingPrompt(preReqs = params.preReqs ?: emptyList())
                }

                TherapyAction.LaunchActivity -> {
                    // variantName is optional here and may be passed on as null.
                    val type = params.activityType?.let { ActivityType.findByLabel(it) } ?: return null
                    return LaunchActivity(type, params.variantName)
                }

                TherapyAction.LaunchGoalTracker -> {
                    // variantName becomes name and categoryName becomes categoryKey; neither is
                    // required, so both may be null.
                    val moduleType = params.variantName
                    val parentName = params.categoryName
                    // The type here is always BeldeBex; params.activityType is not read for
                    // this case.
                    return LaunchGoalTrackerActivity(ActivityType.BeldeBex, moduleType,parentName)
                }
                else -> return null
            }
        }
    }
}
