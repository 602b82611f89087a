package app.net.error

/**
 * Error of a named operation; the [message] contains the operation name.
 */
class OperationErrorException
(
    operationName: String,
    val payload: Any?
) : ApiException("Operation error $operationName")
