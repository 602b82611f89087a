package resources

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2 as Name

/**
 * Each item is an analytics event. emptyMap() is evaluated afresh for every instance.
 */
sealed class NamedItem(name: Name) : AnalyticsEvent(name, emptyMap()) {
    class DefaultItem : NamedItem(Name.NotificationLaunchEvent)
}
