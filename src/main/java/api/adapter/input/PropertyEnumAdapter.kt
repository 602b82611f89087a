/*
 * Maps TriggerType to its raw string and back. toJson writes value.rawValue, and fromJson reads a
 * string and resolves it through TriggerType.fromRawValue.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.TriggerType

object PropertyEnumAdapter : Adapter<TriggerType> {
    /**
     * A null from nextString() fails at the !! with NullPointerException before fromRawValue runs,
     * so this adapter only handles non-null strings.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TriggerType = TriggerType.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TriggerType
    ) {
        writer.value(value.rawValue)
    }
}
