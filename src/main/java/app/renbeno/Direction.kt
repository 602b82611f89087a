package app.renbeno

/**
 * NONE is the neutral value.
 */
enum class Direction {
    FORWARD,
    BACKWARD,
    NONE,
}
