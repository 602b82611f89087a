/*
 * An ApiException whose message and cause may both be null.
 */
package app.net.error

class ProtocolException
(
    message: String?, cause: Throwable?
) : ApiException(message, cause)
