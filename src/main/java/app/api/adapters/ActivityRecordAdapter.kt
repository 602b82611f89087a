/*
 * Converts the Record of an UpsertActivityRecordMutation between JSON and its Kotlin class.
 * fromJson fills a nullable local for each key as it turns up, in any order, then builds the
 * Record, requiring every field except payload. toJson writes the six keys in list order, each
 * through the same adapter the read side uses for it. The date, status, type and payload values go
 * through adapters from other packages, so a change to one of those alters both directions.
 */
package app.api.adapters

import com.evratia.android.api.UpsertActivityRecordMutation
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.data.adapters.dateAdapter
import app.data.adapters.stringAdapter
import api.adapter.input.StatusEnumAdapter
import api.adapter.input.TypeEnumAdapter
import app.model2.ActivityRecordStatus
import app.model2.ActivityType

internal object ActivityRecordAdapter: Adapter<UpsertActivityRecordMutation.Record> {
    /**
     * The when branches in fromJson are keyed to positions in this list, so inserting or
     * reordering a name shifts every branch after it.
     */
    private val RESPONSE_NAMES = listOf("activityDate","status","payload","key","type","subType")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertActivityRecordMutation.Record {
        var activityDate: Date? = null
        var status: ActivityRecordStatus? = null
        var payload: String? = null
        var key: String? = null
        var type: ActivityType? = null
        var subType: String? = null
        // Keys may come in any order. Once selectName finds no further listed key it returns -1,
        // which leaves the loop and hands the collected values to the constructor.
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // activityDate goes through dateAdapter on both read and write.
                0 -> activityDate= dateAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = StatusEnumAdapter.fromJson(reader, customScalarAdapters)
                // payload is read through IntAdapter around stringAdapter and written the same way at
                // the payload key. Keep the two in step.
                2 -> payload = stringAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> type = TypeEnumAdapter.fromJson(reader, customScalarAdapters)
                5 -> subType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field but payload is asserted non-null, so a response that lacks one of them, or
        // has null for it, throws NullPointerException here instead of yielding a partial Record.
        // A repeated key keeps its last value.
        return UpsertActivityRecordMutation.Record(
            activityDate = activityDate!!,
            status = status!!,
            payload = payload,
            key = key!!,
            type = type!!,
            subType = subType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertActivityRecordMutation.Record) {
        writer.name("activityDate")
        dateAdapter.toJson(writer, customScalarAdapters, value.activityDate)
        writer.name("status")
        StatusEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("payload")
        stringAdapter.nullable().toJson(writer, customScalarAdapters, value.payload)
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("type")
        TypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("subType")
        StringAdapter.toJson(writer, customScalarAdapters, value.subType)
    }
}
