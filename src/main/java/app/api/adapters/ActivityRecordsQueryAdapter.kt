/*
 * Turns the "getActivityRecords" field of a response into GetActivityRecordsQuery.Data and back.
 * Each list element goes to ActivityEntryAdapter, wrapped by obj(), list() and nullable(). The
 * field is optional on both paths, so a missing or null list is carried through as null.
 */
package app.api.adapters

import com.evratia.android.api.GetActivityRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivityRecordsQueryAdapter : Adapter<GetActivityRecordsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getActivityRecords")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetActivityRecordsQuery.Data {
        // Stays null when the name never appears or its value is JSON null, and it reaches Data
        // without a !! check.
        var activityRecords: List<GetActivityRecordsQuery.GetActivityRecord>? = null
        // selectName gives 0 for "getActivityRecords"; any other result ends the loop.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This chain has an extra IntAdapter wrapper and must match the one in toJson(). A repeated
                // field overwrites the earlier list.
                0 -> activityRecords = (ActivityEntryAdapter.obj().list()).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetActivityRecordsQuery.Data(activityRecords)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetActivityRecordsQuery.Data) {
        writer.name("getActivityRecords")
        (ActivityEntryAdapter.obj().list()).nullable().toJson(writer, customScalarAdapters, value.getActivityRecords)
    }
}
