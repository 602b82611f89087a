package app.api.adapters

import app.data.adapters.ScalarAdapters
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import com.evratia.android.api.GetActivityRecordsQuery.ActivityRecord
import java.util.Date

/**
 * Reads and writes ActivityRecord. Every field except payload is required, because the constructor
 * call below asserts each of them non-null.
 */
object ActivityEntryAdapter : t5.b_2<ActivityRecord> {
    private val RESPONSE_NAMES = listOf("activityDate", "status", "payload", "key", "type", "subType")
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): ActivityRecord {
        var activityDate: Date? = null
        var status: ActivityRecordStatus? = null
        var payload: String? = null
        var key: String? = null
        var type: ActivityType? = null
        var subType: String? = null

        loop@ while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, so the list and the branches must
            // change together. A repeated field overwrites the earlier value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> activityDate = ScalarAdapters.dateAdapter.a(reader, customScalarAdapters)
                1 -> status = api.adapter.input.StatusEnumAdapter.a(reader, customScalarAdapters)
                // payload is optional
                2 -> payload = t5.d_2.b(ScalarAdapters.stringAdapter).a(reader, customScalarAdapters)
                3 -> key = t5.d_2.a.a(reader, customScalarAdapters)
                4 -> type = api.adapter.input.TypeEnumAdapter.a(reader, customScalarAdapters)
                5 -> subType = t5.d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A required field that was never read is still null here, and its !! throws
        // NullPointerException.
        return ActivityRecord(
            activityDate = activityDate!!,
            status = status!!,
            payload = payload,
            key = key!!,
            type = type!!,
            subType = subType!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: ActivityRecord) {
        writer.z1("activityDate")
        ScalarAdapters.dateAdapter.b(writer, customScalarAdapters, value.activityDate)
        writer.z1("status")
        api.adapter.input.StatusEnumAdapter.b(writer, customScalarAdapters, value.status)
        // The payload name is written even when value.payload is null.
        writer.z1("payload")
        t5.d_2.b(ScalarAdapters.stringAdapter).b(writer, customScalarAdapters, value.payload)
        writer.z1("key")
        t5.d_2.a.b(writer, customScalarAdapters, value.key)
        writer.z1("type")
        api.adapter.input.TypeEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("subType")
        t5.d_2.a.b(writer, customScalarAdapters, value.subType)
    }
}
