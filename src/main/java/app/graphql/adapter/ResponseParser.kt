/*
 * Parses a JSON response for this operation into an ApiResponse. It first resolves the operation's
 * variables and builds a context from the current execution context with those variables. It uses
 * that context to get the response adapter that JsonResponseParser reads with.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import parser.JsonResponseParser

fun <D : Operation.Data> Operation<D>.parse(
    jsonReader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
): ApiResponse<D> {
    val dataContext = resolveVariables(this, customScalarAdapters)
    return JsonResponseParser.parse(
        reader = jsonReader,
        operation = this,
        adapter = customScalarAdapters.responseAdapterCache.get(
            customScalarAdapters.executionContext.builder()
                .variables(dataContext)
                .build()
        )
            .build()
    )
}
