package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.InputObject

object SignupResponseAdapter : b_2<InputObject.SignupData> {
    private val RESPONSE_NAMES = listOf("signup")
    override fun a(reader: f_2, customScalarAdapters: j_2): InputObject.SignupData {
        var res: InputObject.SignupResult? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The "signup" object is read by SuccessResponseAdapter, which in turn requires
                // "success".
                0 -> res = d_2.d(SuccessResponseAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the response has no "signup" field.
        return InputObject.SignupData(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: InputObject.SignupData) {
        writer.z1("signup")
        d_2.d(SuccessResponseAdapter, false, 1, null).b(writer, customScalarAdapters, value.signup)
    }

}
