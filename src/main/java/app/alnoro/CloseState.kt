/*
 * State of a close request with a count; Idle and Closing always carry count 0, and equality is by
 * identity.
 */
package app.alnoro

sealed class CloseState(val count: Int, val closeRequested: Boolean) {
    class Idle: CloseState(count = 0, closeRequested = false)
    class Counted(count: Int, closeRequested: Boolean): CloseState(count, closeRequested)
    class Closing(closeRequested: Boolean): CloseState(count = 0, closeRequested = closeRequested)
}
