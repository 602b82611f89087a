package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import api.adapter.input.TherapyEventInputAdapter
import com.evratia.android.api.UpsertActivityRecordMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the "input" variable of UpsertActivityRecordMutation through TherapyEventInputAdapter.
 * fromJson always throws because variables are only written.
 */
object ActivityInputAdapter2 : Adapter<UpsertActivityRecordMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation) {
      writer.name("input")
      Adapters.obj(TherapyEventInputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
  }
