package resources

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import events.Name
import fu.n0_2

/**
 * Each item is an analytics event. n0_2.h() is evaluated afresh for every instance.
 */
sealed class NamedItem(name: Name) : AnalyticsEvent(name, n0_2.h()) {
    class DefaultItem : NamedItem(Name.Default)
}
