package api.adapter.input

import app.graphql.adapter.Adapter
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.model2.ContentStateStatus

/**
 * Maps ContentStateStatus to and from its raw string value.
 */
object ContentStatusEnumAdapter : Adapter<ContentStateStatus> {
    /**
     * The !! throws NullPointerException if nextString() yields null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentStateStatus = ContentStateStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentStateStatus
    ) {
        writer.value(value.rawValue)
    }
}
