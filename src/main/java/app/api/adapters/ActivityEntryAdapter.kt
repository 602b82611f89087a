/*
 * Converts a GetActivityRecord to and from its JSON object form through Apollo's Adapter
 * interface. fromJson collects each listed field into a local as it appears, in whatever order the
 * object gives them, and builds the record after the last one. toJson writes the six fields back
 * in one fixed order. Neither method opens or closes the object, so the caller must already be
 * positioned inside it.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import com.evratia.android.api.GetActivityRecordsQuery.GetActivityRecord
import java.util.Date

/**
 * Reads and writes GetActivityRecord. Every field except payload is required, because the constructor
 * call below asserts each of them non-null.
 */
object ActivityEntryAdapter : Adapter<GetActivityRecord> {
    /**
     * The position of each name is the branch number selectName returns below; for example "key"
     * sits at index 3 and lands in the key branch. Reordering this list without renumbering the
     * branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("activityDate", "status", "payload", "key", "type", "subType")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetActivityRecord {
        var activityDate: Date? = null
        var status: ActivityRecordStatus? = null
        var payload: String? = null
        var key: String? = null
        var type: ActivityType? = null
        var subType: String? = null

        // Fields may arrive in any order, and a repeated name overwrites the earlier value. Any
        // result from selectName other than 0 to 5 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activityDate = dateAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = api.adapter.input.StatusEnumAdapter.fromJson(reader, customScalarAdapters)
                // payload is optional
                2 -> payload = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> type = api.adapter.input.TypeEnumAdapter.fromJson(reader, customScalarAdapters)
                5 -> subType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing required field shows up as a NullPointerException only here, after the whole
        // object has been read.
        return GetActivityRecord(
            activityDate = activityDate!!,
            status = status!!,
            payload = payload,
            key = key!!,
            type = type!!,
            subType = subType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetActivityRecord) {
        writer.name("activityDate")
        dateAdapter.toJson(writer, customScalarAdapters, value.activityDate)
        writer.name("status")
        api.adapter.input.StatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        // A null payload is written as an explicit JSON null. A record read without a payload key
        // therefore comes back out with "payload": null.
        writer.name("payload")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.payload)
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("type")
        api.adapter.input.TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("subType")
        StringAdapter.toJson(writer, customScalarAdapters, value.subType)
    }
}
