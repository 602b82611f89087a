/*
 * Converts SessionStatus to and from its raw string. fromJson reads one string token and maps it
 * through fromRawValue, and toJson writes the value's rawValue as one JSON string.
 */
package api.adapter.input

import app.model2.SessionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionStatusAdapter : Adapter<SessionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionStatus {
    // fromRawValue only receives non-null strings, because !! throws NullPointerException on null.
    return SessionStatus.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SessionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
