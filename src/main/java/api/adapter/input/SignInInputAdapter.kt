/*
 * Serializes a LoginInput into GraphQL variable fields within an already open JSON object, always
 * in the order email, password, source, localTimestamp. The required strings use StringAdapter
 * directly, while the optional pair are unwrapped by present() before NullableStringAdapter writes
 * them. fromJson throws IllegalStateException, so this adapter cannot parse responses.
 */
package api.adapter.input

import app.model2.LoginInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignInInputAdapter : Adapter<LoginInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginInput,
  ) {
    // email and password are always written. source and localTimestamp are written only when they
    // are an Optional.Present; otherwise their keys are absent.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    if (value.source is Optional.Present) {
      writer.name("source")
      // Present(null) still writes "source": null, and only Optional.Absent drops the key; the
      // same holds for localTimestamp below.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.source)
    }
    if (value.localTimestamp is Optional.Present) {
      writer.name("localTimestamp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.localTimestamp)
    }
  }
}
