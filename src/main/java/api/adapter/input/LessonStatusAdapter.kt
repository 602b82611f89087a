/*
 * Serializes LessonStatus as its raw string. fromJson turns the next string token into a value
 * through fromRawValue, and toJson emits rawValue as one JSON string.
 */
package api.adapter.input

import app.model2.LessonStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LessonStatusAdapter : Adapter<LessonStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonStatus {
    // !! turns a null read into NullPointerException instead of passing it on.
    return LessonStatus.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LessonStatus,
  ) {
    writer.value(value.rawValue)
  }
}
