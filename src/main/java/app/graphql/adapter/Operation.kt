package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A GraphQL operation with its name, id, document and the adapter that decodes its Data.
 */
interface Operation<D : Operation.Data> : Executable<D> {
    interface Data

    fun name(): String
    val operationId: String
    val queryDocument: String
    val adapter: Adapter<D>

    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
}
