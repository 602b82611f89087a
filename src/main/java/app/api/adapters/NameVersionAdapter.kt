package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import com.evratia.android.api.LoginMutation.AssignedTherapy2
import x5.f_2
import x5.g_2

/**
 * Maps AssignedTherapy2, whose name and version are both required and read and written the same
 * way.
 */
object NameVersionAdapter : b_2<AssignedTherapy2> {
    private val RESPONSE_NAMES = listOf("name", "version")
    override fun a(reader: f_2, customScalarAdapters: j_2): AssignedTherapy2 {
        var _name: String? = null
        var _version: String? = null

        while (true) {
            // The loop stops on any result outside 0 and 1. A repeated key keeps its last value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _name = d_2.a.a(reader, customScalarAdapters)
                1 -> _version = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if either name or version is missing.
        return AssignedTherapy2(
            name = _name!!,
            version = _version!!,

            )
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: AssignedTherapy2) {
        writer.z1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("version")
        d_2.a.b(writer, customScalarAdapters, value.version)
    }
}
