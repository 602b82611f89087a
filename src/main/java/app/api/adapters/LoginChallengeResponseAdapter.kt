/*
 * Reads and writes the RefreshTokenPayload object. fromJson loops over the names of the current
 * object and fills five locals: challenge, login and userProfile are nested objects read through
 * obj().nullable(), and isChallengeRequired and username are scalars. It then builds the payload,
 * requiring only the two scalars. toJson writes all five keys on every call, sending null for
 * absent nested objects. The adapter never opens or closes its own object, so the caller must
 * already be inside one.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.UserInput.AuthChallenge
import com.evratia.android.api.UserInput.LoginResult
import com.evratia.android.api.UserInput.RefreshTokenPayload
import com.evratia.android.api.UserInput.UserProfile

object LoginChallengeResponseAdapter : Adapter<RefreshTokenPayload> {
    /**
     * Index positions in this list drive the when below. For example, "username" yields 3 and is
     * read with StringAdapter, so this list and the branches must stay in the same order.
     */
    private val RESPONSE_NAMES = listOf("challenge", "login", "isChallengeRequired", "username", "userProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RefreshTokenPayload {
        var challenge: AuthChallenge? = null
        var login: LoginResult? = null
        var isChallengeRequired: Boolean? = null
        var username: String? = null
        var userProfile: UserProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() has the nested adapter open and close the inner JSON object, and
                // nullable() accepts a JSON null in its place, leaving challenge null.
                0 -> challenge = AuthChallengeAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> login = LoginResultAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                2 -> isChallengeRequired = BooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> username = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> userProfile = UserAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // challenge, login and userProfile may stay null, but a missing isChallengeRequired or
        // username fails at the !! with NullPointerException.
        return RefreshTokenPayload(
            challenge = challenge,
            login = login,
            isChallengeRequired = isChallengeRequired!!,
            username = username!!,
            userProfile = userProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshTokenPayload
    ) {
        // Nested objects are written even when null, so the output always carries all five keys,
        // with null for any missing challenge, login or userProfile.
        writer.name("challenge")
        AuthChallengeAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.challenge
        )
        writer.name("login")
        LoginResultAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.login
        )
        writer.name("isChallengeRequired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isChallengeRequired)
        writer.name("username")
        StringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("userProfile")
        UserAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.userProfile
        )
    }
}
