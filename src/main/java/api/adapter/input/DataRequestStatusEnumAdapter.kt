/*
 * Converts DataRequestStatusEnum to and from its raw GraphQL string. fromJson reads one string
 * token and maps it through fromRawValue, and toJson writes rawValue back as a single string.
 */
package api.adapter.input

import app.model2.DataRequestStatusEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DataRequestStatusEnumAdapter : Adapter<DataRequestStatusEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestStatusEnum {
    // A null from reader.nextString() throws NullPointerException at !! before fromRawValue is reached.
    return DataRequestStatusEnum.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DataRequestStatusEnum,
  ) {
    // The value is written as its bare string, not as an object.
    writer.value(value.rawValue)
  }
}
