/*
 * Writes UserInput as a JSON object with a single input key, whose value RefreshTokenInputAdapter
 * serializes inside its own object. Reading is not supported and throws.
 */
package app.api.adapters

import com.evratia.android.api.UserInput
import api.adapter.input.RefreshTokenInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserInputAdapter : Adapter<UserInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInput) {
        writer.name("input")
        // obj(false) opens and closes the nested input object around RefreshTokenInputAdapter.
        RefreshTokenInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
