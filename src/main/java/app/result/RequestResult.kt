package app.result

import coil.request.ImageRequest
import app.graphql.adapter.Operation

/**
 * Holds the request itself; D ties it to its operation's data type.
 */
class RequestResult<D: Operation.Data>(
    val request: ImageRequest<D>,
    ) : CacheResult
