/*
 * Serializes a CreateContentStateWithNameInput into the fields of a JSON object that the caller
 * has already opened, as GraphQL variables. Reading one back is not supported. The nested
 * contentState is delegated to ContentInputAdapter wrapped by obj(), which adds that inner
 * object's own braces.
 */
package api.adapter.input

import app.model2.CreateContentStateWithNameInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentStateInputAdapter : Adapter<CreateContentStateWithNameInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateContentStateWithNameInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateContentStateWithNameInput,
  ) {
    // clientMutationId is written only when it is an Optional.Present; any other value leaves the key out
    // entirely.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      // present() unwraps the checked Optional, so Present(null) still writes the key with a JSON
      // null, which differs from leaving the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    writer.name("contentState")
    ContentInputAdapter.obj().toJson(writer, customScalarAdapters, value.contentState)
  }
}
