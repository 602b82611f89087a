package app.api.adapters

import com.evratia.android.api.GetTherapyDayInfoQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

internal object TherapyDayInputAdapter: b_2 <GetTherapyDayInfoQuery> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetTherapyDayInfoQuery {
        // Always throws IllegalStateException. This adapter only writes.
        error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetTherapyDayInfoQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)

        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)

        // dayIndex is written only when it is an x_2.c_2. Otherwise the key is left out entirely
        // rather than written as null.
        if (value.dayIndex is x_2.c_2) {
            writer.z1("dayIndex")
            d_2.e(
                d_2.k
            ).b(writer, customScalarAdapters, value.dayIndex)

        }
    }
}
