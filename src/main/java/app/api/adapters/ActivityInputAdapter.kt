package app.api.adapters

import com.evratia.android.api.LoginMutation
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import api.adapter.input.SignInInputAdapter
import x5.f_2
import x5.g_2

internal object ActivityInputAdapter: b_2<LoginMutation> {
    /**
     * Always throws IllegalStateException. This adapter supports writing only.
     */
    override fun a(reader: f_2, customScalarAdapters: j_2): LoginMutation {
        error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: j_2, value: LoginMutation) {
        // The only field written is input, delegated to SignInInputAdapter.
        writer.z1("input")
        d_2.d(SignInInputAdapter, false).b(writer, customScalarAdapters, value.input)
    }
}
