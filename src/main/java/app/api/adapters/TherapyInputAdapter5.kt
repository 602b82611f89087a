package app.api.adapters

import com.evratia.android.api.GetJourneyMapInfoQuery

/**
 * Write-only. Reading always throws, and writing emits therapyName and then therapyVersion from
 * the query.
 */
object TherapyInputAdapter5 : t5.b_2<GetJourneyMapInfoQuery> {

    // Input types are only ever written, never read back.
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): GetJourneyMapInfoQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: GetJourneyMapInfoQuery) {
        writer.z1("therapyName")
        t5.d_2.a.b(writer, customScalarAdapters, value.therapyName)

        writer.z1("therapyVersion")
        t5.d_2.a.b(writer, customScalarAdapters, value.therapyVersion)
    }
}
