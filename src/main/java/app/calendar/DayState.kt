/*
 * Lists the four states that a CalendarDay's state field can hold.
 */
package app.calendar

enum class DayState {
    PartialEdit, Complete, Empty, OutOfBounds
}
