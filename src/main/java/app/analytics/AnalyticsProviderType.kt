/*
 * Lists the analytics backends that a service can report as its type.
 */
package app.analytics

enum class AnalyticsProviderType {
    Amplitude,
    Segment,
    AppsFlyer,
    LaunchDarkly
}
