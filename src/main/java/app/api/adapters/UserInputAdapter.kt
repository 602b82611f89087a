package app.api.adapters

import com.evratia.android.api.UserInput
import api.adapter.input.RefreshTokenInputAdapter
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object UserInputAdapter : b_2<UserInput> {
    /**
     * Reading always throws, so this type is only ever written.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): UserInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: UserInput) {
        // Only the input key is written, with its value passed through RefreshTokenInputAdapter.
        writer.z1("input")
        d_2.d(RefreshTokenInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}
