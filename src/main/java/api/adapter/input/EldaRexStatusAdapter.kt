/*
 * Maps EldaRexStatus to its raw string and back. fromJson reads a single string token and resolves
 * it with fromRawValue, and toJson writes the value's rawValue as one string.
 */
package api.adapter.input

import app.model2.EldaRexStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EldaRexStatusAdapter : Adapter<EldaRexStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EldaRexStatus {
    // A null from reader.nextString() fails at !! with NullPointerException, not in fromRawValue.
    return EldaRexStatus.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EldaRexStatus,
  ) {
    writer.value(value.rawValue)
  }
}
