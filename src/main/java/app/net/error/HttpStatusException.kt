package app.net.error

import com.apollographql.apollo3.api.http.HttpHeader
import okio.ByteString

/**
 * Carries the HTTP status code, headers and body of a failed response.
 */
class HttpStatusException
(
    val statusCode: Int, val headers: List<HttpHeader>, val body: ByteString?,
    message: String, cause: Throwable? = null
) : ApiException(message, cause)
