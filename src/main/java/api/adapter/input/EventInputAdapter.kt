package api.adapter.input

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.adapter.Optional
import app.data.adapters.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.TherapyEventInput

/**
 * Serialize-only. Reading a TherapyEventInput from a response throws IllegalStateException.
 */
object EventInputAdapter : Adapter<TherapyEventInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TherapyEventInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TherapyEventInput
    ) {
        // An Absent value omits the key entirely. Present(null) writes the key with an explicit
        // null, so "not sent" and "sent as null" stay distinct.
        if (value.therapyName is Optional.Present) {
            writer.name("therapyName")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.therapyName)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.version)
        }
        // type and eventAt are not Optional and are always written, whatever else is absent.
        writer.name("type")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("eventAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.eventAt)
        if (value.subType is Optional.Present) {
            writer.name("subType")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.subType)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.name)
        }
        if (value.payload is Optional.Present) {
            writer.name("payload")
            Adapters.present(Adapters.nullable(ScalarAdapters.stringAdapter)).toJson(writer, customScalarAdapters, value.payload)
        }
        if (value.meta is Optional.Present) {
            writer.name("meta")
            Adapters.present(Adapters.nullable(ScalarAdapters.stringAdapter)).toJson(writer, customScalarAdapters, value.meta)
        }
        if (value.createdAt is Optional.Present) {
            writer.name("createdAt")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.createdAt)
        }
        if (value.updatedAt is Optional.Present) {
            writer.name("updatedAt")
            Adapters.present(Adapters.nullable(ScalarAdapters.dateAdapter)).toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
