/*
 * Holds pending trigger entries keyed by trigger name and, on each state emitted by the observed
 * lesson content, emits the keys whose entries pass that state's requirement check. Each emitted
 * key is handled as it is collected, so collecting the flow also runs the action, such as
 * requesting a review. Entries stay stored until remove is called, so every later state that meets
 * the requirements runs the action again. transformLatest cancels an unfinished pass when a newer
 * state arrives.
 */
package app.review.prompt

import android.util.Log
import app.analytics.AnalyticsTracker
import app.core.StringStore
import app.event.Event
import app.event.EventParam
import app.alnoro.LessonContentView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class PendingActionManager(
    private val therapyStateManager: LessonContentView,
    private val ratingManger: ReviewHost,
    val eventRouter: AnalyticsTracker
) : StringStore {

    /**
     * Insertion-ordered, so emission follows first-save order; saving an existing key again keeps
     * its original position.
     */
    private val pendingActions: MutableMap<String, List<String>> = LinkedHashMap()

    companion object {
        private val TAG = PendingActionManager::class.java.simpleName
    }

    /**
     * Only known trigger keys are stored; saving a key again replaces its
     * earlier entries.
     */
    override fun save(key: String, entries: List<String>) {
        if (TherapyTriggerType.isKnownValue(key)) {
            // The event is sent once per accepted save, before the entry is stored; unknown keys
            // send nothing.
            eventRouter.trackEvent(Event.EmptyEvent())
            pendingActions[key] = entries
        }
    }

    override fun remove(key: String) {
        pendingActions.remove(key)
    }

    /**
     * Each collector gets its own subscription to observeState, and each collector runs the
     * actions.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun valuesFlow(): Flow<String> =
        therapyStateManager
            .observeState()
            .transformLatest { viewerState ->
                val entries = pendingActions.toList()

                Log.d(TAG, "ALL = ${entries.joinToString { (key, _) -> "|$key|" }}")

                // The check runs on a toList snapshot, so saves or removals during a pass only
                // affect the next state's pass.
                val filteredPreReqs = entries.filter { (_, preReqs) ->
                    val preReqIsMet = viewerState.checkRequirements(preReqs)
                    // One event is tracked per entry checked, whether or not it passes.
                    eventRouter.trackEvent(app.event.Event.ParamEvent(listOf(EventParam.PreReqMetParam(preReqIsMet))))
                    preReqIsMet
                }

                val filteredPreReqKeys = filteredPreReqs.map { (key, _) -> key }
                Log.d(TAG, "FILTERED = ${filteredPreReqKeys.joinToString { key -> "|$key|" }}")

                // Keys whose action was not handled are emitted as empty strings
                emitAll(
                    flow = filteredPreReqKeys
                        .asFlow()
                        .map { key -> if (handleKey(key)) key else "" }
                )
            }

    /**
     * fromValue and isKnownValue both compare rawValue exactly, so the match is case-sensitive.
     */
    private enum class TherapyTriggerType(val rawValue: String) {
        TriggerAppRating(rawValue = "triggerRatingPrompt");

        companion object {
            fun fromValue(value: String): TherapyTriggerType? {
                return values().firstOrNull { trigger -> trigger.rawValue == value }
            }

            fun isKnownValue(value: String): Boolean {
                return values().any { trigger -> trigger.rawValue == value }
            }
        }
    }

    private fun handleKey(key: String): Boolean {
        // A key with no matching trigger returns false without side effects.
        val action = TherapyTriggerType.fromValue(key) ?: return false
        return when (action) {
            TherapyTriggerType.TriggerAppRating -> {
                ratingManger.requestReview(ReviewEvent.TherapyViewerEvent)
                true
            }
        }
    }
}
