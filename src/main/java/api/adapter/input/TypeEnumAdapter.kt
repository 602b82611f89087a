/*
 * Maps ActivityType to its raw string and back. toJson writes value.rawValue, and fromJson reads a
 * string and resolves it through ActivityType.fromRawValue.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ActivityType

object TypeEnumAdapter : Adapter<ActivityType> {
    /**
     * A null from nextString() fails at the !! with NullPointerException, so only non-null strings
     * reach fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityType = ActivityType.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityType
    ) {
        writer.value(value.rawValue)
    }
}
