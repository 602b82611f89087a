package app.api.adapters

import com.evratia.android.api.UserInput.AssignedTherapy2

object NameVersionAdapter2 : t5.b_2<AssignedTherapy2> {
    private val RESPONSE_NAMES = listOf("name", "version")
    /**
     * Both name and version are required, so if either is never read, the !! at construction
     * throws NullPointerException. A repeated key keeps the last value.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): AssignedTherapy2 {
        var name: String? = null
        var version: String? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> name = t5.d_2.a.a(reader, customScalarAdapters)
                1 -> version = t5.d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AssignedTherapy2(
            name = name!!,
            version = version!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: AssignedTherapy2) {
        writer.z1("name")
        t5.d_2.a.b(writer, customScalarAdapters, value.name)
        writer.z1("version")
        t5.d_2.a.b(writer, customScalarAdapters, value.version)
    }
}
