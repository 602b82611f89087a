package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.GetMinimumVersionQuery

object MinimumVersionAdapter : b_2<GetMinimumVersionQuery.MinimumVersion> {
    private val RESPONSE_NAMES = listOf("minimumVersion")
    override fun a(reader: f_2, customScalarAdapters: j_2): GetMinimumVersionQuery.MinimumVersion {
        var res: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> res = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // The single string is required. A response without "minimumVersion" throws
        // NullPointerException.
        return GetMinimumVersionQuery.MinimumVersion(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetMinimumVersionQuery.MinimumVersion) {
        writer.z1("minimumVersion")
        // The key "minimumVersion" is written from the property minimumVersion2, so renaming one
        // side does not rename the other.
        d_2.a.b(writer, customScalarAdapters, value.minimumVersion2)
    }

}
