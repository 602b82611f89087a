/*
 * Builds base analytics events from parameter lists, mapping each key to its value; with duplicate
 * keys the last one wins.
 */
package analytics4

import analytics2.AnalyticsEvent2
import analytics2.BaseAnalyticsEvent

sealed class AnalyticsEvent(
    eventName: AnalyticsEvent2,
    params: List<EventParam>,
) : BaseAnalyticsEvent(
    name = eventName,
    properties = params.map { it.key to it.value }.toMap(),
) {
    class ParamsEvent(
        params: List<EventParam>,
    ) : AnalyticsEvent(AnalyticsEvent2.ProgressViewL2Event, params)
}
