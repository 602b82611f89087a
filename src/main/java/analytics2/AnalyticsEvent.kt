package analytics2

/**
 * The analytics event base class under the name that its subclasses import.
 */
typealias AnalyticsEvent = BaseAnalyticsEvent
