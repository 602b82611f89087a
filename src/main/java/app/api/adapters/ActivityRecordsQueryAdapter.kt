package app.api.adapters

import com.evratia.android.api.GetActivityRecordsQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object ActivityRecordsQueryAdapter : t5.b_2<GetActivityRecordsQuery.GetActivityRecordsData> {
    private val RESPONSE_NAMES = listOf("getActivityRecords")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetActivityRecordsQuery.GetActivityRecordsData {
        var activityRecords: List<GetActivityRecordsQuery.ActivityEntry?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // This chain has an extra d_2.b wrapper and must match the one in b(). A repeated
                // field overwrites the earlier list.
                0 -> activityRecords = d_2.b(d_2.a(d_2.d(ActivityEntryAdapter, false, 1, null))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here: if "getActivityRecords" never arrived, activityRecords stays null
        // and is passed on as is.
        return GetActivityRecordsQuery.GetActivityRecordsData(activityRecords)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetActivityRecordsQuery.GetActivityRecordsData) {
        writer.z1("getActivityRecords")
        d_2.b(d_2.a(d_2.d(ActivityEntryAdapter, false, 1, null))).b(writer, customScalarAdapters, value.activityRecords2)
    }
}
