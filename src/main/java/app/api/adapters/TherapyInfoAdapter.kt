package app.api.adapters

import com.evratia.android.api.GetAllActivitiesQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object TherapyInfoAdapter : b_2<GetAllActivitiesQuery> {
    /**
     * Reading always throws, so this adapter can only write the query's variables and never parse
     * a response.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): GetAllActivitiesQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both keys are written every time, in this fixed order.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetAllActivitiesQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
