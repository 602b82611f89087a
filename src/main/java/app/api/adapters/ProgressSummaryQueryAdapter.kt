package app.api.adapters

import com.evratia.android.api.GetProgressSummaryQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

/**
 * Root of GetProgressSummaryQuery. getProgressSummary is the only field and it is required.
 */
internal object ProgressSummaryQueryAdapter: b_2<GetProgressSummaryQuery.SummaryQueryRoot> {
    private val RESPONSE_NAMES = listOf("getProgressSummary")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetProgressSummaryQuery.SummaryQueryRoot {
        var getProgressSummary: GetProgressSummaryQuery.PrescriptionSummary? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> getProgressSummary =
                    d_2.d(PrescriptionInfoAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException if getProgressSummary never appeared or was null, so the
        // whole parse fails.
        return GetProgressSummaryQuery.SummaryQueryRoot(
            getProgressSummary = getProgressSummary!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetProgressSummaryQuery.SummaryQueryRoot) {
        writer.z1("getProgressSummary")
        d_2.d(PrescriptionInfoAdapter, false).b(writer, customScalarAdapters, value.getProgressSummary)
    }
}
