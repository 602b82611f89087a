/*
 * Screen analytics events that pass a ready map straight to the base event; RootViewEvent is a
 * singleton that always sends view=root.
 */
package events

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

sealed class ScreenEvent(
    name: AnalyticsEvent2,
    params: Map<String, Any>,
) : AnalyticsEvent(name, params) {
    class NamedScreenEvent(
        name: String,
        params: Map<String, Any>,
    ) : ScreenEvent(AnalyticsEvent2.CustomEvent(name), params)

    object RootViewEvent : ScreenEvent(AnalyticsEvent2.ProfileViewEvent, mapOf("view" to "root"))
}
