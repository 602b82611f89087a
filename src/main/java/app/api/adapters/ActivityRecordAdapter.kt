package app.api.adapters

import com.evratia.android.api.UpsertActivityRecordMutation
import java.util.Date
import app.data.adapters.ScalarAdapters
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import api.adapter.input.StatusEnumAdapter
import api.adapter.input.TypeEnumAdapter
import app.model2.ActivityRecordStatus
import app.model2.ActivityType
import x5.f_2
import x5.g_2

internal object ActivityRecordAdapter: b_2<UpsertActivityRecordMutation.Record> {
    /**
     * A name's position here selects its branch below, so keep both in the same order.
     */
    private val RESPONSE_NAMES = listOf("activityDate","status","payload","key","type","subType")
    override fun a(reader: f_2, customScalarAdapters: j_2): UpsertActivityRecordMutation.Record {
        var activityDate: Date? = null
        var status: ActivityRecordStatus? = null
        var payload: String? = null
        var key: String? = null
        var type: ActivityType? = null
        var subType: String? = null
        loop@ while (true) {
            when(reader.o1(RESPONSE_NAMES)) {
                // activityDate goes through ScalarAdapters.dateAdapter on both read and write.
                0 -> activityDate= ScalarAdapters.dateAdapter.a(reader, customScalarAdapters)
                1 -> status = StatusEnumAdapter.a(reader, customScalarAdapters)
                // payload is read through d_2.b around stringAdapter and written the same way at
                // the payload key. Keep the two in step.
                2 -> payload = d_2.b(ScalarAdapters.stringAdapter).a(reader, customScalarAdapters)
                3 -> key = d_2.a.a(reader, customScalarAdapters)
                4 -> type = TypeEnumAdapter.a(reader, customScalarAdapters)
                5 -> subType = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only payload may be null. The other five fields throw NullPointerException when missing.
        return UpsertActivityRecordMutation.Record(
            activityDate = activityDate!!,
            status = status!!,
            payload = payload,
            key = key!!,
            type = type!!,
            subType = subType!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: UpsertActivityRecordMutation.Record) {
        writer.z1("activityDate")
        ScalarAdapters.dateAdapter.b(writer, customScalarAdapters, value.activityDate)
        writer.z1("status")
        StatusEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("payload")
        d_2.b(ScalarAdapters.stringAdapter).b(writer, customScalarAdapters, value.payload)
        writer.z1("key")
        d_2.a.b(writer, customScalarAdapters, value.key)
        writer.z1("type")
        TypeEnumAdapter.b(writer, customScalarAdapters, value.type)
        writer.z1("subType")
        d_2.a.b(writer, customScalarAdapters, value.subType)
    }
}
