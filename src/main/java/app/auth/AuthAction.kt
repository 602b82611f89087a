/*
 * Parses a raw string into an AuthAction by case-sensitive match on rawValue, defaulting to
 * Unknown when nothing matches.
 */
package app.auth

enum class AuthAction(val rawValue: String) {
    Logout("logout"),
    Unknown("");

    companion object {
        fun fromRawValue(key: String): AuthAction {
            for (action in values()) {
                if (action.rawValue == key) {
                    return action
                }
            }
            return Unknown
        }
    }
}
