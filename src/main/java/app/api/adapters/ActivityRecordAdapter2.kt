package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.evratia.android.api.UpsertActivityRecordMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Result of UpsertActivityRecordMutation: the activity and the record, both required.
 */
object ActivityRecordAdapter2 : Adapter<UpsertActivityRecordMutation.UpsertActivityRecord> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation.UpsertActivityRecord {
      var activity: UpsertActivityRecordMutation.Activity2? = null
      var record: UpsertActivityRecordMutation.Record? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // activity is parsed by EntryCountAdapter and record by ActivityRecordAdapter. toJson
          // uses the same pair, so any swap must be made on both sides.
          0 -> activity = Adapters.obj(EntryCountAdapter).fromJson(reader, customScalarAdapters)
          1 -> record = Adapters.obj(ActivityRecordAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either object is missing, its !! throws NullPointerException.
      return UpsertActivityRecordMutation.UpsertActivityRecord(
        activity = activity!!,
        record = record!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation.UpsertActivityRecord) {
      writer.name("activity")
      Adapters.obj(EntryCountAdapter).toJson(writer, customScalarAdapters, value.activity)
      writer.name("record")
      Adapters.obj(ActivityRecordAdapter).toJson(writer, customScalarAdapters, value.record)
    }

    private val RESPONSE_NAMES = listOf("activity", "record")
  }
