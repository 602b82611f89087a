package app.api.adapters

import app.data.adapters.ScalarAdapters
import com.evratia.android.api.GetTherapyDetailsQuery.Component
import com.evratia.android.api.GetTherapyDetailsQuery.ContentNode
import com.evratia.android.api.GetTherapyDetailsQuery.TherapyDetails

/**
 * All three fields may be absent and then stay null, so building TherapyDetails never fails on a
 * missing field.
 */
object TherapyDetailsAdapter : t5.b_2<TherapyDetails> {
    private val RESPONSE_NAMES = listOf("constants", "requirements", "resources")
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): TherapyDetails {
        var constants: String? = null
        var requirements: List<Component?>? = null
        var resources: List<ContentNode?>? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> constants = t5.d_2.b(ScalarAdapters.stringAdapter).a(reader, customScalarAdapters)
                // optional list whose entries may each be null
                1 -> requirements = t5.d_2.b(t5.d_2.a(t5.d_2.b(t5.d_2.d(ComponentAdapter3, false)))).a(reader, customScalarAdapters)
                // resources uses the same nesting as requirements but reads each entry with
                // ContentNodeAdapter.
                2 -> resources = t5.d_2.b(t5.d_2.a(t5.d_2.b(t5.d_2.d(ContentNodeAdapter, false)))).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return TherapyDetails(
            constants = constants,
            requirements = requirements,
            resources = resources
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: TherapyDetails) {
        writer.z1("constants")
        t5.d_2.b(ScalarAdapters.stringAdapter).b(writer, customScalarAdapters, value.constants)
        writer.z1("requirements")
        // Each list must be written with the same adapter nesting used to read it, or the written
        // shape no longer matches what is read back.
        t5.d_2.b(t5.d_2.a(t5.d_2.b(t5.d_2.d(ComponentAdapter3, false)))).b(writer, customScalarAdapters, value.requirements)
        writer.z1("resources")
        t5.d_2.b(t5.d_2.a(t5.d_2.b(t5.d_2.d(ContentNodeAdapter, false)))).b(writer, customScalarAdapters, value.resources)
    }
}
