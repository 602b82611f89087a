/*
 * Reads and writes RequirementType as its raw string. fromJson resolves the next string token with
 * fromRawValue, and toJson writes rawValue, so each value is one JSON string.
 */
package api.adapter.input

import app.model2.RequirementType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequirementTypeAdapter : Adapter<RequirementType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequirementType {
    // A null read throws NullPointerException at !!, so fromRawValue never receives null.
    return RequirementType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequirementType,
  ) {
    writer.value(value.rawValue)
  }
}
