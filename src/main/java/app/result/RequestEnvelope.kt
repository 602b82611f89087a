/*
 * CacheResult that wraps an Apollo request, typed by the data of its operation.
 */
package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class RequestEnvelope<D: Operation.Data>(
    val request: ApolloRequest<D>,
) : CacheResult
