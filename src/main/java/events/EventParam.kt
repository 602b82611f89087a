/*
 * Key-value pairs attached to analytics events; reminder times use the fixed key reminder_time.
 */
package events

sealed class EventParam(
    val key: String,
    val value: Any,
) {
    class ReminderTimeParam(reminderTime: String) : EventParam("reminder_time", reminderTime)

    class KeyValueParam(
        key: String,
        value: Any,
    ) : EventParam(key = key, value = value)
}
