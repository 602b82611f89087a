/*
 * Converts a login token object between JSON and LoginToken in both directions. fromJson walks the
 * keys of an object the caller has already opened and fills local variables, then builds the token
 * once the key loop ends. toJson writes the four keys in a fixed order and leaves opening and
 * closing the object to the caller.
 */
package app.api.adapters

import com.evratia.android.api.GetUserLoginV2Query.LoginToken
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokenAdapter : Adapter<LoginToken> {
    /**
     * Each name's position is the selector value in the when branches of fromJson, so reordering
     * or inserting a name moves values into the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("jwt", "refreshToken", "sub", "expiresIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginToken {
        var jwt: String? = null
        var refreshToken: String? = null
        var sub: String? = null
        var expiresIn: Int? = null

        // selectName gives the position of the next key in RESPONSE_NAMES, and any other result
        // ends the loop. Keys may therefore arrive in any order, and a repeated key overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> jwt = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sub = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // jwt and expiresIn are required, so if either key never arrived, its !! throws
        // NullPointerException. refreshToken and sub stay null when absent.
        return LoginToken(
            jwt = jwt!!,
            refreshToken = refreshToken,
            sub = sub,
            expiresIn = expiresIn!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginToken) {
        writer.name("jwt")
        StringAdapter.toJson(writer, customScalarAdapters, value.jwt)
        writer.name("refreshToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("sub")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sub)
        writer.name("expiresIn")
        IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
    }

}
