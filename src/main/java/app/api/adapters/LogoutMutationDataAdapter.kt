package app.api.adapters

import com.evratia.android.api.LogoutMutation
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object LogoutMutationDataAdapter : t5.b_2<LogoutMutation.Data> {
    private val RESPONSE_NAMES = listOf("logout")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): LogoutMutation.Data {
        var logout: LogoutMutation.Logout? = null
        // Only index 0 of RESPONSE_NAMES is handled. Any other result from reader.o1 ends the
        // loop.
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> logout = d_2.d(LoggedOutDataAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // "logout" is required: if it was never read, !! throws NullPointerException.
        return LogoutMutation.Data(logout!!)
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: LogoutMutation.Data) {
        writer.z1("logout")
        d_2.d(LoggedOutDataAdapter, false, 1, null).b(writer, customScalarAdapters, value.logout)
    }
}
