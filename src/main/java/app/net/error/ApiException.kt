package app.net.error

/**
 * Base class for the errors in this package.
 */
open class ApiException
(
    message: String? = null, cause: Throwable? = null
) : RuntimeException(message, cause)
