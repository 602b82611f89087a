package api.adapter.input

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.adapter.Optional
import app.data.adapters.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ContentStateWithNameInput

/**
 * Serialize-only. Reading a ContentStateWithNameInput from a response throws
 * IllegalStateException.
 */
object ContentInputAdapter : Adapter<ContentStateWithNameInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentStateWithNameInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentStateWithNameInput
    ) {
        // Each Optional field follows the same rule. Absent leaves the key out, and Present(null)
        // writes it as null.
        if (value.id is Optional.Present) {
            writer.name("id")
            Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.id)
        }
        // A present status is sent as its raw string through ContentStatusEnumAdapter.
        if (value.status is Optional.Present) {
            writer.name("status")
            Adapters.present(Adapters.nullable(ContentStatusEnumAdapter)).toJson(writer, customScalarAdapters, value.status)
        }
        if (value.lastReadAt is Optional.Present) {
            writer.name("lastReadAt")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.lastReadAt)
        }
        if (value.dueBy is Optional.Present) {
            writer.name("dueBy")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.dueBy)
        }
        if (value.createdAt is Optional.Present) {
            writer.name("createdAt")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.createdAt)
        }
        if (value.updatedAt is Optional.Present) {
            writer.name("updatedAt")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.updatedAt)
        }
        if (value.props is Optional.Present) {
            writer.name("props")
            Adapters.present(Adapters.nullable(ScalarAdapters.stringAdapter)).toJson(writer, customScalarAdapters, value.props)
        }
        // contentName is the only field always written. Every other key may be left out.
        writer.name("contentName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        if (value.therapyName is Optional.Present) {
            writer.name("therapyName")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.therapyName)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.version)
        }
    }
}
