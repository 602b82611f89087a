package app.net.error

/**
 * Wraps an arbitrary platform error. The cause is only set when [platformCause] is a [Throwable].
 */
class WrappedCauseException
(
    message: String? = null, val platformCause: Any? = null
) : ApiException(message, platformCause as? Throwable)
