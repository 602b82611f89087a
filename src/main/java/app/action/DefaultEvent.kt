/*
 * Defines analytics events whose parameters come from ValueParam entries. Each event flattens
 * those entries into a key-to-value map for the base event.
 */
package app.action

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.action.ValueParam.BannerSourceParam

/**
 * Duplicate parameter keys collapse in toMap, and the last entry wins. PlainEvent and OtherEvent
 * use the empty default list, so their parameter map is empty.
 */
sealed class DefaultEvent private constructor(
    name: AnalyticsEventName,
    params: List<ValueParam> = emptyList()
) : AnalyticsEvent(name, params.map { it.key to it.value }.toMap()) {
    class BannerEvent : DefaultEvent(
        AnalyticsEventName.GetFullAccessModalViewEvent,
        listOf(BannerSourceParam())
    )

    class PlainEvent : DefaultEvent(AnalyticsEventName.GetFullAccessModalDismissEvent)

    class OtherEvent: DefaultEvent(AnalyticsEventName.GetFullAccessModalDownloadProviderGuideEvent)
}
