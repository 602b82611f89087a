/*
 * Turns a ContentStateWithNameInput into the fields of a GraphQL input object. Each field is
 * wrapped in an Optional, and only Present fields are written, so a Present value holding null is
 * sent as JSON null while an Absent one sends no key at all. contentName is the only field written
 * on every call. status goes through ContentStatusEnumAdapter, the four timestamps through
 * dateAdapter and props through the app's stringAdapter. Reading this type back is not supported.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import app.model2.ContentStateWithNameInput

object ContentInputAdapter : Adapter<ContentStateWithNameInput> {
    /**
     * Input types are only ever sent to the server, so any attempt to read one fails at once with
     * IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentStateWithNameInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentStateWithNameInput
    ) {
        // The Present check decides whether the key appears at all: id = Optional.Present(null)
        // writes "id": null through NullableIntAdapter, while Optional.Absent leaves id out.
        // present() unwraps the Optional before the inner adapter sees it.
        if (value.id is Optional.Present) {
            writer.name("id")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.id)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            // ContentStatusEnumAdapter rejects null, so nullable() is needed here for a
            // Present(null) status to be written as null.
            ContentStatusEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.status)
        }
        if (value.lastReadAt is Optional.Present) {
            writer.name("lastReadAt")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.lastReadAt)
        }
        if (value.dueBy is Optional.Present) {
            writer.name("dueBy")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.dueBy)
        }
        if (value.createdAt is Optional.Present) {
            writer.name("createdAt")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
        }
        if (value.updatedAt is Optional.Present) {
            writer.name("updatedAt")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.updatedAt)
        }
        if (value.props is Optional.Present) {
            writer.name("props")
            stringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.props)
        }
        // contentName is a plain String rather than an Optional, so this key is written
        // unconditionally and its value is never null.
        writer.name("contentName")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentName)
        if (value.therapyName is Optional.Present) {
            writer.name("therapyName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.therapyName)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.version)
        }
    }
}
