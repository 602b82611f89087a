package app.net.error

/**
 * Thrown when a web socket is closed with [code] and an optional [reason].
 */
class WebSocketClosedException
(
    val code: Int, val reason: String? = null, cause: Throwable? = null
) : ApiException("WebSocket Closed code='$code' reason='$reason'", cause)
