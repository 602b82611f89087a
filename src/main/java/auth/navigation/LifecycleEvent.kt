/*
 * Enumerates lifecycle stages plus an UNKNOWN value.
 */
package auth.navigation

enum class LifecycleEvent {
    CREATE, START, RESUME, STOP, PAUSE, DESTROY, UNKNOWN
}
