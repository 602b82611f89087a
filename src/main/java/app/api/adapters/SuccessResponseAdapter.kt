package app.api.adapters

import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2
import com.evratia.android.api.InputObject

object SuccessResponseAdapter : b_2<InputObject.SignupResult> {
    private val RESPONSE_NAMES = listOf("success")
    override fun a(reader: f_2, customScalarAdapters: j_2): InputObject.SignupResult {
        var res: Boolean? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // "success" is read as a Boolean. A duplicate key overwrites the earlier one,
                // keeping the last value.
                0 -> res = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "success" throws NullPointerException rather than defaulting to false.
        return InputObject.SignupResult(res!!)
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: InputObject.SignupResult) {
        writer.z1("success")
        d_2.f.b(writer, customScalarAdapters, value.success)
    }

}
