/*
 * Declares an executable GraphQL operation with a name, an id, its query text and the adapter for
 * its Data type, and requires implementers to write their own variables.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Executable
import com.apollographql.apollo3.api.json.JsonWriter

interface Operation<D : Operation.Data> : Executable<D> {
    interface Data : Executable.Data

    fun name(): String
    val operationId: String
    val queryDocument: String
    val adapter: Adapter<D>

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
}
