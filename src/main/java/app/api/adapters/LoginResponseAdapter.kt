/*
 * Reads and writes the GetUserLoginV2Payload object. fromJson loops over the current object's
 * names and fills login, username and userProfile. login and userProfile are nested objects read
 * through obj().nullable(), and username is a required string. toJson writes the three keys in the
 * same order. The adapter works inside an object that its caller has already opened.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetUserLoginV2Query
import com.evratia.android.api.GetUserLoginV2Query.GetUserLoginV2Payload
import com.evratia.android.api.GetUserLoginV2Query.UserProfile

object LoginResponseAdapter : Adapter<GetUserLoginV2Payload> {
    private val RESPONSE_NAMES = listOf("login", "username", "userProfile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserLoginV2Payload {
        var login: GetUserLoginV2Query.LoginToken? = null
        var username: String? = null
        var userProfile: UserProfile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName gives 0 for "login". AuthTokenAdapter, wrapped with obj().nullable(),
                // reads either a nested object or a JSON null into login.
                0 -> login =
                    AuthTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> username = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> userProfile =
                    UserProfileAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        // Only username is required. If it never appeared, the !! throws NullPointerException,
        // while login and userProfile stay null when their keys are missing.
        return GetUserLoginV2Payload(
            login = login,
            username = username!!,
            userProfile = userProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserLoginV2Payload
    ) {
        // All three keys are written even when login or userProfile is null, which nullable()
        // turns into JSON null.
        writer.name("login")
        AuthTokenAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.login)
        writer.name("username")
        StringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("userProfile")
        UserProfileAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.userProfile)
    }
}
