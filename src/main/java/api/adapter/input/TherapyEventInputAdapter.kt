/*
 * Turns an UpsertActivityRecordInput into the fields of a GraphQL input object. type, key, date,
 * status, payload, therapyName and therapyVersion are written on every call. type goes through
 * TypeEnumAdapter, status through StatusEnumAdapter, date through dateAdapter and payload through
 * the app's stringAdapter. subType is the only field that is left out when its Optional is Absent.
 * Reading is not supported.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import app.model2.UpsertActivityRecordInput

object TherapyEventInputAdapter : Adapter<UpsertActivityRecordInput> {
    /**
     * This input type only travels outward, so any read throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpsertActivityRecordInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpsertActivityRecordInput
    ) {
        // type is written first and unconditionally; TypeEnumAdapter has no nullable() wrapper
        // here, so type must be a non-null enum.
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        // subType is written only when Present; Present(null) sends JSON null, and Absent sends no
        // key.
        if (value.subType is Optional.Present) {
            writer.name("subType")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.subType)
        }
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("date")
        dateAdapter.toJson(writer, customScalarAdapters, value.date)
        // status uses StatusEnumAdapter directly, so it is always written as the enum's raw string
        // and never as null.
        writer.name("status")
        StatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("payload")
        stringAdapter.toJson(writer, customScalarAdapters, value.payload)
        writer.name("therapyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
