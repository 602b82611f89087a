/*
 * Fires CreateMoreFieldsViewEvent with no properties, so the base receives an empty map.
 */
package analytics3

import analytics2.AnalyticsEvent2

class DefaultEvent : AnalyticsEvent(
    AnalyticsEvent2.CreateMoreFieldsViewEvent,
    emptyList()
)
