package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.GetUserTherapyProfileInfoQuery
import x5.f_2
import x5.g_2

/**
 * Write-only adapter for GetUserTherapyProfileInfoQuery variables.
 */
object TherapyInputAdapter : b_2<GetUserTherapyProfileInfoQuery> {
    override fun a(reader: f_2, customScalarAdapters: j_2): GetUserTherapyProfileInfoQuery {
        // Reading is not supported and always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes therapyName before therapyVersion.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: GetUserTherapyProfileInfoQuery) {
        writer.z1("therapyName")
        d_2.a.b(writer, customScalarAdapters, value.therapyName)
        writer.z1("therapyVersion")
        d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
