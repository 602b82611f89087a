/*
 * Declares the contract for trackable events, which are identified by a string key.
 */
package app.analytics

interface AnalyticsEvent {
    val key: String
}
