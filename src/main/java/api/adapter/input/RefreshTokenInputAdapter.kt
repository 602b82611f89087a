/*
 * Serializes a RefreshTokenInput as variable fields inside a JSON object the caller has already
 * begun. Decoding is never possible, because fromJson throws IllegalStateException. refreshToken
 * and sub are non-null strings written through StringAdapter.
 */
package api.adapter.input

import app.model2.RefreshTokenInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RefreshTokenInputAdapter : Adapter<RefreshTokenInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshTokenInput,
    ) {
      // refreshToken and sub are always written. localTimestamp is written only when it is an
      // Optional.Present; otherwise its key is omitted.
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.name("sub")
      StringAdapter.toJson(writer, customScalarAdapters, value.sub)
      if (value.localTimestamp is Optional.Present) {
        writer.name("localTimestamp")
        // present() unwraps the checked Optional, so Present(null) sends localTimestamp as JSON
        // null. Absent sends nothing, leaving only refreshToken and sub.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
            value.localTimestamp)
      }
    }
  }
