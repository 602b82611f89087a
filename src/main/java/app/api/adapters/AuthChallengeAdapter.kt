package app.api.adapters

import com.evratia.android.api.UserInput.AuthChallenge

object AuthChallengeAdapter : t5.b_2<AuthChallenge> {
    private val RESPONSE_NAMES = listOf("challengeName", "requiredAttributes", "session")
    /**
     * challengeName and session are required and throw NullPointerException through !! if absent.
     * Only requiredAttributes may stay null.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: t5.j_2): AuthChallenge {
        var challengeName: String? = null
        var requiredAttributes: List<String>? = null
        var session: String? = null

        loop@ while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> challengeName = t5.d_2.a.a(reader, customScalarAdapters)
                // optional list of non-null strings
                1 -> requiredAttributes = t5.d_2.b(t5.d_2.a(t5.d_2.a))
                    .a(reader, customScalarAdapters)

                2 -> session = t5.d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AuthChallenge(
            challengeName = challengeName!!,
            requiredAttributes = requiredAttributes,
            session = session!!
        )
    }

    /**
     * requiredAttributes uses the same adapter nesting on write as on read. Keep both sides
     * identical if the list type changes.
     */
    override fun b(writer: x5.g_2, customScalarAdapters: t5.j_2, value: AuthChallenge) {
        writer.z1("challengeName")
        t5.d_2.a.b(writer, customScalarAdapters, value.challengeName)
        writer.z1("requiredAttributes")
        t5.d_2.b(t5.d_2.a(t5.d_2.a)).b(writer, customScalarAdapters, value.requiredAttributes)
        writer.z1("session")
        t5.d_2.a.b(writer, customScalarAdapters, value.session)
    }
}
