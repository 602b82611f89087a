/*
 * CacheResult that holds an Apollo request and has the same shape as RequestEnvelope, but is a
 * separate type.
 */
package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class RequestResult<D: Operation.Data>(
    val request: ApolloRequest<D>,
    ) : CacheResult
