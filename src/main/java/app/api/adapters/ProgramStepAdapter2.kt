package app.api.adapters

import com.evratia.android.api.GetProgressSummaryQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import api.adapter.input.ScopeEnumAdapter
import app.model2.SessionStatus
import x5.f_2
import x5.g_2

internal object ProgramStepAdapter2:b_2<GetProgressSummaryQuery.SessionSummary> {
    /**
     * A name's position here selects its branch below, so keep both in the same order.
     */
    private val RESPONSE_NAMES = listOf("status","progress","name","index","title","description")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetProgressSummaryQuery.SessionSummary {
        var status: SessionStatus? = null
        var progress: Double? = null
        var name: String? = null
        var index: Int? = null
        var title: String? = null
        var description: String? = null
        loop@ while (true) {
            when(reader.o1(RESPONSE_NAMES)) {
                // status goes through ScopeEnumAdapter on both read and write, so change them
                // together.
                0 -> status = ScopeEnumAdapter.a(reader, customScalarAdapters)
                1 -> progress = d_2.j.a(reader, customScalarAdapters)
                2 -> name = d_2.a.a(reader, customScalarAdapters)
                3 -> index = d_2.b.a(reader, customScalarAdapters)
                4 -> title = d_2.a.a(reader, customScalarAdapters)
                5 -> description = d_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // status, name, index and title are required and throw NullPointerException when absent.
        // progress and description may remain null.
        return GetProgressSummaryQuery.SessionSummary(
            status = status!!,
            progress = progress,
            name = name!!,
            index = index!!,
            title = title!!,
            description = description
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetProgressSummaryQuery.SessionSummary) {
        writer.z1("status")
        ScopeEnumAdapter.b(writer, customScalarAdapters, value.status)
        writer.z1("progress")
        d_2.j.b(writer, customScalarAdapters, value.progress)
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("index")
        d_2.b.b(writer, customScalarAdapters, value.index)
        writer.z1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.z1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
    }
}
