/*
 * Writes an UpsertDeviceIdentificationInput as a single registrationToken string field into a JSON
 * object opened by the caller. There are no optional fields, so every call emits exactly that one
 * key.
 */
package api.adapter.input

import app.model2.UpsertDeviceIdentificationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationTokenInputAdapter : Adapter<UpsertDeviceIdentificationInput> {

    /**
     * Reading this type from JSON is rejected with IllegalStateException, so the adapter serves
     * only for sending.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertDeviceIdentificationInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpsertDeviceIdentificationInput,
    ) {
      writer.name("registrationToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.registrationToken)
    }
  }
