/*
 * Defines analytics events, each fixing one `AnalyticsEvent2` name and turning its `EventParam`
 * list into the event's properties map.
 */
package app.event

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

/**
 * If two params share a key, `toMap` keeps the later value.
 */
sealed class Event(
    eventName: AnalyticsEvent2,
    params: List<EventParam>
) : AnalyticsEvent(
    name = eventName,
    // Each parameter becomes one key/value entry of the event's properties
    properties = params.map { it.key to it.value }.toMap(),
) {
    // Both this and `EmptyEvent` send no properties.
    class NoParamEvent :
        Event(AnalyticsEvent2.AppstoreModalShownEvent, emptyList())

    class ParamEvent(params: List<EventParam>) :
        Event(AnalyticsEvent2.AppstoreTriggerPrereqMetEvent, params)

    class ListEvent(params: List<EventParam>) :
        Event(AnalyticsEvent2.AppstoreLocalRulesCheckEvent, params)

    class EmptyEvent : Event(AnalyticsEvent2.AppstoreTriggerSavedEvent, emptyList())
    class TriggerEvent(params: List<EventParam>) :
        Event(AnalyticsEvent2.AppstoreModalErrorEvent, params)
}
