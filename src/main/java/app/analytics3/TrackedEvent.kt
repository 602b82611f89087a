/*
 * Builds an analytics event from EventProperty items, mapping each key to its value; on duplicate
 * keys, the last one wins.
 */
package app.analytics3

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

class TrackedEvent(name: AnalyticsEvent2, properties: List<EventProperty>) :
    AnalyticsEvent(
        name = name,
        properties = properties
            .map { property -> property.key to property.value }
            .toMap(),
    )
