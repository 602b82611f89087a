/*
 * Enumerates three destinations, each carrying a fixed raw string value.
 */
package app.auth

enum class SettingsDestination(val rawValue: String) {
    DailyReminder("dailyReminder"),
    ManageAccount("manageAccount"),
    Attributions("attributions"),
}
