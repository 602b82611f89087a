/*
 * Converts the single refreshToken field to and from JSON, and hands the nested object to
 * LoginChallengeResponseAdapter via obj(false) in both directions. fromJson loops on selectName
 * until it stops matching. toJson writes only the name and value, so the caller owns the enclosing
 * object.
 */
package app.api.adapters

import com.evratia.android.api.UserInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response data of the refreshToken mutation (UserInput): one required refreshToken, read by
 * LoginChallengeResponseAdapter.
 */
object RefreshTokenQueryAdapter : Adapter<UserInput.RefreshTokenData> {
    private val RESPONSE_NAMES = listOf("refreshToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInput.RefreshTokenData {
        var refreshToken: UserInput.RefreshTokenPayload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> refreshToken = LoginChallengeResponseAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with no refreshToken key reaches here still null and fails on the !! with a
        // NullPointerException.
        return UserInput.RefreshTokenData(refreshToken!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInput.RefreshTokenData) {
        writer.name("refreshToken")
        LoginChallengeResponseAdapter.obj(false).toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
