/*
 * Converts LessonType to and from the raw string the API uses. Reading resolves one string token
 * with fromRawValue, and writing emits the value's rawValue.
 */
package api.adapter.input

import app.model2.LessonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LessonTypeAdapter : Adapter<LessonType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonType {
    // A null read throws NullPointerException at !! rather than reaching fromRawValue.
    return LessonType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LessonType,
  ) {
    writer.value(value.rawValue)
  }
}
