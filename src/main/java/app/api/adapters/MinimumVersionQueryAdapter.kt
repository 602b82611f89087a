package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.GetMinimumVersionQuery

object MinimumVersionQueryAdapter : b_2<GetMinimumVersionQuery.Data> {
    private val RESPONSE_NAMES = listOf("getMinimumVersion")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetMinimumVersionQuery.Data {
        var res: GetMinimumVersionQuery.MinimumVersion? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // A second "getMinimumVersion" replaces the first, so only the last value read is
                // kept.
                0 -> res = d_2.d(MinimumVersionAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "getMinimumVersion" fails here with NullPointerException.
        return GetMinimumVersionQuery.Data(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetMinimumVersionQuery.Data) {
        writer.z1("getMinimumVersion")
        d_2.d(MinimumVersionAdapter, false, 1, null).b(writer, customScalarAdapters, value.getMinimumVersion)
    }

}
