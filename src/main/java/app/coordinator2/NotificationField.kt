/*
 * Names the notification fields; getKey returns each field's raw string key.
 */
package app.coordinator2

enum class NotificationField(private val key: String) {
    Title("title"),
    Body("body");

    fun getKey(): String {
        return key
    }
}
