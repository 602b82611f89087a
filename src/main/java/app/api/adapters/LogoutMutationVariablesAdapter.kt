/*
 * Writes the logout mutation's variables as a single "input" field serialized by
 * UsernameInputAdapter. The adapter is write-only, and its fromJson always throws.
 */
package app.api.adapters

import com.evratia.android.api.LogoutMutation
import api.adapter.input.UsernameInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LogoutMutationVariablesAdapter : Adapter<LogoutMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation) {
        // toJson writes no braces of its own, so the caller must have opened the variables object;
        // obj() writes the braces of the "input" value.
        writer.name("input")
        UsernameInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
