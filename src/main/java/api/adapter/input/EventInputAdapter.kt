/*
 * Turns a TherapyEventInput into the fields of a GraphQL input object. type and eventAt are
 * written on every call. Every other field is written only when its Optional is Present, so absent
 * fields produce no key and Present(null) produces JSON null. Strings go through Apollo's string
 * adapters, payload and meta through the app's stringAdapter, and dates through dateAdapter.
 * Reading is not supported.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import app.model2.TherapyEventInput

object EventInputAdapter : Adapter<TherapyEventInput> {
    /**
     * This adapter only serializes outgoing input, so reading throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TherapyEventInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TherapyEventInput
    ) {
        if (value.therapyName is Optional.Present) {
            writer.name("therapyName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.therapyName)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.version)
        }
        // type and eventAt are non-Optional, so both keys appear in every output. eventAt uses
        // dateAdapter without nullable(), unlike createdAt and updatedAt below.
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("eventAt")
        dateAdapter.toJson(writer, customScalarAdapters, value.eventAt)
        if (value.subType is Optional.Present) {
            writer.name("subType")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subType)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        // payload and meta need nullable() before present(), so that Present(null) is written as
        // JSON null rather than reaching stringAdapter with a null value.
        if (value.payload is Optional.Present) {
            writer.name("payload")
            stringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.payload)
        }
        if (value.meta is Optional.Present) {
            writer.name("meta")
            stringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.meta)
        }
        // createdAt = Optional.Absent omits the key, while Optional.Present(null) writes
        // "createdAt": null.
        if (value.createdAt is Optional.Present) {
            writer.name("createdAt")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
        }
        if (value.updatedAt is Optional.Present) {
            writer.name("updatedAt")
            dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
