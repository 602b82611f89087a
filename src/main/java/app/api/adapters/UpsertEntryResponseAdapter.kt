package app.api.adapters

import com.evratia.android.api.UpsertSteadyMdEntryMutation.UpsertSteadyMdEntry
import com.evratia.android.api.UpsertSteadyMdEntryMutation.UpsertSteadyMdEntryData

object UpsertEntryResponseAdapter : t5.b_2<UpsertSteadyMdEntryData> {
    private val RESPONSE_NAMES = listOf("upsertSteadyMdEntry")
    /**
     * The mutation result must carry upsertSteadyMdEntry, whose uuid and analyticsId are read by
     * EntryIdentifiersAdapter. A missing entry throws NullPointerException at construction.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): UpsertSteadyMdEntryData {
        var upsertSteadyMdEntry: UpsertSteadyMdEntry? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> upsertSteadyMdEntry = t5.d_2.d(EntryIdentifiersAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpsertSteadyMdEntryData(
            upsertSteadyMdEntry = upsertSteadyMdEntry!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: UpsertSteadyMdEntryData) {
        writer.z1("upsertSteadyMdEntry")
        t5.d_2.d(EntryIdentifiersAdapter, false).b(writer, customScalarAdapters, value.upsertSteadyMdEntry)
    }
}
