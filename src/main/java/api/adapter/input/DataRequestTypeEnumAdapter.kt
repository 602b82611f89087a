/*
 * Reads and writes DataRequestTypeEnum as a plain string. fromJson converts the next string token
 * with fromRawValue, and toJson writes the value's rawValue back, so each value takes exactly one
 * JSON token.
 */
package api.adapter.input

import app.model2.DataRequestTypeEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DataRequestTypeEnumAdapter : Adapter<DataRequestTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRequestTypeEnum {
    // A null read fails at !! with NullPointerException, so fromRawValue never sees null.
    return DataRequestTypeEnum.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DataRequestTypeEnum,
  ) {
    writer.value(value.rawValue)
  }
}
