/*
 * Serializes a CreateUserOutputWithKeyInput as an optional clientMutationId string followed by the
 * userOutput object, which TherapyParameterInputAdapter writes. Decoding throws
 * IllegalStateException.
 */
package api.adapter.input

import app.model2.CreateUserOutputWithKeyInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserOutputInputAdapter : Adapter<CreateUserOutputWithKeyInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserOutputWithKeyInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateUserOutputWithKeyInput,
    ) {
      // clientMutationId is written only when it is an Optional.Present; otherwise the key is left out.
      if (value.clientMutationId is Optional.Present) {
        writer.name("clientMutationId")
        // Present(null) writes an explicit "clientMutationId": null rather than dropping the key.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
            value.clientMutationId)
      }
      writer.name("userOutput")
      // TherapyParameterInputAdapter writes field names and values but no braces, so obj() wraps
      // it to open and close the nested JSON object around those fields.
      TherapyParameterInputAdapter.obj().toJson(writer, customScalarAdapters,
          value.userOutput)
    }
  }
