/*
 * Defines two opposite directions, forward and backward, as enum constants.
 */
package tree

enum class Direction {
    FORWARD,
    BACKWARD
}
