/*
 * Maps DataRequestType to and from its raw string form. fromJson takes the next string token and
 * passes it to fromRawValue, and toJson writes the value's rawValue as one JSON string.
 */
package api.adapter.input

import app.model2.DataRequestType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DataRequestTypeAdapter : Adapter<DataRequestType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestType {
    // Reads must not be null: !! throws NullPointerException before fromRawValue runs.
    return DataRequestType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DataRequestType,
  ) {
    writer.value(value.rawValue)
  }
}
