/*
 * Serializes the variables of a LoginMutation as one input key, whose value SignInInputAdapter
 * writes as a nested JSON object; reading them back is not supported.
 */
package app.api.adapters

import com.evratia.android.api.LoginMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import api.adapter.input.SignInInputAdapter

internal object ActivityInputAdapter: Adapter<LoginMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation {
        // Variables are only ever written, so any attempt to parse them throws
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation) {
        writer.name("input")
        SignInInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
