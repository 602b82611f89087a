/*
 * Reads and writes the data of the device-identification upsert, whose one field,
 * "upsertDeviceIdentification", is optional. RegistrationTokenDataAdapter handles the object
 * inside obj(), and nullable() lets a JSON null pass through as null in both directions.
 */
package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpsertDeviceIdentificationDataAdapter : Adapter<UpsertDeviceIdentificationMutation.Data> {
    private val RESPONSE_NAMES = listOf("upsertDeviceIdentification")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertDeviceIdentificationMutation.Data {
        // Stays null when the name is absent or its value is JSON null; selectName results other
        // than 0 end the loop.
        var upsertDeviceIdentification: UpsertDeviceIdentificationMutation.UpsertDeviceIdentification? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This chain has an extra IntAdapter wrapper and must stay identical to the one in toJson(),
                // so reading and writing agree.
                0 -> upsertDeviceIdentification = RegistrationTokenDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, unlike in the logout and toolkit adapters, so Data receives null
        // rather than the read failing.
        return UpsertDeviceIdentificationMutation.Data(upsertDeviceIdentification)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertDeviceIdentificationMutation.Data) {
        writer.name("upsertDeviceIdentification")
        // nullable() writes a null value as JSON null; any other value is written as an object
        // with a "registrationToken" string.
        RegistrationTokenDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.upsertDeviceIdentification)
    }
}
