package app.api.adapters

import com.evratia.android.api.UpsertSteadyMdEntryMutation.UpsertSteadyMdEntry

object EntryIdentifiersAdapter : t5.b_2<UpsertSteadyMdEntry> {
    private val RESPONSE_NAMES = listOf("uuid", "analyticsId")
    /**
     * Both uuid and analyticsId are required. A response lacking either throws
     * NullPointerException at construction, which also ends the read in
     * UpsertEntryResponseAdapter.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): UpsertSteadyMdEntry {
        var uuid: String? = null
        var analyticsId: String? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> uuid = t5.d_2.a.a(reader, customScalarAdapters)
                1 -> analyticsId = t5.d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpsertSteadyMdEntry(
            uuid = uuid!!,
            analyticsId = analyticsId!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: UpsertSteadyMdEntry) {
        writer.z1("uuid")
        t5.d_2.a.b(writer, customScalarAdapters, value.uuid)
        writer.z1("analyticsId")
        t5.d_2.a.b(writer, customScalarAdapters, value.analyticsId)
    }
}
