package app.api.adapters

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evratia.android.api.GetUserLoginV2Query
import com.evratia.android.api.GetUserLoginV2Query.GetUserLoginV2Payload
import com.evratia.android.api.GetUserLoginV2Query.UserProfile

object LoginResponseAdapter : Adapter<GetUserLoginV2Payload> {
    /**
     * Positions must match the when branches below: 0 login, 1 username, 2 userProfile.
     */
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
                // login and userProfile are read through nullable wrappers and may be absent. Only
                // username is required.
                0 -> login =
                    Adapters.nullable(Adapters.obj(AuthTokenAdapter)).fromJson(reader, customScalarAdapters)
                1 -> username = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> userProfile =
                    Adapters.nullable(Adapters.obj(UserProfileAdapter)).fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }
        // username!! throws NullPointerException if that key never appeared.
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
        // A null login or userProfile is still written as an explicit null, so all three keys
        // always appear.
        writer.name("login")
        Adapters.nullable(Adapters.obj(AuthTokenAdapter))
            .toJson(writer, customScalarAdapters, value.login)
        writer.name("username")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.username)
        writer.name("userProfile")
        Adapters.nullable(Adapters.obj(UserProfileAdapter))
            .toJson(writer, customScalarAdapters, value.userProfile)
    }
}
