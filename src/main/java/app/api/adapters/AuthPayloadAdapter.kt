/*
 * Reads and writes LoginMutation.Login, the login result. It may carry a challenge, a token object
 * and a profile, and it always carries a challenge flag and a username. The nested objects go to
 * ChallengeDataAdapter, AuthTokenAdapter2 and LoginUserProfileAdapter, each wrapped in
 * obj().nullable() so that a JSON null maps to a Kotlin null. fromJson accepts keys in any order,
 * and toJson writes all five keys in list order.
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
import com.evratia.android.api.LoginMutation

object AuthPayloadAdapter : Adapter<LoginMutation.Login> {
    /**
     * List positions match the when indices in fromJson, from 0 for challenge through 4 for
     * userProfile.
     */
    private val RESPONSE_NAMES = listOf(
            "challenge",
            "login",
            "isChallengeRequired",
            "username",
            "userProfile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Login {
        var challenge: LoginMutation.Challenge? = null
        var login: LoginMutation.Login1? = null
        var isChallengeRequired: Boolean? = null
        var username: String? = null
        var userProfile: LoginMutation.UserProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> challenge = ChallengeDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> login = AuthTokenAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                // BooleanAdapter and StringAdapter have no nullable() wrapper here, matching the
                // non-null values the constructor receives through !!.
                2 -> isChallengeRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> username = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> userProfile = LoginUserProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "isChallengeRequired" or "username" is absent, the matching !! throws
        // NullPointerException even when every other key arrived. The three object fields simply
        // stay null when absent.
        return LoginMutation.Login(
                challenge = challenge,

                login = login,

                isChallengeRequired = isChallengeRequired!!,

                username = username!!,

                userProfile = userProfile
        )
    }

    /**
     * Null fields are written as JSON null rather than omitted, so the output always has all five
     * keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation.Login) {
        writer.name("challenge")
        ChallengeDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.challenge)

        writer.name("login")
        AuthTokenAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.login)

        writer.name("isChallengeRequired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isChallengeRequired)

        writer.name("username")
        StringAdapter.toJson(writer, customScalarAdapters, value.username)

        writer.name("userProfile")
        LoginUserProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userProfile)
    }
}
