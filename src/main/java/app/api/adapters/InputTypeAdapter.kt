/*
 * Writes the variables of a CreateTherapyEventMutation as JSON; reading them back is not
 * supported.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.evratia.android.api.CreateTherapyEventMutation
import api.adapter.input.CreateTherapyEventWithTherapyNameInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Graphql
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object InputTypeAdapter : Adapter<CreateTherapyEventMutation> {
  /**
   * Always throws IllegalStateException, because this adapter only encodes the mutation's input
   * and has no reading path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTherapyEventMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateTherapyEventMutation,
  ) {
    // The whole mutation is sent as a single "input" value encoded by CreateTherapyEventWithTherapyNameInputAdapter.
    writer.name("input")
    // obj() opens and closes the JSON object around the nested input adapter's fields, so the
    // value under "input" is a complete object.
    CreateTherapyEventWithTherapyNameInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
