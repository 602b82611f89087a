package app.api.adapters

import com.evratia.android.api.LogoutMutation
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2

object LoggedOutDataAdapter : t5.b_2<LogoutMutation.Logout> {
    private val RESPONSE_NAMES = listOf("loggedOut")
    override fun a(reader: x5.f_2, customScalarAdapters: j_2): LogoutMutation.Logout {
        var loggedOut: Boolean? = null
        // Any index other than 0 from reader.o1 ends the loop.
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> loggedOut = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "loggedOut" throws NullPointerException rather than defaulting to
        // false.
        return LogoutMutation.Logout(
        loggedOut =  loggedOut!!
        )
    }

    override fun b(writer: x5.g_2, customScalarAdapters: j_2, value: LogoutMutation.Logout) {
        writer.z1("loggedOut")
        d_2.f.b(writer, customScalarAdapters, value.loggedOut)
    }
}
