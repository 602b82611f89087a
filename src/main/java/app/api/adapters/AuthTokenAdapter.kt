package app.api.adapters

import com.evratia.android.api.GetUserLoginV2Query.LoginToken
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object AuthTokenAdapter : b_2<LoginToken> {
    /**
     * The order must match the when indices below: jwt is 0 and expiresIn is 3.
     */
    private val RESPONSE_NAMES = listOf("jwt", "refreshToken", "sub", "expiresIn")

    override fun a(reader: f_2, customScalarAdapters: j_2): LoginToken {
        var jwt: String? = null
        var refreshToken: String? = null
        var sub: String? = null
        var expiresIn: Int? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> jwt = d_2.a.a(reader, customScalarAdapters)
                1 -> refreshToken = d_2.i.a(reader, customScalarAdapters)
                2 -> sub = d_2.i.a(reader, customScalarAdapters)
                3 -> expiresIn = d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // jwt and expiresIn are required and throw NullPointerException if absent. refreshToken
        // and sub may remain null.
        return LoginToken(
            jwt = jwt!!,
            refreshToken = refreshToken,
            sub = sub,
            expiresIn = expiresIn!!,
        )
    }

    /**
     * Nullable fields still have their key written, with the null passed to the adapter.
     */
    override fun b(writer: g_2, customScalarAdapters: j_2, value: LoginToken) {
        writer.z1("jwt")
        d_2.a.b(writer, customScalarAdapters, value.jwt)
        writer.z1("refreshToken")
        d_2.i.b(writer, customScalarAdapters, value.refreshToken)
        writer.z1("sub")
        d_2.i.b(writer, customScalarAdapters, value.sub)
        writer.z1("expiresIn")
        d_2.b.b(writer, customScalarAdapters, value.expiresIn)
    }

}
