/*
 * Typed analytics parameters, each subclass fixing its property key and storing its Boolean or
 * String value as `Any`.
 */
package app.event

/**
 * `Event` reads `key` and `value` to build its properties.
 */
sealed class EventParam(val key: String, val value: Any) {
    class PreReqMetParam(isMet: Boolean) : EventParam("isPreReqMet", isMet)
    class MaxYearParam(reachedMax: Boolean) : EventParam("reachedMaxPerYear", reachedMax)
    class MaxDayParam(reachedMax: Boolean) : EventParam("reachedMaxPerDay", reachedMax)
    class EventTriggerParam(eventTrigger: String) : EventParam("eventTrigger", eventTrigger)
    class NewVersionParam(canRequestInNewVersion: Boolean) : EventParam("newVersion", canRequestInNewVersion)
    class ErrorMessageParam(message: String) : EventParam("error_message", message)
}
