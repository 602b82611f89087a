/*
 * Moves MobilePlatform to and from its raw GraphQL string. fromJson maps one string token through
 * fromRawValue, and toJson writes the value's rawValue as a single string.
 */
package api.adapter.input

import app.model2.MobilePlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobilePlatformAdapter : Adapter<MobilePlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilePlatform {
    // A null read throws NullPointerException at !! before fromRawValue is called.
    return MobilePlatform.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MobilePlatform,
  ) {
    writer.value(value.rawValue)
  }
}
