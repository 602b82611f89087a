/*
 * Turns an UpdateActivityInput into the fields of a GraphQL input object. type,
 * numberOfEntriesAssigned, payload, therapyName and therapyVersion are written on every call.
 * subType follows only when its Optional is Present. Enum, Int, string and the app's stringAdapter
 * each handle the fields of their kind, and reading throws.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.UpdateActivityInput

object TherapyLogInputAdapter : Adapter<UpdateActivityInput> {
    /**
     * This input type is only ever sent, so reading it throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateActivityInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateActivityInput
    ) {
        // All five keys here are written unconditionally with non-nullable adapters, so each of
        // these values must be present and non-null.
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("numberOfEntriesAssigned")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesAssigned)
        writer.name("payload")
        stringAdapter.toJson(writer, customScalarAdapters, value.payload)
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        // subType is the only optional key: Absent omits it, and Present(null) writes JSON null.
        if (value.subType is Optional.Present) {
            writer.name("subType")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.subType)
        }
    }
}
