/*
 * An ApiException that carries only a required, non-null message.
 */
package app.net.error

class ErrorMessageException
(
    message: String
) : ApiException(message)
