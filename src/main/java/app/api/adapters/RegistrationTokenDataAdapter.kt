/*
 * Maps the result object of the device-identification upsert, which holds one string field,
 * "registrationToken", to and from UpsertDeviceIdentificationMutation.UpsertDeviceIdentification.
 * UpsertDeviceIdentificationDataAdapter uses it inside obj().nullable().
 */
package app.api.adapters

import com.evratia.android.api.UpsertDeviceIdentificationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RegistrationTokenDataAdapter : Adapter<UpsertDeviceIdentificationMutation.UpsertDeviceIdentification> {
    private val RESPONSE_NAMES = listOf("registrationToken")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsertDeviceIdentificationMutation.UpsertDeviceIdentification {
        // Null until "registrationToken" is read; selectName results other than 0 end the loop.
        var registrationToken: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationToken = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Once an object is present, the token is required, and a missing name throws
        // NullPointerException at !!. A whole null result is handled by the nullable() wrapper in
        // UpsertDeviceIdentificationDataAdapter before this method is called.
        return UpsertDeviceIdentificationMutation.UpsertDeviceIdentification(
        registrationToken =  registrationToken!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsertDeviceIdentificationMutation.UpsertDeviceIdentification) {
        writer.name("registrationToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.registrationToken)
    }
}
