/*
 * Lists the targets that a Navigator can be asked to navigate to.
 */
package app.coordinator2

enum class Destination {
    DayView,

    JourneyMap,

    Webview,

    GetFullAccessModal,

    ComponentModal,
}
