package api.adapter.input

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.adapter.Optional
import app.data.adapters.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.UpdateActivityInput

/**
 * Serialize-only, since fromJson throws IllegalStateException. Writes the same keys in the same
 * order as TherapyAssignmentInputAdapter.
 */
object TherapyLogInputAdapter : Adapter<UpdateActivityInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateActivityInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateActivityInput
    ) {
        // Every key except subType is always written. type goes out as its raw string through
        // TypeEnumAdapter.
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("numberOfEntriesAssigned")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesAssigned)
        writer.name("payload")
        ScalarAdapters.stringAdapter.toJson(writer, customScalarAdapters, value.payload)
        writer.name("therapyName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.therapyName)
        writer.name("therapyVersion")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.therapyVersion)
        // subType is omitted when Absent. Present(null) sends an explicit null.
        if (value.subType is Optional.Present) {
            writer.name("subType")
            Adapters.present(Adapters.NullableStringAdapter)
                .toJson(writer, customScalarAdapters, value.subType)
        }
    }
}
