/*
 * Converts the result of upserting an activity record, which holds two required nested objects.
 * activity is parsed by EntryCountAdapter and record by ActivityRecordAdapter. fromJson takes them
 * in any order and asserts both once the loop ends. toJson writes activity first, then record,
 * each wrapped by obj().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UpsertActivityRecordMutation

object UpsertActivityRecordAdapter : Adapter<UpsertActivityRecordMutation.UpsertActivityRecord> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation.UpsertActivityRecord {
      var activity: UpsertActivityRecordMutation.Activity? = null
      var record: UpsertActivityRecordMutation.Record? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> activity = EntryCountAdapter.obj().fromJson(reader, customScalarAdapters)
          // obj() consumes each nested object's braces, and neither field is wrapped in
          // nullable().
          1 -> record = ActivityRecordAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either field is missing, its !! throws NullPointerException and no result is built.
      return UpsertActivityRecordMutation.UpsertActivityRecord(
        activity = activity!!,
        record = record!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation.UpsertActivityRecord) {
      writer.name("activity")
      EntryCountAdapter.obj().toJson(writer, customScalarAdapters, value.activity)
      writer.name("record")
      ActivityRecordAdapter.obj().toJson(writer, customScalarAdapters, value.record)
    }

    /**
     * The order of these names must match the branch numbers 0 and 1 in fromJson.
     */
    private val RESPONSE_NAMES = listOf("activity", "record")
  }
