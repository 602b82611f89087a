/*
 * Defines triggered-banner analytics events. Their Param arguments become the base event's
 * key-to-value parameter map.
 */
package app.action

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.action.Param.NameParam
import app.action.Param.UrlParam

sealed class TrackedEvent private constructor(
    name: AnalyticsEventName,
    params: List<Param>
) : AnalyticsEvent(name, params.map { it.key to it.value }.toMap()) {
    // Carries both the name and url keys. NameParam and UrlParam use different keys, so neither
    // overwrites the other in the map.
    class NamedUrlEvent(
        nameParam: NameParam,
        urlParam: UrlParam,
    ) : TrackedEvent(AnalyticsEventName.TriggeredBannerTappedEvent, listOf(nameParam, urlParam))

    class NamedEvent(name: NameParam) :
        TrackedEvent(AnalyticsEventName.TriggeredBannerDismissedEvent, listOf(name))
}
