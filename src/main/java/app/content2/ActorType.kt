/*
 * Enumerates who performs an action, each paired with its uppercase raw string.
 */
package app.content2

enum class ActorType(val rawValue: String) {
    User("USER"),
    App("APP");

    companion object
}
