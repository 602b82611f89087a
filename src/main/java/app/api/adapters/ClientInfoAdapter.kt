package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import api.adapter.input.StatusEnumAdapter2
import com.evratia.android.api.GetMinimumVersionQuery

/**
 * Serializes platform through StatusEnumAdapter2, then clientId. Reading always throws
 * IllegalStateException.
 */
object ClientInfoAdapter : b_2<GetMinimumVersionQuery> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetMinimumVersionQuery = throw IllegalStateException("Input type used in output position")

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetMinimumVersionQuery) {
        writer.z1("platform")
        StatusEnumAdapter2.b(writer, customScalarAdapters, value.platform)
        writer.z1("clientId")
        d_2.a.b(writer, customScalarAdapters, value.clientId)
    }

}
