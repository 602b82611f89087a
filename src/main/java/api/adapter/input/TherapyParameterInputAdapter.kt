/*
 * Writes a UserOutputWithKey as the fields of a JSON object begun by its caller;
 * UserOutputInputAdapter nests it under userOutput through obj(). Two optional therapy strings
 * come before a required key/value pair. Decoding throws IllegalStateException.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.stringAdapter
import app.model2.UserOutputWithKey

object TherapyParameterInputAdapter : Adapter<UserOutputWithKey> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOutputWithKey {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserOutputWithKey,
    ) {
      // Each optional key is written only when its value is an Optional.Present, so absent fields never
      // appear.
      if (value.therapyName is Optional.Present) {
        writer.name("therapyName")
        // Present(null) is not skipped: it writes "therapyName": null, so only Optional.Absent
        // removes the key, and therapyVersion behaves the same way.
        NullableStringAdapter.present().toJson(
            writer,
            customScalarAdapters,
            value.therapyName
        )
      }
      if (value.therapyVersion is Optional.Present) {
        writer.name("therapyVersion")
        NullableStringAdapter.present().toJson(
            writer,
            customScalarAdapters,
            value.therapyVersion
        )
      }
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      // value goes through stringAdapter from app.data.adapters rather than the Apollo
      // StringAdapter used for key just above, so its JSON form follows that adapter.
      stringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
