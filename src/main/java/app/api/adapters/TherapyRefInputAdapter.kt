package app.api.adapters

import com.evratia.android.api.GetDashboardInfoQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

internal object TherapyRefInputAdapter: b_2<GetDashboardInfoQuery> {
    /**
     * Always throws IllegalStateException. This adapter only writes.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): GetDashboardInfoQuery {
        error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetDashboardInfoQuery) {
        // therapyName and therapyVersion are always written, with no condition on either.
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
