/*
 * Writes a LoginPatientInput as JSON fields into an object the caller has already begun: email as
 * a plain string, and skipVerification as an optional nullable Boolean. Decoding is refused,
 * because fromJson throws IllegalStateException.
 */
package api.adapter.input

import app.model2.LoginPatientInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailInputAdapter : Adapter<LoginPatientInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPatientInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginPatientInput,
    ) {
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
      // skipVerification is written only when it is an Optional.Present, so an absent flag leaves the key
      // out rather than sending a value.
      if (value.skipVerification is Optional.Present) {
        writer.name("skipVerification")
        // present() unwraps the Optional for NullableBooleanAdapter, so Present(null) sends
        // "skipVerification": null, while Optional.Absent sends nothing for this key.
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
            value.skipVerification)
      }
    }
  }
