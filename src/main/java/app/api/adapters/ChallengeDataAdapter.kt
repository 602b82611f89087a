/*
 * Maps LoginMutation.Challenge to and from JSON: challengeName and session are required strings,
 * while requiredAttributes is an optional array of strings. fromJson fills locals as keys arrive
 * and builds the Challenge at the end of the object; toJson writes the three keys back in list
 * order.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.evratia.android.api.LoginMutation

object ChallengeDataAdapter: Adapter<LoginMutation.Challenge> {
    private val RESPONSE_NAMES = listOf("challengeName", "requiredAttributes", "session")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation.Challenge {
        var _challengeName: String? = null
        var _requiredAttributes: List<String>? = null
        var _session: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _challengeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array of non-null strings and the outer nullable() lets the
                // whole value be JSON null, so requiredAttributes may be null but may not contain
                // null entries.
                1 -> _requiredAttributes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> _session = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // requiredAttributes is passed through without !!, so an absent or null key yields null;
        // the other two fields throw through !! if missing.
        return LoginMutation.Challenge(
            challengeName = _challengeName!!,
            requiredAttributes = _requiredAttributes,
            session = _session!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginMutation.Challenge
    ) {
        writer.name("challengeName")
        StringAdapter.toJson(writer, customScalarAdapters, value.challengeName)
        writer.name("requiredAttributes")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.requiredAttributes)
        writer.name("session")
        StringAdapter.toJson(writer, customScalarAdapters, value.session)
    }

}
