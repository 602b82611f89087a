package app.api.adapters

import com.evratia.android.api.GetLayoutContextQuery
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import app.graphql.adapter.x_2
import x5.f_2
import x5.g_2

object TherapyConfigurationAdapter : b_2<GetLayoutContextQuery> {
    /**
     * This adapter is write-only, so any attempt to read throws.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): GetLayoutContextQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The first three keys are always written. Only configurationSubType can be left out.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetLayoutContextQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
        writer.z1("configurationType")
        d_2.a.b(writer, customScalarAdapters, value.configurationType)
        // It is copied into a local so the x_2.c_2 type check below can smart-cast it. Any other
        // case omits the key entirely.
        val configurationSubType = value.configurationSubType
        // Only a present optional value is written
        if (configurationSubType is x_2.c_2) {
            writer.z1("configurationSubType")
            d_2.e(d_2.i).b(writer, customScalarAdapters, configurationSubType)
        }
    }
}
