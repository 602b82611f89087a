package app.activity2

/**
 * Sealed, so every implementation must live in this package and module.
 */
sealed interface Outcome<R>
