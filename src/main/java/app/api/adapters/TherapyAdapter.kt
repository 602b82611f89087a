package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.GetAllTriggersQuery

/**
 * This only serializes the query's two variables, therapyName then therapyVersion. Reading throws
 * IllegalStateException.
 */
object TherapyAdapter : b_2<GetAllTriggersQuery> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetAllTriggersQuery = throw IllegalStateException("Input type used in output position")

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetAllTriggersQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }

}
