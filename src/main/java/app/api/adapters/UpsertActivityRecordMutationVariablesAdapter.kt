/*
 * Serializes the variables of UpsertActivityRecordMutation for a request, with value.input nested
 * as an object by TherapyEventInputAdapter.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.TherapyEventInputAdapter
import com.evratia.android.api.UpsertActivityRecordMutation

/**
 * Writes the "input" variable of UpsertActivityRecordMutation through TherapyEventInputAdapter.
 * fromJson always throws because variables are only written.
 */
object UpsertActivityRecordMutationVariablesAdapter : Adapter<UpsertActivityRecordMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation {
      // Any attempt to parse these variables from a response ends here.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation) {
      // Only the name and value are written here. The caller opens and closes the variables object
      // around this call.
      writer.name("input")
      TherapyEventInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
