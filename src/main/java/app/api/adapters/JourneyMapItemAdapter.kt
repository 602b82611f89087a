package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object JourneyMapItemAdapter : t5.b_2<GetJourneyMapInfoQuery.Phase> {
    /**
     * List positions are the branch numbers in a(). Reordering this list means renumbering the
     * when branches.
     */
    private val RESPONSE_NAMES = listOf("title", "name", "startDayIndex", "endDayIndex", "days")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetJourneyMapInfoQuery.Phase {
        var title: String? = null
        var name: String? = null
        var startDayIndex: Int? = null
        var endDayIndex: Int? = null
        var days: List<GetJourneyMapInfoQuery.Day?>? = null
        // Fields may arrive in any order. A repeated name overwrites the earlier value.
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> title = d_2.a.a(reader, customScalarAdapters)
                1 -> name = d_2.a.a(reader, customScalarAdapters)
                2 -> startDayIndex = d_2.b.a(reader, customScalarAdapters)
                3 -> endDayIndex = d_2.b.a(reader, customScalarAdapters)
                4 -> days = d_2.a(d_2.d(NameDescriptionAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five fields are required. The first missing one, in argument order, throws
        // NullPointerException; for example, a phase without "days".
        return GetJourneyMapInfoQuery.Phase(
        title =  title!!
        ,
        name =  name!!
        ,
        startDayIndex =  startDayIndex!!
        ,
        endDayIndex =  endDayIndex!!
        ,
        days =  days!!
        )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetJourneyMapInfoQuery.Phase) {
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("startDayIndex")
        d_2.b.b(writer, customScalarAdapters, value.startDayIndex)
        writer.z1("endDayIndex")
        d_2.b.b(writer, customScalarAdapters, value.endDayIndex)
        writer.z1("days")
        d_2.a(d_2.d(NameDescriptionAdapter, false, 1, null)).b(writer, customScalarAdapters, value.days)
    }
}
