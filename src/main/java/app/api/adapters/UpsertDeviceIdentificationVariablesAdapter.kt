/*
 * Serializes the upsert mutation's variables as one "input" object built by
 * RegistrationTokenInputAdapter; reading is not supported.
 */
package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import api.adapter.input.RegistrationTokenInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpsertDeviceIdentificationVariablesAdapter : Adapter<UpsertDeviceIdentificationMutation> {
    /**
     * This adapter is write-only: fromJson() always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertDeviceIdentificationMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * toJson writes no braces of its own, so the caller must have opened the variables object;
     * obj() around RegistrationTokenInputAdapter writes the braces of the "input" value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertDeviceIdentificationMutation) {
        // "input" is the only name toJson() writes. Its value goes through
        // RegistrationTokenInputAdapter.
        writer.name("input")
        RegistrationTokenInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
