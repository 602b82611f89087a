/*
 * Reads and writes UpsertActivityRecordMutation.Activity, a pair of integer counts. fromJson
 * collects both counts in any key order and requires each one. toJson writes numberOfEntries
 * first, then numberOfEntriesCompleted.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UpsertActivityRecordMutation

object EntryCountAdapter : Adapter<UpsertActivityRecordMutation.Activity> {
    private val RESPONSE_NAMES = listOf(
            "numberOfEntries",
            "numberOfEntriesCompleted"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation.Activity {
        var numberOfEntries: Int? = null
        var numberOfEntriesCompleted: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is not wrapped in nullable(), matching the non-null Int fields the
                // constructor takes.
                0 -> numberOfEntries = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> numberOfEntriesCompleted = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key is missing, its !! throws NullPointerException. For
        // {"numberOfEntriesCompleted": 3, "numberOfEntries": 5} the loop takes branch 1 and then
        // branch 0, and yields Activity(5, 3). Nothing here checks that the completed count stays
        // at or below the total.
        return UpsertActivityRecordMutation.Activity(

                numberOfEntries = numberOfEntries!!,

                numberOfEntriesCompleted = numberOfEntriesCompleted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation.Activity) {
        writer.name("numberOfEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntries)

        writer.name("numberOfEntriesCompleted")
        IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEntriesCompleted)
    }
}
