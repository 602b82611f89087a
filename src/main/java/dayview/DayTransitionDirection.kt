/*
 * Tells whether a day view loads initially, moves backward or moves forward.
 */
package dayview

import java.util.UUID

sealed class DayTransitionDirection(private val uuid: UUID) {
    class Initial : DayTransitionDirection(UUID.randomUUID())
    class Backward : DayTransitionDirection(UUID.randomUUID())
    class Forward : DayTransitionDirection(UUID.randomUUID())
}
