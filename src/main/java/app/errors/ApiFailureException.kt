/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package app.errors

class ApiFailureException(errorMessage: String): RuntimeException(errorMessage)
