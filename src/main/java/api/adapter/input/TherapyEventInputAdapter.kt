package api.adapter.input

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.adapter.Optional
import app.data.adapters.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.UpsertActivityRecordInput

/**
 * Serialize-only. Reading an UpsertActivityRecordInput from a response throws
 * IllegalStateException.
 */
object TherapyEventInputAdapter : Adapter<UpsertActivityRecordInput> {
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
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        // subType is the only optional key. It is written between type and key only when Present,
        // and Present(null) writes null.
        if (value.subType is Optional.Present) {
            writer.name("subType")
            Adapters.present(Adapters.NullableStringAdapter)
                .toJson(writer, customScalarAdapters, value.subType)
        }
        // key, date, status, payload, therapyName and therapyVersion are always written. status
        // goes out as its raw string through StatusEnumAdapter.
        writer.name("key")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("date")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("status")
        StatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("payload")
        ScalarAdapters.stringAdapter.toJson(writer, customScalarAdapters, value.payload)
        writer.name("therapyName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
    }
}
