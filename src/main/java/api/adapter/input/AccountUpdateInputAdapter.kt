/*
 * Serializes a SignupInput into the fields of a GraphQL input object for Apollo. email is written
 * on every call, and each Optional field is written only when it is Optional.Present. A present
 * null still writes the key with a null value, while an absent field writes nothing, so "set to
 * null" stays distinct from "not sent" in the JSON. fromJson refuses to read and always throws.
 */
package api.adapter.input

import app.model2.SignupInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object AccountUpdateInputAdapter : Adapter<SignupInput> {

  /**
   * Opens no object of its own: it emits name/value pairs into whatever object the writer is
   * currently inside.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupInput) {
    writer.name("email")
    // email is not optional and goes through the non-null StringAdapter, so it is written on every
    // call.
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    value.accessCode.let {
      // Example: Optional.Absent writes no key, Optional.Present(null) writes "accessCode": null,
      // and Optional.Present("X") writes "accessCode": "X".
      if (it is Optional.Present) {
        writer.name("accessCode")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
    value.firstName.let {
      if (it is Optional.Present) {
        writer.name("firstName")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
    value.lastName.let {
      if (it is Optional.Present) {
        writer.name("lastName")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
    value.birthDate.let {
      if (it is Optional.Present) {
        writer.name("birthDate")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
    value.phone.let {
      if (it is Optional.Present) {
        writer.name("phone")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
    value.skipVerification.let {
      if (it is Optional.Present) {
        writer.name("skipVerification")
        // skipVerification is the only Boolean field, so it uses NullableBooleanAdapter under the
        // same presence rule.
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, it)
      }
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupInput {
    // Throws on every call, because a SignupInput is never built from a response.
    throw IllegalStateException("Input type used in output position")
  }
}
