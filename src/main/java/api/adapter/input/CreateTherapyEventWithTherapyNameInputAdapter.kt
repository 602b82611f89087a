/*
 * Builds the JSON for a mutation input that pairs an optional client mutation id with a therapy
 * event, writing each field name and handing each value to another adapter. toJson opens no object
 * itself, so the enclosing braces come from the caller.
 */
package api.adapter.input

import app.model2.CreateTherapyEventWithTherapyNameInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateTherapyEventWithTherapyNameInputAdapter : Adapter<CreateTherapyEventWithTherapyNameInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateTherapyEventWithTherapyNameInput {
    // fromJson always throws IllegalStateException, because this type is only written into
    // requests and never parsed from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateTherapyEventWithTherapyNameInput,
  ) {
    // clientMutationId is written only when it is an Optional.Present; otherwise its key is left out.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      // present() unwraps the Optional, and the nullable adapter writes a null inside it as a JSON
      // null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // therapyEvent is always written, and EventInputAdapter supplies its nested fields.
    writer.name("therapyEvent")
    // obj() puts the event's fields inside their own nested JSON object.
    EventInputAdapter.obj().toJson(writer, customScalarAdapters, value.therapyEvent)
  }
}
