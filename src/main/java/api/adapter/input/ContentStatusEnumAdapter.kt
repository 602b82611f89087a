/*
 * Maps ContentStateStatus to its raw string in both directions. toJson writes value.rawValue, and
 * fromJson reads a string and passes it to ContentStateStatus.fromRawValue.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ContentStateStatus

object ContentStatusEnumAdapter : Adapter<ContentStateStatus> {
    /**
     * The !! throws NullPointerException when nextString() yields null, so only non-null values
     * are accepted; nullable fields wrap this adapter with nullable().
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentStateStatus = ContentStateStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentStateStatus
    ) {
        writer.value(value.rawValue)
    }
}
