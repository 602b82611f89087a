/*
 * Maps the AuthChallenge object, with challengeName and session as required strings and
 * requiredAttributes as an optional string list. fromJson gathers the fields in any order and
 * asserts the two required ones when building the result. toJson writes all three in a fixed
 * order.
 */
package app.api.adapters

import com.evratia.android.api.UserInput.AuthChallenge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthChallengeAdapter : Adapter<AuthChallenge> {
    private val RESPONSE_NAMES = listOf("challengeName", "requiredAttributes", "session")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthChallenge {
        var challengeName: String? = null
        var requiredAttributes: List<String>? = null
        var session: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> challengeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // optional list of non-null strings
                1 -> requiredAttributes = StringAdapter.list().nullable()
                    .fromJson(reader, customScalarAdapters)

                2 -> session = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // challengeName and session throw NullPointerException here if the object lacked them.
        // requiredAttributes stays null whether its key was absent or explicitly null.
        return AuthChallenge(
            challengeName = challengeName!!,
            requiredAttributes = requiredAttributes,
            session = session!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthChallenge) {
        writer.name("challengeName")
        StringAdapter.toJson(writer, customScalarAdapters, value.challengeName)
        writer.name("requiredAttributes")
        // For example, listOf("email") is written as ["email"]. A null list is written as an
        // explicit null rather than an omitted key.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.requiredAttributes)
        writer.name("session")
        StringAdapter.toJson(writer, customScalarAdapters, value.session)
    }
}
