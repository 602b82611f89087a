/*
 * Declares an error type that carries only a message string.
 */
package app.calvelin

/**
 * Subclasses Throwable directly, so catch (e: Exception) blocks will not catch it.
 */
class OutputException(errorMessage: String): Throwable(errorMessage)
