package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object JourneyMapInfoQueryAdapter : t5.b_2<GetJourneyMapInfoQuery.Query> {
    private val RESPONSE_NAMES = listOf("getJourneyMapInfo")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetJourneyMapInfoQuery.Query {
        var getJourneyMapInfo: GetJourneyMapInfoQuery.JourneyMapInfo? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // PhaseScheduleAdapter reads the nested object. The same chain is used in b().
                0 -> getJourneyMapInfo = d_2.d(PhaseScheduleAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // "getJourneyMapInfo" is required. Without it, !! throws NullPointerException and no Query
        // is built.
        return GetJourneyMapInfoQuery.Query(getJourneyMapInfo!!)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetJourneyMapInfoQuery.Query) {
        writer.z1("getJourneyMapInfo")
        d_2.d(PhaseScheduleAdapter, false, 1, null).b(writer, customScalarAdapters, value.getJourneyMapInfo)
    }
}
