package app.api.adapters

import com.evratia.android.api.AccessCodeInput
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object AccessCodeInputAdapter : t5.b_2<AccessCodeInput> {
    /**
     * Input-only type: reading always throws IllegalStateException, so only b() is usable.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): AccessCodeInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: AccessCodeInput) {
        writer.z1("accessCode")
        d_2.a.b(writer, customScalarAdapters, value.accessCode)
    }
}
