/*
 * Converts ResourceType to and from its raw string form for JSON: toJson writes rawValue, and
 * fromJson passes the string it reads to ResourceType.fromRawValue.
 */
package api.adapter.input

import app.model2.ResourceType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeCodeEnumAdapter : Adapter<ResourceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceType {
    // !! rejects a null read with NullPointerException before fromRawValue is called.
    return ResourceType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceType,
  ) {
    // Only a bare value is written, so the caller must already have written the field name.
    writer.value(value.rawValue)
  }
}
