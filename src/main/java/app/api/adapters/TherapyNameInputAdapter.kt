package app.api.adapters

import com.evratia.android.api.GetToolkitDataQuery

/**
 * Write-only, like the other query input adapters. Reading throws, and therapyName is written
 * before therapyVersion.
 */
object TherapyNameInputAdapter : t5.b_2<GetToolkitDataQuery> {

    // Input types are only ever written, never read back.
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): GetToolkitDataQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: GetToolkitDataQuery) {
        writer.z1("therapyName")
        t5.d_2.a.b(writer, customScalarAdapters, value.therapyName)

        writer.z1("therapyVersion")
        t5.d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
