package app.api.adapters

import com.evratia.android.api.LogoutMutation
import api.adapter.input.UsernameInputAdapter
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object LogoutMutationVariablesAdapter : t5.b_2<LogoutMutation> {
    /**
     * Variables are only written, so reading always throws IllegalStateException.
     */
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): LogoutMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: LogoutMutation) {
        // The whole input goes under the single name "input" through UsernameInputAdapter.
        writer.z1("input")
        d_2.d(UsernameInputAdapter, false, 1, null).b(writer, customScalarAdapters, value.input)
    }
}
