package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.GetContentByNameQuery
import x5.f_2
import x5.g_2

/**
 * Write-only: GetContentByNameQuery variables are serialized here but never parsed.
 */
object TherapyContentInputAdapter : b_2<GetContentByNameQuery> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetContentByNameQuery {
        // Always throws, so any read through this adapter fails.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes contentName, then therapyVersion, then therapyName.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetContentByNameQuery) {
        writer.z1("contentName")
        d_2.a.b(writer, customScalarAdapters, value.contentName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
    }
}
