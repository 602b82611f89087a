package app.result

import coil.request.ImageRequest
import app.graphql.adapter.Operation

/**
 * Same shape as RequestResult but a separate type, so a when can tell them apart.
 */
class RequestEnvelope<D: Operation.Data>(
    val request: ImageRequest<D>,
) : CacheResult
