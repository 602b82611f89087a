package app.api.adapters

import com.evratia.android.api.GetScopedContentsQuery
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object TherapyInputAdapter4 : t5.b_2<GetScopedContentsQuery> {
    /**
     * This type is for variables only: reading always throws IllegalStateException.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): GetScopedContentsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes therapyName, therapyVersion and anchorContentName, in that order.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: GetScopedContentsQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
        writer.z1("anchorContentName")
        d_2.a.b(writer, customScalarAdapters, value.anchorContentName)
    }
}
