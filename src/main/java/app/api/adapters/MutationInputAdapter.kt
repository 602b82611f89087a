package app.api.adapters

import api.adapter.input.TherapyInputAdapter
import com.evratia.android.api.GetActivityRecordsQuery

object MutationInputAdapter : t5.b_2<GetActivityRecordsQuery> {

    // Input types are only ever written, never read back.
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): GetActivityRecordsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only the nested input object is sent, under the name "input", and TherapyInputAdapter writes
     * its contents.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: GetActivityRecordsQuery) {
        writer.z1("input")
        t5.d_2.d(TherapyInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}
