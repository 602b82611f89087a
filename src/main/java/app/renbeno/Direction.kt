package app.renbeno

/**
 * Internal, so it is usable only inside this module. NONE is the neutral value.
 */
internal enum class Direction {
    FORWARD,
    BACKWARD,
    NONE,
}
